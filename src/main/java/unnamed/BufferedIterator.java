/*
 * Concrete subclass that passes both arguments to the base buffered iterator and adds nothing
 * else.
 */
package unnamed;

public final class BufferedIterator extends BufferedIteratorBase {
    public BufferedIterator(IteratorSource source, int i) {
        super(source, i);
    }
}
