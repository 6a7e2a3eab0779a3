/*
 * Stand-in for Compose's ProvidableCompositionLocal under the name the editor's rows give it.
 */
package unnamed;

import java.util.function.Function;

public class SpacingHolder extends CompositionLocal {
    public SpacingHolder(Function<ComposeContext, Object> defaultValue) {
        super(defaultValue);
    }
}
