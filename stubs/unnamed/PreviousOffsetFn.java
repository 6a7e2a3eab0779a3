/*
 * Stand-in for the lazy value of Compose foundation's handle adjustment: the line of the handle's
 * raw offset.
 */
package unnamed;

public final class PreviousOffsetFn implements kotlin.jvm.functions.Function0<Object> {
    private final SelectableInfo info;
    private final int offset;

    public PreviousOffsetFn(SelectableInfo info, int offset) {
        this.info = info;
        this.offset = offset;
    }

    @Override
    public Object invoke() {
        return ((LayoutResult) info.textLayout).multiParagraph.getLineForOffset(offset);
    }
}
