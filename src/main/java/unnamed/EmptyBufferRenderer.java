/*
 * Raster source whose shared DEFAULT instance has zero width and zero height.
 */
package unnamed;

public final class EmptyBufferRenderer extends RasterSource {

    public static final EmptyBufferRenderer DEFAULT = new EmptyBufferRenderer(0, 0, 3);

    public EmptyBufferRenderer(int width, int height, int flags) {
        super(width, height, flags);
    }

    @Override
    public final void render(Reusables reusable, Bounds rect, CoverLayer covers, SlotMap map, SourceData source) {
        covers.apply(covers.current, new SlotAction(map, (byte) 6));
        covers.commit();
    }
}
