/*
 * Element contract whose only required method is attach. By default an implementation is enabled,
 * not busy and not retryable.
 */
package unnamed;

public interface ScanCallback
extends DelegatableElement {
    public default boolean isEnabled() {
        return true;
    }

    public default boolean isBusy() {
        return false;
    }

    public default boolean isRetryable() {
        return false;
    }

    public void attach(AttachTarget receiver);
}
