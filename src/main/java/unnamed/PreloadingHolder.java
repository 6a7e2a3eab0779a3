/*
 * Holds kr0.j in a; the static block reads ar4.i, which makes the JVM load and initialise ar4.
 */
package unnamed;

public abstract class PreloadingHolder {
    public static final kr0 a = kr0.j;

    static {
        int i = ar4.i;
    }
}
