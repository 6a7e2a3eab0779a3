/*
 * Holds two shared ResourceHelper caches and small factories. getCachedComposer lazily creates an
 * empty GrowableVector in listCache on first use and returns that same vector on later calls.
 */
package unnamed;

public abstract class SharedCaches
{
	public static final ResourceHelper stateCache = new ResourceHelper((byte)4);
	public static final ResourceHelper listCache = new ResourceHelper((byte)4);

	public static final GrowableVector getCachedComposer()
	{
		ResourceHelper cache = listCache;
		GrowableVector composer = (GrowableVector)cache.getCurrentValue();
		if(composer == null)
		{
			composer = new GrowableVector(new TrackedItem[0]);
			cache.setCurrentValue(composer);
		}
		return composer;
	}


	/**
	 * Wraps the scope with null as the second argument. derivedStateOf returns this same wrapper.
	 */
	public static final DispatcherWrapper wrapDispatcher(ComposeScope scope)
	{
		return new DispatcherWrapper(scope, null);
	}

	/** A derived state: each read of its value runs the computation. */
	public static final DerivedState derivedStateOf(ComposeScope computation)
	{
		return wrapDispatcher(computation);
	}
}
