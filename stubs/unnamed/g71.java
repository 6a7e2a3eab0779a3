/*
 * Stand-in for Compose's mutableStateOf under its shrunk holder name: J.
 */
package unnamed;

public final class g71 {
    private g71() {
    }

    public static xs2 J(Object value) {
        return new xs2(value);
    }
}
