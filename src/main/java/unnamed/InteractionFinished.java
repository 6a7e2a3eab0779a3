/*
 * Immutable event, usable wherever a TagReadEvent is expected, that reports an interaction by its
 * id, whether it completed, and an Intent payload that may be null. Equality, hashing and text
 * output all use these same three fields, so two events with the same contents count as equal.
 */
package unnamed;

import android.content.Intent;

public final class InteractionFinished implements TagReadEvent {
    public final int id;
    public final boolean completed;
    public final Intent data;
    public InteractionFinished(int id, boolean completed, Intent intent) {
        this.id = id;
        this.completed = completed;
        this.data = intent;
    }
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InteractionFinished)) {
            return false;
        }
        InteractionFinished interactionFinished = (InteractionFinished) obj;
        if (this.id != interactionFinished.id) {
            return false;
        }
        if (this.completed != interactionFinished.completed) {
            return false;
        }
        // The Intent is compared through a helper rather than by calling equals on data, because
        // data can be null.
        if (!StringUtils.equal(this.data, interactionFinished.data)) {
            return false;
        }
        return true;
    }
    @Override // java.lang.Object
    public final int hashCode() {
        Intent intent = this.data;
        // A null data adds 0 to the sum instead of being dereferenced.
        return Strings.combineHash(Integer.hashCode(this.id) * 31, 31, this.completed) + (intent == null ? 0 : intent.hashCode());
    }
    @Override // java.lang.Object
    public final String toString() {
        // The id is shown in the format that InteractionId.format returns, not as a raw integer.
        return "InteractionFinished(id=" + InteractionId.format(this.id) + ", completed=" + this.completed + ", data=" + this.data + ")";
    }
}
