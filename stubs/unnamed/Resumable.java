// Stand-in for kotlinx CancellableContinuation as the recomposer's waiter.
package unnamed;

public interface Resumable {
    void resume(Object value);
}
