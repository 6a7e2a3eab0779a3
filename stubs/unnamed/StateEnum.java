// Stand-in for Compose Recomposer.State.
package unnamed;

public enum StateEnum {
    ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork
}
