/*
 * Stand-in for Compose's LayoutWeightElement (RowScope.weight(weight, fill)): a modifier element;
 * nothing is measured.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class WeightModifier implements UiModifier {
    public final float weight;
    public final boolean fill;

    public WeightModifier(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }

    @Override
    public List<Object> elements() {
        return Collections.singletonList(this);
    }
}
