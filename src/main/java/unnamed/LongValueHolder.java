/*
 * Immutable wrapper marking a single long value as a ValueMarker.
 */
package unnamed;

public final class LongValueHolder implements ValueMarker {
    public final long value;

    public LongValueHolder(long value) {
        this.value = value;
    }
}
