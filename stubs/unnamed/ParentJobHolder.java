// Stand-in for kotlinx's SafeCollector: the context the flow is collected in.
package unnamed;

import java.util.Map;

public class ParentJobHolder {
    public final Map<ContextKey, ContextElement> collectContext;

    public ParentJobHolder(Map<ContextKey, ContextElement> collectContext) {
        this.collectContext = collectContext;
    }
}
