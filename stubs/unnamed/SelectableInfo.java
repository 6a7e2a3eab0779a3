/*
 * Stand-in for Compose foundation's SelectableInfo: one selectable's id, raw handle offsets and
 * text layout; an offset's anchor takes the bidi direction of the layout there.
 */
package unnamed;

public final class SelectableInfo {
    public final long selectableId;
    public final int rawStartOffset;
    public final int rawEndOffset;
    public final int rawPreviousHandleOffset;
    public final Object textLayout;

    public SelectableInfo(long selectableId, int rawStartOffset, int rawEndOffset, int rawPreviousHandleOffset, LayoutResult textLayout) {
        this.selectableId = selectableId;
        this.rawStartOffset = rawStartOffset;
        this.rawEndOffset = rawEndOffset;
        this.rawPreviousHandleOffset = rawPreviousHandleOffset;
        this.textLayout = textLayout;
    }

    public AnchorInfo anchorForOffset(int offset) {
        return new AnchorInfo(((LayoutResult) textLayout).getBidiRunDirection(offset), offset, selectableId);
    }
}
