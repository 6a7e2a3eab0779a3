/*
 * Composable function whose body, fixed by kind at construction, draws content for its target.
 * Each call first asks the composer whether to run, and when it should not, it skips to the end of
 * the current group instead.
 */
package unnamed;

public final class SwitchFunction implements ComposeFunction
{
	public final byte kind;
	public final SwitchTarget target;

	public SwitchFunction(SwitchTarget target, byte kind)
	{
		this.kind = kind;
		switch(kind)
		{
			case 1:
				this.target = target;
				return;
			default:
			{
				ContentLambda content = ContentLambdas.content;
				this.target = target;
				return;
			}
		}
	}

	@Override
	public final Object invoke(Object composer, Object changed)
	{
		// kind selects whether the shared content lambda or a plain text is rendered
		switch(kind)
		{
			case 0:
			{
				UiComposer comp = (UiComposer)composer;
				int flags = ((Number)changed).intValue();
				// The composer receives the low bit of changed and whether the low two bits differ
				// from 2. With flags 2 the second argument is false, and a false result skips to
				// the group end.
				if(comp.shouldExecute(1 & flags, (flags & 3) != 2))
				{
					ContentLambda content = ContentLambdas.content;
					content.invoke(target, comp, 0);
				}
				else
				{
					comp.skipToGroupEnd();
				}
				return UnitValue.INSTANCE;
			}
			default:
			{
				UiComposer comp = (UiComposer)composer;
				int flags = ((Number)changed).intValue();
				if(comp.shouldExecute(flags & 1, (flags & 3) != 2))
				{
					TextComposables.text(target.entry.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, comp, 0, 0, 262142);
				}
				else
				{
					comp.skipToGroupEnd();
				}
				return UnitValue.INSTANCE;
			}
		}
	}
}
