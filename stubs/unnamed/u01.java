/*
 * Stand-in for Compose's CompositionLocal under its shrunk name (ProvidableCompositionLocal):
 * nothing is provided from above, so each read gives the default computed from the composer.
 */
package unnamed;

import java.util.function.Function;

public class u01 extends CompositionLocal {
    public u01(Function<ComposeContext, Object> defaultValue) {
        super(defaultValue);
    }
}
