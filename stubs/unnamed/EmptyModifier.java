/*
 * Stand-in for Compose's empty Modifier (Modifier.Companion): a chain with no elements.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyModifier implements up2 {
    public static final EmptyModifier INSTANCE = new EmptyModifier();
    public static final EmptyModifier instance = INSTANCE;

    private EmptyModifier() {
    }

    @Override
    public List<Object> elements() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
