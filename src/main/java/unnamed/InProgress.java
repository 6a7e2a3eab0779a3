/*
 * A gesture state that holds the latest progress event; equality and hashing depend only on that
 * event, and toString always reports direction -1.
 */
package unnamed;

public final class InProgress extends GestureState {
    public final ProgressEvent latestEvent;

    public InProgress(ProgressEvent latestEvent) {
        super();
        this.latestEvent = latestEvent;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other == null || InProgress.class != other.getClass() || !Checks.areEqual(this.latestEvent, ((InProgress)other).latestEvent) ? false : true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the event's hash minus 31, so an event hash of 100 gives 69.
        return this.latestEvent.hashCode() + -1 * 0x1F;
    }

    @Override
    public String toString() {
        return "InProgress(latestEvent=" + this.latestEvent + ", direction=-1)";
    }
}
