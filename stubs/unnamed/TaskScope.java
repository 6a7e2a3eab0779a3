/*
 * Stand-in for kotlinx.coroutines.CoroutineScope under a shrunk name, with getScopeContext() for
 * getCoroutineContext(). Note: the receivers kotlinx hands a launched block are kotlinx's own
 * scopes, which are CoroutineScopes but not TaskScopes; a block cast its receiver to
 * CoroutineScope.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface TaskScope extends CoroutineScope {
    default CoroutineContext getScopeContext() {
        return getCoroutineContext();
    }
}
