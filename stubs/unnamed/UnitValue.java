/*
 * Stand-in for kotlin.Unit under another name (the value a lambda returns when it returns
 * nothing). Its one instance prints as kotlin.Unit does.
 */
package unnamed;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    public static final UnitValue instance = INSTANCE;

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
