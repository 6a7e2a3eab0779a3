/*
 * A FlagBase state that always reports ready and never locked, and whose asSelf returns this same
 * instance.
 */
package unnamed;

public final class TrueFlagState extends FlagBase implements FlagMarker {
    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final TrueFlagState asSelf() {
        return this;
    }
}
