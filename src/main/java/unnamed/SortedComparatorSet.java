/*
 * A TreeSet whose ordering, and whose test for duplicate elements, come from the supplied
 * comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

public final class SortedComparatorSet extends TreeSet {

	public SortedComparatorSet(Comparator comparator) {
		super(comparator);
	}
}
