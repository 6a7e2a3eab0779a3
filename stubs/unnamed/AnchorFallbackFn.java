/*
 * Stand-in for the lazy fallback of Compose foundation's handle adjustment: the handle snapped to
 * the word boundary around its offset (the start for a start handle, crossing swaps them).
 */
package unnamed;

public final class AnchorFallbackFn implements kotlin.jvm.functions.Function0<Object> {
    private final SelectableInfo info;
    private final int offset;
    private final int otherOffset;
    private final SelectionLayout layout;
    private final LazyValue line;

    public AnchorFallbackFn(SelectableInfo info, int offset, int otherOffset, SelectionLayout layout, LazyValue line) {
        this.info = info;
        this.offset = offset;
        this.otherOffset = otherOffset;
        this.layout = layout;
        this.line = line;
    }

    @Override
    public Object invoke() {
        long word = ((LayoutResult) info.textLayout).getWordBoundary(offset);
        boolean crossed = layout.crossStatus() == CrossStatus.CROSSED;
        return info.anchorForOffset(layout.isStartHandle ^ crossed ? (int) (word >> 32) : (int) word);
    }
}
