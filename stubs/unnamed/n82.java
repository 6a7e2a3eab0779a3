/*
 * Stand-in for Compose's LayoutWeightElement (Modifier.weight) under its shrunk name.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class n82 implements up2 {
    public final float weight;
    public final boolean fill;

    public n82(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }

    @Override
    public List<Object> elements() {
        return Collections.singletonList(this);
    }
}
