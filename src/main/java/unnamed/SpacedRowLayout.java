/*
 * Measures children as equal-width cells in one row, separated by spacing, and falls back to a
 * vertical stack when the row cannot fit. Empty input gets the minimum size the constraints allow.
 * The fit test uses the widest child's max intrinsic width. Rows measure every child at one fixed
 * width and height, while columns measure each child at the full max width.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SpacedRowLayout implements LayoutPolicy
{
	public final float spacing;

	public SpacedRowLayout(float spacing)
	{
		this.spacing = spacing;
	}


	@Override
	public final LayoutResult measure(LayoutScope scope, List measurables, long constraints)
	{
		measurables.getClass();
		NoAlignmentLines alignment = NoAlignmentLines.INSTANCE;
		if(measurables.isEmpty())
		{
			return scope.layout(ConstraintValues.minWidth(constraints), ConstraintValues.minHeight(constraints), alignment, new SwitchLambda((byte)28));
		}
		// Spacing is rounded to whole pixels once and then used for every gap.
		int spacing = scope.roundToPx(this.spacing);
		int count = measurables.size();
		int maxWidth = 0;
		Iterator iterator = measurables.iterator();
		if(iterator.hasNext())
		{
			maxWidth = ((MeasurableChild)iterator.next()).maxIntrinsicWidth(Integer.MAX_VALUE);
			while(iterator.hasNext())
			{
				int w = ((MeasurableChild)iterator.next()).maxIntrinsicWidth(Integer.MAX_VALUE);
				if(maxWidth < w)
				{
					maxWidth = w;
				}
			}
			// Too wide for a single row: stack the children vertically instead
			if(ConstraintValues.hasBoundedWidth(constraints) && maxWidth * count + (count - 1) * spacing > ConstraintValues.maxWidth(constraints))
			{
				// With a widest child of 120, spacing 10 and 3 children, the row needs 380.
				// Against a max width of 300 the children stack instead, each measured at width
				// 300.
				int width = ConstraintValues.maxWidth(constraints);
				ArrayList placeables = new ArrayList(CollectionsHelper.sizeOrDefault(measurables, 10));
				Iterator iterator1 = measurables.iterator();
				while(iterator1.hasNext())
				{
					MeasurableChild measurable = (MeasurableChild)iterator1.next();
					placeables.add(measurable.measure(ConstraintFactory.createDefault(width, width, 0, 0, 12)));
				}
				int width2 = 0;
				int size = placeables.size();
				for(int i = 0; i < size; ++i)
				{
					Object curr = placeables.get(i);
					width2 += ((PlacedChild)curr).height;
				}
				// Column height is the sum of the children's heights, collected in width2, plus
				// one gap between each pair of children.
				int height = width2 + (spacing * (count - 1));
				return scope.layout(width, height, alignment, new ColumnPlacement(placeables, spacing, (byte)0));
			}
			if(ConstraintValues.hasBoundedWidth(constraints))
			{
				// Bounded rows split the max width evenly after the gaps and drop the remainder.
				// With width 300, spacing 10 and 3 children, cells are 93 wide and the row is 299.
				// Passing the fit test keeps cells at least as wide as the widest child.
				maxWidth = (ConstraintValues.maxWidth(constraints) - (count - 1) * spacing) / count;
			}
			Iterator iterator2 = measurables.iterator();
			if(iterator2.hasNext())
			{
				// Row height is the tallest child's max intrinsic height at the cell width.
				int maxHeight = ((MeasurableChild)iterator2.next()).maxIntrinsicHeight(maxWidth);
				while(iterator2.hasNext())
				{
					int h = ((MeasurableChild)iterator2.next()).maxIntrinsicHeight(maxWidth);
					if(maxHeight < h)
					{
						maxHeight = h;
					}
				}
				ArrayList items = new ArrayList(CollectionsHelper.sizeOrDefault(measurables, 10));
				Iterator iterator3 = measurables.iterator();
				while(iterator3.hasNext())
				{
					MeasurableChild measurable = (MeasurableChild)iterator3.next();
					boolean widthValid = maxWidth >= 0;
					boolean heightValid = maxHeight >= 0;
					boolean validConstraints = widthValid & heightValid;
					if(!validConstraints)
					{
						ConstraintChecks.invalidConstraint("width and height must be >= 0");
					}
					items.add(measurable.measure(ConstraintFactory.create(maxWidth, maxWidth, maxHeight, maxHeight)));
				}
				int totalWidth = maxWidth * count;
				int layoutWidth = totalWidth + (count - 1) * spacing;
				return scope.layout(layoutWidth, maxHeight, alignment, new RowPlacement(items, maxWidth, spacing, (byte)0));
			}
			WarningLog.noSuchElement();
			return null;
		}
		WarningLog.noSuchElement();
		return null;
	}
}
