/*
 * Stand-in for Compose's Arrangement.Top (a column's vertical arrangement); nothing is laid out.
 */
package unnamed;

public final class Arrangements {
    public static final Arrangements top = new Arrangements();

    private Arrangements() {
    }
}
