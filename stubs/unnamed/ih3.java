/*
 * Stand-in for the shrunk data-class helpers ih3: a hashCode step ((acc + value) * factor, as
 * Kotlin's data-class chain) and the toString concatenation.
 */
package unnamed;

public final class ih3 {
    private ih3() {
    }

    public static int d(int value, int acc, int factor) {
        return (acc + Integer.hashCode(value)) * factor;
    }

    public static String m(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }
}
