/*
 * Stand-in for Compose's precondition helper (throwIllegalArgumentException) under a shrunk holder
 * name.
 */
package unnamed;

public final class Preconditions {
    private Preconditions() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
