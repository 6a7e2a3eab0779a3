/*
 * Event receiver contract whose defaults accept events, never retry and are not exclusive; only
 * onEvent must be implemented.
 */
package unnamed;

interface EventReceiverNode extends DelegatableElement {
    default boolean acceptsEvents() {
        return true;
    }

    default boolean shouldRetry() {
        return false;
    }

    default boolean isExclusive() {
        return false;
    }

    void onEvent(ResultCallback callback);
}
