/*
 * Stand-in for the hash steps the Kotlin compiler writes into a data class's hashCode: add the
 * field's hash, then multiply.
 */
package unnamed;

public final class HashMixer {
    private HashMixer() {
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int mixString(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
