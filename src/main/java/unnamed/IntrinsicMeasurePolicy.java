/*
 * Declares a grouped measure step and derives the four intrinsic-size queries from it. Each
 * default method rebuilds the nested list of measurables, wrapping each child with a Min or Max
 * tag and a Width or Height dimension. It then calls measure with an IntrinsicsScope built from
 * the caller's scope and its layout direction. Width queries return the result's width and height
 * queries its height, so an implementer only has to supply measure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
    /**
     * The default methods below pass measurables as a list of groups, each group itself a list of
     * measurables, with the constraints packed into one long.
     */
    MeasureResult measure(MeasureScope scope, List measurables, long constraints);

    // Each intrinsic query wraps every measurable of every group and runs a regular measure pass.
    default int minIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
        // The argument must be an ArrayList whose elements are Lists of Measurable, or the casts
        // throw ClassCastException; an empty outer list or group yields an empty list for measure.
        ArrayList groups = (ArrayList) measurables;
        ArrayList arrayList = new ArrayList(groups.size());
        int groupCount = groups.size();
        for (int group = 0; group < groupCount; group++) {
            List list = (List) groups.get(group);
            // Each copy keeps its group's size and order, so measure finds child i of group g at
            // the same position as in the input.
            ArrayList arrayList2 = new ArrayList(list.size());
            int size = list.size();
            for (int index = 0; index < size; index++) {
                // The wrapper pairs the child with Min and Width, the query this method answers.
                IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper((Measurable) list.get(index), IntrinsicMinMax.Min, IntrinsicDimension.Width, (byte) 0);
                arrayList2.add(wrapper);
            }
            arrayList.add(arrayList2);
        }
        // The given height is the only caller value in the constraints and the other arguments are
        // fixed; height 40 gives constraintsWithDefaults(0, 0, 0, 40, 7), and the returned width
        // is the answer.
        return measure(new IntrinsicsScope(scope, scope.getLayoutDirection()), arrayList, ConstraintsUtil.constraintsWithDefaults(0, 0, 0, height, 7)).getWidth();
    }

    default int minIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
        ArrayList groups = (ArrayList) measurables;
        ArrayList arrayList = new ArrayList(groups.size());
        int groupCount = groups.size();
        for (int group = 0; group < groupCount; group++) {
            List list = (List) groups.get(group);
            ArrayList arrayList2 = new ArrayList(list.size());
            int size = list.size();
            for (int index = 0; index < size; index++) {
                // Same grouping as minIntrinsicWidth; only the dimension tag changes to Height.
                IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper((Measurable) list.get(index), IntrinsicMinMax.Min, IntrinsicDimension.Height, (byte) 0);
                arrayList2.add(wrapper);
            }
            arrayList.add(arrayList2);
        }
        // Here the width fills the second argument instead, with a different last argument, so
        // width 120 gives constraintsWithDefaults(0, 120, 0, 0, 13).
        return measure(new IntrinsicsScope(scope, scope.getLayoutDirection()), arrayList, ConstraintsUtil.constraintsWithDefaults(0, width, 0, 0, 13)).getHeight();
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
        ArrayList groups = (ArrayList) measurables;
        ArrayList arrayList = new ArrayList(groups.size());
        int groupCount = groups.size();
        for (int group = 0; group < groupCount; group++) {
            List list = (List) groups.get(group);
            ArrayList arrayList2 = new ArrayList(list.size());
            int size = list.size();
            for (int index = 0; index < size; index++) {
                // Identical to minIntrinsicWidth except that the wrappers are tagged Max, so the
                // same constraints yield the max-intrinsic width.
                IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper((Measurable) list.get(index), IntrinsicMinMax.Max, IntrinsicDimension.Width, (byte) 0);
                arrayList2.add(wrapper);
            }
            arrayList.add(arrayList2);
        }
        return measure(new IntrinsicsScope(scope, scope.getLayoutDirection()), arrayList, ConstraintsUtil.constraintsWithDefaults(0, 0, 0, height, 7)).getWidth();
    }

    default int maxIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
        ArrayList groups = (ArrayList) measurables;
        ArrayList arrayList = new ArrayList(groups.size());
        int groupCount = groups.size();
        for (int group = 0; group < groupCount; group++) {
            List list = (List) groups.get(group);
            ArrayList arrayList2 = new ArrayList(list.size());
            int size = list.size();
            for (int index = 0; index < size; index++) {
                IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper((Measurable) list.get(index), IntrinsicMinMax.Max, IntrinsicDimension.Height, (byte) 0);
                arrayList2.add(wrapper);
            }
            arrayList.add(arrayList2);
        }
        // These are the same constraints as in minIntrinsicHeight; only the Max tag on the
        // wrappers separates the two results.
        return measure(new IntrinsicsScope(scope, scope.getLayoutDirection()), arrayList, ConstraintsUtil.constraintsWithDefaults(0, width, 0, 0, 13)).getHeight();
    }
}
