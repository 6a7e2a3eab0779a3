/*
 * Stand-in for Compose material3 Button(onClick, modifier, enabled, shape, colors, elevation,
 * border, content) under the NFC-write screen's holder name: it runs its content (a RowScope
 * lambda) and offers onClick to the composer as an action labelled with the texts the content
 * showed.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class NfcCards {
    private NfcCards() {
    }

    @SuppressWarnings("unchecked")
    public static void button(Object onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation,
            Object border, Object content, ComposeContext composer, int changed) {
        int before = composer.texts.size();
        ((Function3<Object, Object, Object, Object>) content).invoke(null, composer, 0);
        List<String> shown = composer.texts.subList(before, composer.texts.size());
        String label = shown.isEmpty() ? "button#" + composer.actions.size() : String.join(" ", shown);
        composer.action(label, () -> ((Function0<Object>) onClick).invoke());
    }
}
