/*
 * Stand-in for Compose's SegmentFinder (the character, word or grapheme segments of a text), as
 * the offset search moves over it.
 */
package unnamed;

public interface SegmentFinder {
    int nextStartBoundary(int offset);

    int nextEndBoundary(int offset);

    int previousStartBoundary(int offset);

    int previousEndBoundary(int offset);
}
