/*
 * A renderer that places the render node through RenderUtils.place with 0 and then finishes it,
 * ignoring the draw context, layer and density.
 */
package unnamed;

public final class PaddingBoxRenderer extends NodeRenderer {
    /**
     * A shared instance whose three integers go straight to NodeRenderer.
     */
    public static final PaddingBoxRenderer DEFAULT = new PaddingBoxRenderer(0, 0, 3);

    @Override
    public final void render(DrawContext receiver, Constraints constraints,
                  RenderNode renderNode, Layer layer,
                  Density density) {
        RenderUtils.place(renderNode, constraints, 0);
        renderNode.finish();
    }

    public PaddingBoxRenderer(int first, int second, int third) {
        super(first, second, third);
    }
}
