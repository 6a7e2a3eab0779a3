/*
 * Queue of waiting requests backed by a GrowableVector with 16 initial slots. resumeAll resumes
 * each waiter with the unit value and clears the queue. cancelAll cancels each waiter and then
 * requires the queue to be empty.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class PendingRequests
{
	public PendingRequests(byte kind)
	{
		switch(kind)
		{
			case 1:
				pending = new GrowableVector(new QueuedItem[16]);
				return;
			default:
				pending = new GrowableVector(new PendingRequest[16]);
				return;
		}
	}

	public final GrowableVector pending;

    public void cancelAll(CancellationException exception)
    {
        GrowableVector mutableVector = this.pending;
        int count = mutableVector.size;
        // Continuations are copied out before any is cancelled, so the cancel loop does not depend
        // on changes cancel may make to the vector.
        CancellableResumer[] continuationArr = new CancellableResumer[count];
        int i = 0;
        for(int i2 = 0; i2 < count; i2++) {
            continuationArr[i2] = ((PendingRequest)mutableVector.items[i2]).continuation;
        }
        while (i < count) {
            continuationArr[i].cancel(exception);
            i++;
        }
        if (mutableVector.size != 0) {
            StateChecks.illegalState("uncancelled requests present");
        }
    }
    
    public void resumeAll()
    {
        GrowableVector mutableVector = this.pending;
        // For size 3 the range runs from 0 to 2. For size 0, first exceeds last and the loop is
        // skipped.
        IntSpan indices = Ranges.until(0, mutableVector.size);
        int i = indices.first;
        int i2 = indices.last;
        if (i <= i2) {
            while (true) {
                ((PendingRequest)mutableVector.items[i]).continuation.resume(UnitValue.INSTANCE);
                if (i == i2) {
                    break;
                }
                i++;
            }
        }
        mutableVector.clear();
    }

}
