/*
 * Stand-in for Compose's BoxWithConstraintsScope as its content reads it: the largest width in dp
 * (nothing is laid out here, so it is unbounded).
 */
package unnamed;

public final class BoxConstraints {
    public final float maxWidth;

    public BoxConstraints(float maxWidth) {
        this.maxWidth = maxWidth;
    }
}
