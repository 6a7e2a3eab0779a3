/*
 * Stand-in for Compose's composer (the shrinker named it ai1). It runs every composable body once,
 * skips nothing, remembers nothing and draws nothing; the widget stand-ins report the texts they
 * show and the actions they offer to it, so that a caller can read and fire them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ai1 {
    public final List<String> texts = new ArrayList<>();
    public final Map<String, Runnable> actions = new LinkedHashMap<>();

    public void text(String text) {
        texts.add(text);
    }

    public void action(String label, Runnable onClick) {
        actions.put(label, onClick);
    }
}
