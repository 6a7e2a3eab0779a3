/*
 * Batches edit commands before they reach an OperationBuffer. Consecutive removals at one index
 * merge into a single remove, while an integer count and a list of pending items are held back
 * until another command forces them out. flushRemoval always drains the pending items first, so
 * operations land in the queue in call order. seekTo moves a forward-only position toward the
 * source's slot cursor. Each pushed operation gets its int arguments written into the slots it has
 * just reserved.
 */
package unnamed;

import java.util.ArrayList;

public final class CommandBatcher {
    public final ai1 source;
    public OperationBuffer writer;
    public boolean enabled;
    public final IndexBuffer buffer;
    public final ArrayList pending;
    /**
     * Slot index already reached in the writer's stream; seekTo only ever moves it forward.
     */
    public int position;
    public boolean started;
    /**
     * -1 means no removal run is being accumulated; if removeCount is still above zero,
     * flushRemoval emits a move from fromIndex to toIndex instead.
     */
    public int removeIndex;
    public int removeCount;
    public int fromIndex;
    public int toIndex;

    public CommandBatcher(ai1 source, OperationBuffer writer) {
        this.source = source;
        this.writer = writer;
        this.buffer = new IndexBuffer((byte) 1);
        this.enabled = true;
        this.pending = new ArrayList();
        this.removeIndex = -1;
        this.fromIndex = -1;
        this.toIndex = -1;
    }

    public final void appendCopy() {
        flushRemoval();
        ArrayList arrayList = this.pending;
        if (z71.R(arrayList)) {
            z71.d0(arrayList);
        } else {
            this.pendingCount++;
        }
    }

    public int pendingCount;

    public final void flushPendingItems() {
        ArrayList arrayList;
        int i = this.pendingCount;
        if (i > 0) {
            OperationQueue queue = this.writer.operations;
            queue.push(UpsOperation.INSTANCE);
            // intArgCount minus the last op's intCount is the first int slot of the operation just
            // pushed, so the count becomes its first argument.
            queue.intArgs[queue.intArgCount - queue.ops[queue.opCount - 1].intCount] = i;
            this.pendingCount = 0;
        }
        arrayList = this.pending;
        if (z71.R(arrayList)) {
            OperationBuffer target = this.writer;
            Object[] array = arrayList.toArray(new Object[0]);
            target.getClass();
            int dataIndex = array.length;
            if (dataIndex != 0) {
                OperationQueue queue2 = target.operations;
                queue2.push(DownsOperation.INSTANCE);
                CoroutineUtils.setObjectArgs(queue2, 0, array);
            }
            // Cleared after emission so the same items are never sent twice.
            arrayList.clear();
        }
    }

    public final void flushRemoval() {
        int i = this.removeCount;
        if (i > 0) {
            int i2 = this.removeIndex;
            if (i2 >= 0) {
                // Pending items go out before the removal so they stay ahead of it in the queue.
                flushPendingItems();
                OperationQueue queue = this.writer.operations;
                queue.push(RemoveNodeOperation.INSTANCE);
                int dataIndex = queue.ops[queue.opCount - 1].intCount;
                int[] intData = queue.intArgs;
                // The remove operation takes two ints: the start index, then the count.
                int idx = queue.intArgCount - dataIndex;
                intData[idx] = i2;
                intData[idx + 1] = i;
                this.removeIndex = -1;
            } else {
                int i3 = this.toIndex;
                int i4 = this.fromIndex;
                flushPendingItems();
                OperationQueue queue = this.writer.operations;
                queue.push(MoveNodeOperation.INSTANCE);
                // The move operation takes three ints in the order from, to, count.
                int idx = queue.intArgCount - queue.ops[queue.opCount - 1].intCount;
                int[] intData = queue.intArgs;
                intData[idx + 1] = i3;
                intData[idx] = i4;
                intData[idx + 2] = i;
                this.fromIndex = -1;
                this.toIndex = -1;
            }
            this.removeCount = 0;
        }
    }

    public final void seekTo(boolean after) {
        SlotCursor cursor = this.source.H;
        // after selects the cursor's parentIndex instead of its currentIndex.
        int location = after ? cursor.parentIndex : cursor.currentIndex;
        // Distance from the last reached slot: position 4 and location 7 push an advance of 3 and
        // set position to 7, while a distance of 0 pushes nothing.
        int i = location - this.position;
        if (i < 0) {
            RuntimeChecks.fail("Tried to seek backward");
        }
        if (i > 0) {
            OperationQueue queue = this.writer.operations;
            queue.push(AdvanceSlotsOperation.INSTANCE);
            queue.intArgs[queue.intArgCount - queue.ops[queue.opCount - 1].intCount] = i;
            this.position = location;
        }
    }

    public final void remove(int i, int i2) {
        // Zero or negative counts are ignored.
        if (i2 > 0) {
            if (!(i >= 0)) {
                RuntimeChecks.fail("Invalid remove index " + i);
            }
            // Removing again at the same index extends the run: remove(3, 2) then remove(3, 1)
            // leave one pending removal of 3 items at 3, while any other index flushes the old run
            // first.
            if (this.removeIndex == i) {
                this.removeCount += i2;
                return;
            }
            flushRemoval();
            this.removeIndex = i;
            this.removeCount = i2;
        }
    }
}
