// Stand-in for Kotlin's KotlinNothingValueException after a reporting call.
package unnamed;

public final class Diagnostics {
    private Diagnostics() {
    }

    public static void fail() {
        throw new IllegalStateException("unreachable");
    }
}
