/*
 * Function with two behaviours, chosen by the constructor used. Mode 0 is a sticky predicate over
 * status items: once any item has matched, it returns false from then on. Mode 1 handles frame
 * times for a TimedAnimation, recording a start time on the first unpaused frame and then
 * advancing by the scaled elapsed time.
 */
package unnamed;

public final class ProgressFunction implements ValueFunction
{
	public final byte mode;
	public final float threshold;
	public final Object source;

	public ProgressFunction(float threshold, BooleanHolder source)
	{
		mode = 0;
		this.threshold = threshold;
		this.source = source;
	}

	@Override
	public final Object apply(Object value)
	{
		switch (mode)
		{
			case 0:
			{
				BooleanHolder holder = (BooleanHolder)this.source;
				StatusItem item = (StatusItem)value;
				boolean waiting = Checks.areEqual(item.status(), "waiting");
				boolean inRange = false;
				if(item.orientation() != null)
				{
					LayoutAxis orientation = item.orientation();
					orientation.getClass();
					OrientationConfig defaults = OrientationDefaults.DEFAULT;
					// Horizontal items are in range up to 30. Other items are in range only above
					// 30 and up to 90, so a vertical item with threshold 45 qualifies.
					if(orientation == LayoutAxis.Horizontal)
					{
						inRange = threshold <= 30.0f;
					}
					else if(threshold > 30.0f)
					{
						inRange = threshold <= 90.0f;
					}
				}
				boolean matched = holder.value || (waiting && inRange);
				holder.value = matched;
				return !matched;
			}
			default:
			{
				TimedAnimation holder = (TimedAnimation)this.source;
				long time = (Long)value;
				boolean paused = holder.isPaused();
				ParcelableMutableLong startTime = holder.startTime;
				if(!paused)
				{
					if(startTime.getLongValue() == Long.MIN_VALUE)
					{
						startTime.setLongValue(time);
						((MutableFlagState)holder.running.state).setValue(Boolean.TRUE);
					}
					long delta = time - startTime.getLongValue();
					if(threshold != 0.0f)
					{
						// Elapsed time is divided by threshold and rounded, so a delta of 1000
						// with threshold 2 becomes 500. A threshold of 0 skips scaling.
						delta = MathHelpers.roundToLong((double)delta / threshold);
					}
					holder.setPlayTime(delta);
					holder.advance(delta, threshold == 0.0f);
				}
				return UnitValue.INSTANCE;
			}
		}
	}

	public ProgressFunction(TimedAnimation source, float threshold)
	{
		mode = 1;
		this.source = source;
		this.threshold = threshold;
	}
}
