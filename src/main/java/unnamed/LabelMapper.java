package unnamed;

/** Label of a choice in a selection list (a composable: value, composer, changed flags); kind 17 names a theme mode. */
public final class LabelMapper implements ComposeFunction3 {
    public final byte kind;

    public LabelMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object composer, Object changed) {
        String name = ((ThemeMode) value).name();
        return name.charAt(0) + name.substring(1).toLowerCase(java.util.Locale.ROOT);
    }
}
