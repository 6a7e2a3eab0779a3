/*
 * Stand-in for Compose foundation's Selection.AnchorInfo: a selection end's bidi direction, offset
 * and selectable id.
 */
package unnamed;

public final class AnchorInfo {
    public final RunDirection direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(RunDirection direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }
}
