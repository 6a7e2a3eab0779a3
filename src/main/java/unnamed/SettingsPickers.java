package unnamed;

/** Pickers of the settings screen: one action per choice. */
public final class SettingsPickers {
    private SettingsPickers() {
    }

    public static void routingPicker(VpnRouting selected, UnaryFunction onSelected, UiComposer composer, int changed) {
        composer.text("VPN routing: " + selected.name());
        for (VpnRouting routing : VpnRouting.values()) {
            composer.action("VPN routing: " + routing.name(), () -> onSelected.invoke(routing));
        }
    }

    /** The delay before an external app is opened after a knock, 0 to 5 seconds. */
    public static void delayPicker(int seconds, UnaryFunction onSelected, UiComposer composer, int changed) {
        composer.text("External app delay: " + seconds + " s");
        VersionSpec range = AppSettings.SUPPORTED_VERSION;
        for (int value = range.first; value <= range.last; value += range.step) {
            int choice = value;
            composer.action("External app delay: " + choice + " s", () -> onSelected.invoke(choice));
        }
    }
}
