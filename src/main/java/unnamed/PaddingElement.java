/*
 * Padding modifier element holding four side values. It validates them and copies them into a
 * PaddingNode, with left as start, right as end and RTL awareness on. Equality and hashing go by
 * the four values.
 */
package unnamed;

final class PaddingElement extends NodeElement
{
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;

	public PaddingElement(float left, float top, float right, float bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		// Each side must be zero or more, or NaN. The non-short-circuit & checks all four sides,
		// so a left of -1 reaches the invalid-argument call.
		if(!(((left >= 0.0f || Float.isNaN(left)) & (top >= 0.0f || Float.isNaN(top)) & (right >= 0.0f || Float.isNaN(right)) & (bottom >= 0.0f || Float.isNaN(bottom)))))
		{
			ArgumentChecks.invalidArgument("Padding must be non-negative");
		}
	}

	@Override
	public final boolean equals(Object o)
	{
		PaddingElement paddingElement = null;
		if(o instanceof PaddingElement)
		{
			paddingElement = (PaddingElement)o;
		}
		boolean result = paddingElement != null && DpValues.sameDp(left, paddingElement.left) && DpValues.sameDp(top, paddingElement.top) && DpValues.sameDp(right, paddingElement.right) && DpValues.sameDp(bottom, paddingElement.bottom);
		return result;
	}

	@Override
	public final ElementNode createNode()
	{
		PaddingNode node = new PaddingNode();
		node.start = left;
		node.top = top;
		node.end = right;
		node.bottom = bottom;
		node.rtlAware = true;
		return node;
	}

	@Override
	public final void updateNode(ElementNode element)
	{
		PaddingNode node = (PaddingNode)element;
		node.start = left;
		node.top = top;
		node.end = right;
		node.bottom = bottom;
		node.rtlAware = true;
	}

	@Override
	public final int hashCode()
	{
		int result = Float.hashCode(left);
		result = HashMix.mixFloat(top, result * 31, 31);
		// The constant true hash stands for the rtlAware flag that every node receives, mixed with
		// the four sides.
		return Boolean.hashCode(true) + HashMix.mixFloat(bottom, HashMix.mixFloat(right, result, 31), 31);
	}
}
