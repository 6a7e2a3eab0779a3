// Stand-in for the Job key of a coroutine context, Compose's InfiniteAnimationPolicy key, and Compose's frame-clock key (a context carrying it is refused).
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextKeys {
    public static final ContextKey JOB_KEY = new ContextKey() {
    };

    public static final kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> infiniteAnimationPolicy =
            new kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element>() {
            };

    public static final CoroutineContext.Key<CoroutineContext.Element> frameKey = new CoroutineContext.Key<CoroutineContext.Element>() {
    };

    private ContextKeys() {
    }
}
