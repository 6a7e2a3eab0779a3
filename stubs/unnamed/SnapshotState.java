/*
 * Stand-in for Compose's State (a snapshot state read through getValue).
 */
package unnamed;

public interface SnapshotState {
    Object getValue();
}
