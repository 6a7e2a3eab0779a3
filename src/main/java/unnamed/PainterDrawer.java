/*
 * Draws an outline through an offscreen bitmap that is cached between calls and rebuilt only when
 * the clamped radius changes or no image is cached yet. The radius is rounded up, kept between 0
 * and half the bounds width (rounded up), and doubled into a stroke width; if that is wider than
 * the bounds, the outline is simply filled with the brush. Otherwise the outline is stroked, and
 * the inner path filled slightly scaled up, on a canvas whose bitmap, canvas wrapper and draw
 * scope live in the BlurCache. lastRadius and cachedImage are passed-in boxes, so their values
 * last from one call to the next.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class PainterDrawer implements TwoArgFunction {
    public final PathImpl innerPath;
    public final BlurCache cache;
    public final RectBounds bounds;
    public final OutlineShape outline;
    public final BrushSpec brush;
    public final FloatBox lastRadius;
    public final ObjectBox cachedImage;
    /**
     * Packed pixel size: width in the high 32 bits and height in the low 32 bits, both read as
     * ints.
     */
    public final long size;
    public final boolean imageConfigFlag;
    public final FilterSpec filter;

    public PainterDrawer(BlurCache cache, RectBounds bounds, OutlineShape outline, BrushSpec brush, FloatBox lastRadius,
            ObjectBox cachedImage, long size, int imageConfigFlag, PathImpl innerPath, FilterSpec filter) {
        this.innerPath = innerPath;
        this.cache = cache;
        this.bounds = bounds;
        this.outline = outline;
        this.brush = brush;
        this.lastRadius = lastRadius;
        this.cachedImage = cachedImage;
        this.size = size;
        // Any nonzero int means true, and true requests bitmap config 1 instead of 0.
        this.imageConfigFlag = imageConfigFlag != 0;
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object scopeArg, Object radiusArg) {
        try {
            PathImpl innerPath = this.innerPath;
            FilterSpec filter = this.filter;
            DrawScopeApi scope = (DrawScopeApi) scopeArg;
            float radius = (Float) radiusArg;
            RectBounds bounds = this.bounds;
            boolean empty = bounds.isEmpty();
            float top = bounds.top;
            float left = bounds.left;
            UnitValue unit = UnitValue.INSTANCE;
            // Empty bounds draw nothing and leave the cache untouched.
            if (empty) {
                return unit;
            }
            // Example: radius 3.2 with width 10 gives min(4, 5) = 4 and stroke width 8; a negative
            // radius gives 0; radius 7 with width 9 gives min(7, 5) = 5 and stroke width 10.
            float blur = Math.min((float) Math.ceil(radius < 0.0F ? 0.0F : radius),
                    (float) Math.ceil(bounds.getWidth() / 2.0F));
            // Keeps blur non-negative even when the half-width bound is negative.
            if (blur < 0.0F) {
                blur = 0.0F;
            }
            float strokeWidth = blur * 2.0F;
            float width = bounds.getWidth();
            OutlineShape outline = this.outline;
            BrushSpec brush = this.brush;
            // Only a stroke wider than the bounds takes this path: width 9 with blur 5 gives
            // stroke 10 and lands here, while width 10 with blur 5 gives stroke 10, which is not
            // greater, and goes offscreen.
            if (strokeWidth > width) {
                DrawScopeApi.drawPath(scope, outline.path, brush, 0.0F, null, 60);
                return unit;
            }
            FloatBox lastRadius = this.lastRadius;
            float previousRadius = lastRadius.value;
            ObjectBox cachedImage = this.cachedImage;
            long size = this.size;
            // The offscreen image is redrawn only when the clamped radius differs from the cached
            // one or nothing is cached; otherwise the cached bitmap is drawn directly below.
            if (previousRadius != blur || cachedImage.value == null) {
                BlurCache cache = this.cache;
                BitmapImage image = (BitmapImage) cache.bitmap;
                CanvasWrapper canvas = (CanvasWrapper) cache.canvas;
                ImageConfig currentConfig;
                if (image != null) {
                    int config = image.getConfig();
                    currentConfig = new ImageConfig(config);
                } else {
                    currentConfig = null;
                }
                int requestedConfig = this.imageConfigFlag ? 1 : 0;
                int configMatches;
                // An existing config of 0 counts as a match whatever is requested; otherwise the
                // existing config must equal the requested one, so existing 1 with requested 0
                // forces a new bitmap.
                if (currentConfig == null || currentConfig.value != 0) {
                    ImageConfig existingConfig;
                    if (image != null) {
                        int config = image.getConfig();
                        existingConfig = new ImageConfig(config);
                    } else {
                        existingConfig = null;
                    }
                    if (existingConfig == null || requestedConfig != existingConfig.value) {
                        configMatches = 0;
                    } else {
                        configMatches = 1;
                    }
                } else {
                    configMatches = 1;
                }
                // 现有位图够大且配置相符时复用，否则重建
                reuse: {
                    if (image != null && canvas != null) {
                        Bitmap bitmap = image.bitmap;
                        if ((int) (size >> 32) <= bitmap.getWidth() && (int) (size & 0xffffffffL) <= bitmap.getHeight()
                                && configMatches != 0) {
                            break reuse;
                        }
                    }
                    // The new bitmap is exactly the packed width by height, and both it and a
                    // fresh canvas on it are stored in the cache for later calls to reuse.
                    image = CryptoKey.createImageBitmap((int) (size >> 32), (int) (size & 0xffffffffL), requestedConfig);
                    cache.bitmap = image;
                    Canvas sharedCanvas = CanvasHolder.EMPTY_CANVAS;
                    canvas = new CanvasWrapper();
                    canvas.canvas = new Canvas(BitmapUtils.asBitmap(image));
                    cache.canvas = canvas;
                }
                // The offscreen scope is created once per cache and reused on every later redraw.
                OffscreenDrawScope offscreen = (OffscreenDrawScope) cache.scope;
                if (offscreen == null) {
                    offscreen = new OffscreenDrawScope();
                    cache.scope = offscreen;
                }
                CompositeHolder drawContext = offscreen.drawContext;
                DrawParams params = offscreen.drawParams;
                long targetSize = CryptoKey.toSize(size);
                LayoutDir layoutDirection = scope.getLayoutDirection();
                // The scope's density, direction, canvas and size are saved, pointed at this
                // call's values, and put back after drawing, so the shared scope is left as it was
                // found.
                DensityInfo previousDensity = params.density;
                LayoutDir previousDirection = params.layoutDirection;
                CanvasApi previousCanvas = params.canvas;
                long previousSize = params.size;
                params.density = scope;
                params.layoutDirection = layoutDirection;
                params.canvas = canvas;
                params.size = targetSize;
                canvas.save();
                // Covers the whole target area from the origin before any path is drawn.
                DrawScopeApi.drawRect(offscreen, -72057594037927936L, 0L, targetSize, 58);
                float dx = -left;
                float dy = -top;
                ((DrawTransform) drawContext.first).translate(dx, dy);
                float scaledWidth;
                int widthBits;
                DrawScopeApi offscreenScope;
                Throwable failure;
                try {
                    DrawScopeApi.drawPath(offscreen, outline.path, brush, 0.0F,
                            new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30), 52);
                    long offscreenSize = offscreen.getSize();
                    offscreenScope = offscreen;
                    // Sizes are floats stored as bits in the packed long. The scale factors are (w
                    // + 1) / w and (h + 1) / h, so a 100 by 50 area gives 1.01 and 1.02, which
                    // makes the inner path about one pixel larger overall around the center.
                    scaledWidth = Float.intBitsToFloat((int) (offscreenSize >> 32)) + 1.0F;
                    widthBits = (int) (offscreenScope.getSize() >> 32);
                } catch (Throwable e) {
                    failure = e;
                    ((DrawTransform) drawContext.first).translate(-dx, -dy);
                    throw failure;
                }
                float scaleX;
                float scaleY;
                long center;
                long savedSize;
                try {
                    scaleX = scaledWidth / Float.intBitsToFloat(widthBits);
                    scaleY = (Float.intBitsToFloat((int) (offscreenScope.getSize() & 0xffffffffL)) + 1.0F)
                            / Float.intBitsToFloat((int) (offscreenScope.getSize() & 0xffffffffL));
                    center = offscreenScope.getCenter();
                    savedSize = drawContext.getSize();
                    // This save is paired with the restore and setSize below; if drawing the inner
                    // path fails, both run before the translation is undone.
                    drawContext.getCanvas().save();
                } catch (Throwable e) {
                    failure = e;
                    ((DrawTransform) drawContext.first).translate(-dx, -dy);
                    throw failure;
                }
                try {
                    ((DrawTransform) drawContext.first).scale(scaleX, scaleY, center);
                    DrawScopeApi.drawPath(offscreenScope, innerPath, brush, 0.0F, null, 28);
                } catch (Throwable e) {
                    try {
                        drawContext.getCanvas().restore();
                        drawContext.setSize(savedSize);
                        throw e;
                    } catch (Throwable nested) {
                        failure = nested;
                        ((DrawTransform) drawContext.first).translate(-dx, -dy);
                        throw failure;
                    }
                }
                try {
                    drawContext.getCanvas().restore();
                } catch (Throwable e) {
                    failure = e;
                    ((DrawTransform) drawContext.first).translate(-dx, -dy);
                    throw failure;
                }
                try {
                    drawContext.setSize(savedSize);
                } catch (Throwable e) {
                    failure = e;
                    ((DrawTransform) drawContext.first).translate(-dx, -dy);
                    throw failure;
                }
                ((DrawTransform) drawContext.first).translate(-dx, -dy);
                canvas.restore();
                params.density = previousDensity;
                params.layoutDirection = previousDirection;
                params.canvas = previousCanvas;
                params.size = previousSize;
                // prepareToDraw lets Android get the bitmap ready before it is drawn.
                image.bitmap.prepareToDraw();
                // The image and radius are stored only after the whole redraw succeeds, so a
                // failed redraw leaves the old radius and the next call tries again.
                cachedImage.value = image;
                lastRadius.value = blur;
            }
            ((DrawTransform) scope.getDrawContext().first).translate(left, top);
            try {
                DrawScopeApi.drawImage(scope, (BitmapImage) cachedImage.value, size, 0L, 0.0F, filter, 0, 890);
            } finally {
                ((DrawTransform) scope.getDrawContext().first).translate(-left, -top);
            }
            return unit;
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // 绕过受检异常声明直接抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the Throwable passes through without a
        // checked-exception declaration.
        throw (T) thrown;
    }
}
