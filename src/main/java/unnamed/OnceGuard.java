package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Slot that can be held by only one owner at a time.
 */
public final class OnceGuard extends SharedSlot {

	public final AtomicReference owner = new AtomicReference<Object>(null);

	/**
	 * Succeeds only while no owner is set, then marks the slot with StateMarkers.NONE. The request
	 * argument is not consulted.
	 */
	@Override
	public final boolean tryAcquire(SlotOwner request)
	{
		StateOwner stateOwner = (StateOwner) request;
		if (this.owner.get() != null) return false;
		this.owner.set(StateMarkers.NONE);
		return true;
	}

	/**
	 * Clears the owner and never hands back waiting continuations.
	 */
	@Override
	public final Continuation2[] releaseAll(SlotOwner request)
	{
		StateOwner stateOwner = (StateOwner) request;
		this.owner.set(null);
		return EmptyArrays.NO_CONTINUATIONS;
	}
}
