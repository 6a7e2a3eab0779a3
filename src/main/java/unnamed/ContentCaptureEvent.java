/*
 * Immutable value record for one content capture event: an id, a timestamp, a ContentType and a
 * ViewHolder that may be null. equals, hashCode and toString all use the same four fields, so
 * events with equal fields act as the same key in maps and sets.
 */
package unnamed;

public final class ContentCaptureEvent {
    public final int eventId;
    public final long timestamp;
    public final ContentType type;
    public final ViewHolder structureCompat;

    public ContentCaptureEvent(int eventId, long timestamp, ContentType type, ViewHolder structureCompat) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.type = type;
        this.structureCompat = structureCompat;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ContentCaptureEvent) {
                ContentCaptureEvent event = (ContentCaptureEvent)o;
                // type is compared with ==, while structureCompat goes through Objects2.areEqual.
                if (this.eventId == event.eventId
                    && this.timestamp == event.timestamp
                    && this.type == event.type
                    && Objects2.areEqual(this.structureCompat, event.structureCompat)
                ) {
                    return true;
                }
                return false;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.eventId);
        // Uses the 31-multiplier pattern. The id hash times 31 is combined with the timestamp, the
        // type hash is added, the sum is multiplied by 31, and the structure hash is added last.
        int combined = Strings.combine(this.timestamp, result * 31, 31);
        result = this.type.hashCode();
        result = (combined + result) * 31;
        ViewHolder structure = this.structureCompat;
        int structureHash;
        // A null structureCompat adds 0, so events without a structure still hash without error.
        if (structure == null) {
            structureHash = 0;
        } else {
            structureHash = structure.hashCode();
        }

        return result + structureHash;
    }

    @Override
    public final String toString() {
        return "ContentCaptureEvent(id=" + this.eventId + ", timestamp=" + this.timestamp + ", type=" + this.type + ", structureCompat=" + this.structureCompat + ')';
    }
}
