/*
 * Mutable long state kept as a chain of LongRecord versions starting at state. Reads go through
 * Snapshots.readable for the current snapshot. Writes take Snapshots.lock to get a writable record
 * and then report the write. Parceling writes only the current long value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Long state backed by snapshot records that can be written to a {@link Parcel}.
 */
public final class ParcelableMutableLong extends StateObjectBase implements Parcelable, ValueProvider, SnapshotMutable, LongStateHolder 
{
    public static final Parcelable.Creator<ParcelableMutableLong> CREATOR = new ParcelCreators((byte) 13);

    public LongRecord state;

    public ParcelableMutableLong(long value) {
        SnapshotView snapshot = Snapshots.currentSnapshot();
        LongRecord record = new LongRecord(snapshot.snapshotId(), value);
        // Outside the global snapshot, a second record tagged with snapshot id 1 is linked behind
        // the first, holding the same initial value.
        if (!(snapshot instanceof GlobalSnapshotView)) {
            record.next = new LongRecord(1L, value);
        }
        this.state = record;
    }

    @Override
    public final RecordEntry firstRecord() {
        return this.state;
    }

    @Override
    public final RecordEntry mergeRecords(RecordEntry previous, RecordEntry current, RecordEntry applied) {
        LongRecord current_ = (LongRecord) current;
        LongRecord applied_ = (LongRecord) applied;

        // Records merge only when current and applied hold the same value. Otherwise null is
        // returned, for example when current holds 4 and applied holds 7.
        if(current_.value == applied_.value)
        {
            return current;
        }
        else
        {
            return null;
        }
    }

    @Override
    public final EqualityPolicy policy() {
        return EqualityPolicy.LONG_STATE;
    }

    @Override
    public final void prependRecord(RecordEntry record) {
        this.state = (LongRecord) record;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final long getLongValue() {
        return ((LongRecord) Snapshots.readable(this.state, this)).value;
    }

    @Override
    public final Object getValue() {
        return Long.valueOf(getLongValue());
    }
    
    public final void setLongValue(long value) {
        LongRecord current = (LongRecord) Snapshots.current(this.state);
        // Writing the value already held does nothing, so setting 5 over 5 neither takes a
        // writable record nor calls notifyWrite.
        if (current.value != value) {
            LongRecord first = this.state;
            SnapshotView snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.currentSnapshot();
                LongRecord writable = (LongRecord) Snapshots.writableRecord(first, this, snapshot, current);
                writable.value = value;
            }
            // The write is reported after the lock is released, using the snapshot captured while
            // holding it.
            Snapshots.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final void setValue(Object obj) {
        setLongValue(((Number) obj).longValue());
    }

    @Override
    public final String toString() {
        return "MutableLongState(value=" + ((LongRecord) Snapshots.current(this.state)).value + ")@" + hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(getLongValue());
    }
}
