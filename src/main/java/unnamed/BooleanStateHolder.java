/*
 * Holds two observable states: an enabled flag set from the constructor and a lock flag that
 * starts false. getValue hands back the holder itself.
 */
package unnamed;

public final class BooleanStateHolder implements ValueHolder {
    public final ObservableState enabledState;
    public final ObservableState lockState;

    public BooleanStateHolder(boolean enabled) {
        this.enabledState = StateFactory.stateOf(enabled);
        this.lockState = StateFactory.stateOf(Boolean.FALSE);
    }

    @Override
    public final Object getValue() {
        return this;
    }
}
