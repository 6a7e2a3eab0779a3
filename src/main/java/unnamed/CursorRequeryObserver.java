/*
 * ContentObserver with two behaviours, picked by variant. Variant 0 requeries a
 * CursorListAdapter's cursor on change, and variant 1 pushes a unit value into a ChangeChannel.
 * Each override acts only for its own variant and otherwise defers to the ContentObserver default.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

public final class CursorRequeryObserver extends ContentObserver {
    // 0: requeries the adapter's cursor, 1: forwards changes to a channel
    public final byte variant;
    public final Object target;

    public CursorRequeryObserver(CursorListAdapter adapter) {
        super(new Handler());
        this.variant = (byte) 0;
        this.target = adapter;
    }

    /**
     * Variant 0 also receives changes caused by its own writes, so the adapter refreshes after
     * them.
     */
    @Override
    public boolean deliverSelfNotifications() {
        switch (this.variant) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (this.variant) {
            case 0:
                CursorListAdapter adapter = (CursorListAdapter) this.target;
                // A requery runs only when autoRequery is on and the cursor is open. Its result is
                // stored as dataValid, so a failed requery marks the adapter's data invalid.
                if (adapter.autoRequery) {
                    Cursor cursor = adapter.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        adapter.dataValid = adapter.cursor.requery();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onChange(selfChange);
                return;
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        switch (this.variant) {
            case 1:
                ((ChangeChannel) this.target).offer(UnitValue.VALUE);
                return;
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }

    public CursorRequeryObserver(ChangeChannel channel, Handler handler) {
        super(handler);
        this.variant = (byte) 1;
        this.target = channel;
    }
}
