/*
 * Stand-in for kotlin.Unit under another name (the value a lambda returns when it returns
 * nothing). Its one instance prints as kotlin.Unit does.
 */
package unnamed;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
