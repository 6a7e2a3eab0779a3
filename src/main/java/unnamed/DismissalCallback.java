/*
 * Completes a snackbar session's pending result when invoked, with the outcome selected by kind.
 */
package unnamed;

public final class DismissalCallback implements NullaryFunction {

    public final SnackbarSession session;
    public final byte kind;

    public DismissalCallback(SnackbarSession session, byte kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 reports Dismissed and returns Boolean.TRUE.
            case 0:
                PendingResult cont = session.pending;
                // deliver the outcome only while the result is still open
                if (cont.state() instanceof IncompleteState) {
                    cont.complete(SnackbarOutcome.Dismissed);
                }
                return Boolean.TRUE;
            // Every other kind reports ActionPerformed, under the same open-state check, and
            // returns VoidResult.INSTANCE.
            default:
                cont = session.pending;
                if (cont.state() instanceof IncompleteState) {
                    cont.complete(SnackbarOutcome.ActionPerformed);
                }
                return VoidResult.INSTANCE;
        }
    }
}
