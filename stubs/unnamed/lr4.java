/*
 * Stand-in for kotlin.Unit under its shrunk name; lr4.a is the one instance.
 */
package unnamed;

public final class lr4 {
    public static final lr4 a = new lr4();

    private lr4() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
