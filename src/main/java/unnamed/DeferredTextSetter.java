/*
 * Runnable that reports an error code and message to the prompt's auth callback. If the view model
 * has no callback, it first creates a DefaultAuthCallback and stores it there, so later runs reuse
 * it.
 */
package unnamed;

public final class DeferredTextSetter implements Runnable {
    public final PromptHost host;
    public final int position;
    public final CharSequence text;

    public DeferredTextSetter(PromptHost host, int position, CharSequence text) {
        this.host = host;
        this.position = position;
        this.text = text;
    }

    @Override
    public final void run() {
        PromptViewModel viewModel = this.host.viewModel;
        AuthCallback callback = viewModel.callback;
        if (callback == null) {
            callback = new DefaultAuthCallback();
            viewModel.callback = callback;
        }
        callback.onError(this.position, this.text);
    }
}
