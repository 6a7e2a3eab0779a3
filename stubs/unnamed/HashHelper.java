/*
 * Stand-in for the hash step the Kotlin compiler writes into a data class's hashCode for a boolean
 * field: add the field's hash, then multiply.
 */
package unnamed;

public final class HashHelper {
    private HashHelper() {
    }

    public static int mix(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
