// Stand-in for kotlinx.coroutines JobSupport with its parentHandle field.
package unnamed;

public class ChildJob implements JobNode {
    public volatile JobParent parentHandle;

    public ChildJob(JobParent parentHandle) {
        this.parentHandle = parentHandle;
    }

    @Override
    public ContextKey getKey() {
        return ContextKeys.JOB_KEY;
    }
}
