/*
 * Stand-in for the hash step the Kotlin compiler writes into a data class's hashCode for an int
 * field: add the value, then multiply.
 */
package unnamed;

public final class IntHash {
    private IntHash() {
    }

    public static int mix(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
