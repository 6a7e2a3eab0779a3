/*
 * Stand-in for Compose's CircleShape under its shrunk holder name: a.
 */
package unnamed;

public final class vo3 {
    public static final to3 a = new to3() {
    };

    private vo3() {
    }
}
