/*
 * Walks an IndexedSource from index 0, returning valueAt for each position. hasNext rereads count
 * on every call, so the bound follows the source's current size.
 */
package unnamed;

public final class IndexIterator extends IntCursor
{
    public int index;
    public final IndexedSource source;
    
    public IndexIterator(IndexedSource source) {
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasNext()
    {
        return index < source.count();
    }

    @Override
    public final int nextInt()
    {
        int current = index++;
        return this.source.valueAt(current);
    }
}
