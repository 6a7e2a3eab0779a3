// Stand-in for Compose's updateChangedFlags: keeps the forced bit and the changed bits as they are.
package unnamed;

public final class IntArgs {
    private IntArgs() {
    }

    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
