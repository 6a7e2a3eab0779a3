/*
 * Stand-in for Compose foundation's SelectionLayout as one selectable sees it: its info, which
 * handle moves, and whether the raw offsets are crossed.
 */
package unnamed;

public final class SelectionLayout {
    public final Object currentInfo;
    public final boolean isStartHandle;

    public SelectionLayout(SelectableInfo currentInfo, boolean isStartHandle) {
        this.currentInfo = currentInfo;
        this.isStartHandle = isStartHandle;
    }

    public CrossStatus crossStatus() {
        SelectableInfo info = (SelectableInfo) currentInfo;
        return info.rawStartOffset < info.rawEndOffset ? CrossStatus.NOT_CROSSED
                : info.rawStartOffset > info.rawEndOffset ? CrossStatus.CROSSED : CrossStatus.COLLAPSED;
    }
}
