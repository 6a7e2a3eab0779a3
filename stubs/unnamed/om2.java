/*
 * Stand-in for Material3's theme values under a shrunk name: a the colour scheme, b the
 * typography, c the shapes, as the screens read them.
 */
package unnamed;

public final class om2 {
    public final r80 a = new r80();
    public final Typography b = new Typography();
    public final Shapes c = new Shapes();

    /** The text styles the screens read: g titleMedium, k bodyMedium. */
    public static final class Typography {
        public final ok4 g = new ok4();
        public final ok4 k = new ok4();
    }

    /** The shapes the screens read: b small. */
    public static final class Shapes {
        public final to3 b = new to3() {
        };
    }
}
