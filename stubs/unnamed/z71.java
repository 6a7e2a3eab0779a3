/*
 * Stand-in for Compose runtime helpers (the shrinker named them z71): p0 is updateChangedFlags, which
 * a restart lambda applies to the $changed flags it passes on; g is a library composable that a
 * restart lambda of ComposeAction calls again. Nothing is drawn.
 */
package unnamed;

public final class z71 {
    private static final int CHANGED_LOW_BITS = 0x12492492;
    private static final int CHANGED_HIGH_BITS = CHANGED_LOW_BITS << 1;
    private static final int CHANGED_MASK = ~(CHANGED_LOW_BITS | CHANGED_HIGH_BITS);

    private z71() {
    }

    /** updateChangedFlags: "same" bits become "different" where a parameter may have changed. */
    public static int p0(int flags) {
        int lowBits = flags & CHANGED_LOW_BITS;
        int highBits = flags & CHANGED_HIGH_BITS;
        return (flags & CHANGED_MASK) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }

    /** A library composable over the state holder pq; it draws nothing here. */
    public static void g(pq state, boolean flag, ai1 composer, int changed) {
    }
}
