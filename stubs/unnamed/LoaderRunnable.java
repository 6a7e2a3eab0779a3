/*
 * Stand-in for emoji2's background metadata load task (kind 1): no emoji font is bundled here, so
 * it reports the failure to the callback and lets the executor's thread end.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoaderRunnable implements Runnable {
    public final Object loader;
    public final MetadataLoadCallback callback;
    public final ThreadPoolExecutor executor;
    public final byte kind;

    public LoaderRunnable(Object loader, MetadataLoadCallback callback, ThreadPoolExecutor executor, byte kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            callback.onFailed(new IllegalStateException("No emoji font is bundled"));
        } finally {
            executor.shutdown();
        }
    }
}
