/*
 * Two-argument function that renders settings with the composer it receives: mode 0 calls
 * SettingsContent.primary and every other mode calls SettingsContent.secondary, each with the
 * stored settings, change callback and Layouts.changedFlags(1). The second argument must be an
 * Integer; its value is not read.
 */
package unnamed;

import kotlin.Unit;

public final class ModeFunction implements ComposeFunction {
    public final byte mode;
    public final AppSettings settings;
    public final Transform onChange;

    public ModeFunction(AppSettings settings, Transform onChange, int flags, byte mode) {
        this.mode = mode;
        this.settings = settings;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Transform onChange = this.onChange;
        AppSettings settings = this.settings;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (mode) {
            case 0:
                SettingsContent.primary(settings, onChange, composer, Layouts.changedFlags(1));
                return unit;
            default:
                SettingsContent.secondary(settings, onChange, composer, Layouts.changedFlags(1));
                return unit;
        }
    }
}
