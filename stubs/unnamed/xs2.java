/*
 * Stand-in for Compose's MutableState under its shrunk name: a value holder read and written by the
 * screens (nothing recomposes on a write; the stand-in composer runs each pass anew).
 */
package unnamed;

public class xs2 {
    private Object value;

    public xs2(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
