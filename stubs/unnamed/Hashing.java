// Stand-in for the hash step of a Kotlin data class: (hash + Boolean.hashCode(value)) * factor.
package unnamed;

public final class Hashing {
    private Hashing() {
    }

    public static int combine(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
