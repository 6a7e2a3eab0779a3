/*
 * Shared handle that does nothing when disposed, always returns false for a child's cancellation
 * and reports no parent.
 */
package unnamed;

public final class NonDisposableHandle implements Disposable, ChildLink {

    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }

    @Override
    public final ParentJob getParent() {
        return null;
    }
}
