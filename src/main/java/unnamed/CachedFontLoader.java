/*
 * Resolves font requests to typefaces through a shared LRU cache. A cached cacheable result is
 * returned at once, and a non-cacheable one is evicted and rebuilt. Resolution runs outside the
 * cache lock, and the result is stored only if no other thread stored one meanwhile.
 * loadFontVariation shifts the requested weight by the source's adjustment before delegating to
 * loadFont.
 */
package unnamed;

import android.graphics.Typeface;

public final class CachedFontLoader implements FontResolver {
    public final sc fontSource;
    public final FontCache cache;

    public CachedFontLoader(ResourceLoader loader, sc fontSource) {
        FontCache sharedCache = FontCaches.SHARED;
        AsyncTypefaceAdapter adapter = TypefaceAdapters.DEFAULT;
        FailureHandler failureHandler = FailureHandlers.DEFAULT;

        OperationBuffer.createScope(ct4.Y(adapter, failureHandler).combine(NoContext.INSTANCE).combine(new RootJob(null)));
        new TypefaceFactory((byte) 21);
        this.fontSource = fontSource;
        this.cache = sharedCache;
        new LoaderCallback(this, (byte) 1);
    }

    public final FontResult loadFont(FontRequest font) {
        FontCache cache = this.cache;
        FontResult newEntry;
        synchronized ((LockObject) cache.lock) {
            FontResult cached = (FontResult) ((LruMap) cache.entries).get(font);
            newEntry = null;
            if (cached != null) {
                // Cacheable hits return without resolving anything.
                if (cached.cacheable) {
                    return cached;
                }

                LruMap lru = (LruMap) cache.entries;
                Object previousValue;
                synchronized (lru.lock) {
                    // The entry is removed under the LruMap's own lock, and size drops only if
                    // something was there; entryRemoved runs after that lock is released.
                    previousValue = lru.storage.map.remove(font);
                    if (previousValue != null) {
                        lru.size--;
                    }
                }
                if (previousValue != null) {
                    lru.entryRemoved(font, previousValue, null);
                }
            }
        }
        try {
            TypefaceFamily family = font.family;
            int fontStyle = font.style;
            TextWeight fontWeight = font.weight;

            resolve:
            {
                Typeface typeface;
                // A null family or a DefaultTypefaceFamily uses the default typeface for the
                // weight and style; named families are created by name, and loaded families reuse
                // their stored typeface.
                if (family != null && !(family instanceof DefaultTypefaceFamily)) {
                    if (family instanceof NamedTypefaceFamily) {
                        typeface = TypefaceFactory.create(((NamedTypefaceFamily) family).familyName, fontWeight, fontStyle);
                    } else if (family instanceof LoadedTypefaceFamily) {
                        typeface = (Typeface) ((LoadedTypefaceFamily) family).source.typeface;
                    } else {
                        // unsupported family kinds leave the result empty
                        break resolve;
                    }
                } else {
                    typeface = TypefaceFactory.create(null, fontWeight, fontStyle);
                }
                newEntry = new FontResult(typeface, 0);
            }

            // This exception is caught by the handler below and rethrown wrapped, so callers
            // always get the same message with a cause.
            if (newEntry == null) {
                throw new IllegalStateException("Could not load font");
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((LockObject) cache.lock) {
            // Checked again under the lock, so a result stored by another thread during resolution
            // is kept, not overwritten.
            if (((LruMap) cache.entries).get(font) == null && newEntry.cacheable) {
                ((LruMap) cache.entries).put(font, newEntry);
            }
        }
        return newEntry;
    }

    public final FontResult loadFontVariation(TypefaceFamily family,
                                              TextWeight fontWeight,
                                              int fontStyle,
                                              int fontSynthesis) {
        int weightAdjustment = this.fontSource.g;
        // Both 0 and Integer.MAX_VALUE mean no adjustment. For example, weight 400 with adjustment
        // 300 requests 700, and weight 900 with 300 gives 1200 before the bounds 1 and 1000 are
        // applied.
        if (weightAdjustment != 0 && weightAdjustment != Integer.MAX_VALUE) {
            int adjusted = StateUtils.clamp(fontWeight.weight + weightAdjustment, 1, 1000);
            fontWeight = new TextWeight(adjusted);
        }

        // Style and synthesis pass through unchanged and, together with family and weight, form
        // the cache key.
        return this.loadFont(new FontRequest(family, fontWeight, fontStyle, fontSynthesis));
    }
}
