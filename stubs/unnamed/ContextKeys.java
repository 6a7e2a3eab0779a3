// Stand-in for the Job key of a coroutine context.
package unnamed;

public final class ContextKeys {
    public static final ContextKey JOB_KEY = new ContextKey() {
    };

    private ContextKeys() {
    }
}
