package unnamed;

import kotlin.jvm.functions.Function3;

/** The NFC-write screen's notice: its icon and text, then its content (the notice's action, if any). */
public final class NfcIcons {
    private NfcIcons() {
    }

    @SuppressWarnings("unchecked")
    public static void notice(String text, int icon, Object modifier, Object content, UiComposer composer, int changed, int defaults) {
        NfcImage.icon(icon, null, modifier, 0L, composer, 0, 0);
        NfcText.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        if (content != null) {
            ((Function3<Object, Object, Object, Object>) content).invoke(null, composer, 0);
        }
    }
}
