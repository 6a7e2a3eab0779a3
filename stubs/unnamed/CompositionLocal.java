/*
 * Stand-in for Compose's CompositionLocal: its value is computed from the composer that reads it
 * (for example the composer's context for LocalContext / LocalActivity). Nothing is provided from
 * above, so every read gives the computed default.
 */
package unnamed;

import java.util.function.Function;

public class CompositionLocal extends tc0 {
    private final Function<ComposeContext, Object> defaultValue;

    public CompositionLocal(Function<ComposeContext, Object> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object current(ComposeContext composer) {
        return defaultValue.apply(composer);
    }
}
