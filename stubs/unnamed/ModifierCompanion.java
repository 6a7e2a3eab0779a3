/*
 * Stand-in for Compose's empty Modifier (Modifier.Companion): a chain with no elements.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ModifierCompanion implements up2 {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();
    public static final ModifierCompanion Companion = INSTANCE;

    private ModifierCompanion() {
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
