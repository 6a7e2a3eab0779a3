/*
 * Stand-in for the TextInclusionStrategy of Compose's offset search: whether a segment's rectangle
 * counts as inside an area (kotlin Function2 of two RectFs).
 */
package unnamed;

public interface RectPredicate {
    Object test(android.graphics.RectF segment, android.graphics.RectF area);
}
