/*
 * Stand-in for Compose's updateChangedFlags under another renamed holder (ContentLambda's restart
 * calls): Layouts.changedFlags.
 */
package unnamed;

public final class RecomposeFlags {
    private RecomposeFlags() {
    }

    public static int update(int flags) {
        return Layouts.changedFlags(flags);
    }
}
