/*
 * Slot operation that rewinds a slot editor to its first group and slot, and refuses to run while
 * inserts are pending.
 */
package unnamed;

public final class ResetOperation extends SlotOperation
{
	public static final ResetOperation INSTANCE = new ResetOperation(0, 0, 3);
	@Override
	public final void reset(NodeApplier factory, SlotStore slots, SlotEditor writer, RememberTracker defaultsInvalid, OperationContext effectManager)
	{
		if(writer.insertCount != 0)
		{
			RuntimeErrors.runtimeError("Cannot reset when inserting");
		}
		writer.recalculateMarks();
		writer.currentGroup = 0;
		// The group end is capacity minus the gap length, which is the count of stored groups
		// outside the gap.
		writer.currentGroupEnd = writer.capacity() - writer.groupGapLen;
		writer.currentSlot = 0;
		writer.currentSlotEnd = 0;
		writer.nodeCount = 0;
	}

	public ResetOperation(int index, int size, int capacity)
	{
		super(index, size, capacity);
	}
}
