// Stand-in for the Job key of a coroutine context, and Compose's InfiniteAnimationPolicy key.
package unnamed;

public final class ContextKeys {
    public static final ContextKey JOB_KEY = new ContextKey() {
    };

    public static final kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> infiniteAnimationPolicy =
            new kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element>() {
            };

    private ContextKeys() {
    }
}
