package unnamed;

/**
 * Change handler of one settings field: code picks the field (0 theme, 1 dynamic colour, 2 lookup
 * URL, 3 STUN, 4 DNS, 5 VPN routing, 6 NFC knock, 7 notifications, 8 port check, 9 external app
 * delay); the new value replaces it in a copy of state, which goes to onChange.
 */
public final class SettingsChangeHandler implements UnaryFunction {
    public final byte code;
    public final AppSettings state;
    public final UnaryFunction onChange;

    public SettingsChangeHandler(byte code, AppSettings state, UnaryFunction onChange) {
        this.code = code;
        this.state = state;
        this.onChange = onChange;
    }

    @Override
    public Object invoke(Object value) {
        AppSettings s = state;
        AppSettings changed;
        switch (code) {
            case 0:
                changed = AppSettings.copy(s, false, false, false, false, false, null, false, false, null, (ThemeMode) value, false, null, 0, null, 16383 & ~512);
                break;
            case 1:
                changed = AppSettings.copy(s, false, false, false, false, false, null, false, false, null, null, (Boolean) value, null, 0, null, 16383 & ~1024);
                break;
            case 2:
                changed = AppSettings.copy(s, false, false, false, false, false, (String) value, false, false, null, null, false, null, 0, null, 16383 & ~32);
                break;
            case 3:
                changed = AppSettings.copy(s, false, (Boolean) value, false, false, false, null, false, false, null, null, false, null, 0, null, 16383 & ~2);
                break;
            case 4:
                changed = AppSettings.copy(s, (Boolean) value, false, false, false, false, null, false, false, null, null, false, null, 0, null, 16383 & ~1);
                break;
            case 5:
                changed = AppSettings.copy(s, false, false, false, false, false, null, false, false, null, null, false, null, 0, (VpnRouting) value, 16383 & ~8192);
                break;
            case 6:
                changed = AppSettings.copy(s, false, false, (Boolean) value, false, false, null, false, false, null, null, false, null, 0, null, 16383 & ~4);
                break;
            case 7:
                changed = AppSettings.copy(s, false, false, false, (Boolean) value, false, null, false, false, null, null, false, null, 0, null, 16383 & ~8);
                break;
            case 8:
                changed = AppSettings.copy(s, false, false, false, false, (Boolean) value, null, false, false, null, null, false, null, 0, null, 16383 & ~16);
                break;
            default:
                changed = AppSettings.copy(s, false, false, false, false, false, null, false, false, null, null, false, null, (Integer) value, null, 16383 & ~4096);
                break;
        }
        return onChange.invoke(changed);
    }
}
