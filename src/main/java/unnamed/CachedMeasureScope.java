/*
 * Wraps a SubcomposeScope so that measuring can ask for an item's measurables by index. Every
 * density, unit-conversion and layout call is passed unchanged to measureScope. getCachedChildren
 * looks up the item's key and content type from the item provider, composes the content through
 * the factory, and keeps the resulting list in an IndexedCache. A second request for the same
 * index on this object returns that stored list instead of composing again.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class CachedMeasureScope implements ItemMeasureScope {
    public final ItemContentFactory factory;
    public final SubcomposeScope measureScope;
    public final ItemProvider itemProvider;
    public final IndexedCache cache;

    public CachedMeasureScope(ItemContentFactory factory, SubcomposeScope measureScope) {
        this.factory = factory;
        this.measureScope = measureScope;
        // The provider is read only once, here, so later changes to the factory's provider source
        // are not seen by this instance.
        this.itemProvider = (ItemProvider) factory.itemProviderSource.get();
        CacheSupport.ensureInitialized();
        // The cache starts empty and nothing here clears it, so cached entries last as long as
        // this object.
        this.cache = new IndexedCache();
    }

    /**
     * The overrides below only forward to measureScope, so density, font scale, look-ahead and
     * layout direction always match the wrapped scope.
     */
    @Override
    public final LayoutResult layout(int width, int height, Map alignmentLines, Function1 placementBlock) {
        return this.measureScope.layout(width, height, alignmentLines, placementBlock);
    }

    @Override
    public final long toSp(float value) {
        return this.measureScope.toSp(value);
    }

    @Override
    public final long toDpSize(long size) {
        return this.measureScope.toDpSize(size);
    }

    @Override
    public final long pxToSp(float value) {
        return this.measureScope.pxToSp(value);
    }

    @Override
    public final float toDp(float value) {
        return this.measureScope.toDp(value);
    }

    @Override
    public final float toDp(int value) {
        return this.measureScope.toDp(value);
    }

    @Override
    public final float toPx(float value) {
        return this.measureScope.toPx(value);
    }

    @Override
    public final int roundToPx(long value) {
        return this.measureScope.roundToPx(value);
    }

    @Override
    public final float toPx(long value) {
        return this.measureScope.toPx(value);
    }

    @Override
    public final LayoutResult layout(int width, int height, AlignmentLines alignmentLines, RulerSet rulers, PlacementBlock scope) {
        return this.measureScope.layout(width, height, alignmentLines, rulers, scope);
    }

    @Override
    public final float getDensity() {
        return this.measureScope.getDensity();
    }

    /** Returns the measurables for the item at {@code index}, composing and caching them on first use. */
    public final List getCachedChildren(int index) {
        IndexedCache cache = this.cache;
        // A null entry means the index has not been composed yet; a stored list is returned as it
        // is, even when it is empty.
        List list = (List) cache.get(index);
        if (list == null) {
            ItemProvider provider = this.itemProvider;
            // The same key is used both to build the item's content and as the collect key, so one
            // lookup of the key serves both.
            Object key = provider.getKey(index);
            list = this.measureScope.collect(this.factory.getContent(index, key, provider.getContentType(index)), key);
            // Stored under the index, not the key, so if items shift between indices while this
            // object lives, the cached list stays with the old index.
            cache.set(index, list);
        }
        return list;
    }

    @Override
    public final int roundToPx(float value) {
        return this.measureScope.roundToPx(value);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.measureScope.getLayoutDirection();
    }

    @Override
    public final long toSize(long size) {
        return this.measureScope.toSize(size);
    }

    @Override
    public final float getFontScale() {
        return this.measureScope.getFontScale();
    }

    @Override
    public final float toDp(long value) {
        return this.measureScope.toDp(value);
    }

    @Override
    public final LayoutResult createLayout(int width, int height, Map alignmentLines, Function1 placementBlock) {
        return this.measureScope.createLayout(width, height, alignmentLines, placementBlock);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.measureScope.isLookingAhead();
    }
}
