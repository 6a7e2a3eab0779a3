/*
 * Forwards touches from an enlarged hit area to a delegate view. A gesture is claimed when its
 * down event lands in bounds, and later move, up and cancel events follow it only while
 * touchInside is set. Coordinates are remapped into the delegate's space before dispatch.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public final class ExpandedTouchDelegate extends TouchDelegate {
    public final Rect bounds;
    public final View delegateView;
    public final Rect delegateBounds;
    public final Rect slopBounds;
    public boolean touchInside;
    public final int touchSlop;

    public ExpandedTouchDelegate(Rect rect, Rect rect2, View view) {
        super(rect, view);
        this.bounds = new Rect();
        this.slopBounds = new Rect();
        this.delegateBounds = new Rect();
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.bounds.set(rect);
        this.slopBounds.set(rect);
        // Negative insets grow the rectangle by the slop on every side; slop 8 turns 0,0–40,40
        // into -8,-8–48,48.
        this.slopBounds.inset(-this.touchSlop, -this.touchSlop);
        this.delegateBounds.set(rect2);
        this.delegateView = view;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int action = motionEvent.getAction();
        boolean sendToDelegate = true;
        int hit = 1;
        // Actions are the MotionEvent codes 0 down, 1 up, 2 move and 3 cancel; any other action is
        // never forwarded.
        if (action != 0) {
            if (action == 1 || action == 2) {
                sendToDelegate = this.touchInside;
                if (sendToDelegate && !this.slopBounds.contains(x, y)) {
                    // Leaving the slop area clears hit, which forces the offset mapping below
                    // instead of centering.
                    hit = 0;
                }
            } else if (action != 3) {
                sendToDelegate = false;
            } else {
                sendToDelegate = this.touchInside;
                this.touchInside = false;
            }
        } else if (this.bounds.contains(x, y)) {
            this.touchInside = true;
        } else {
            sendToDelegate = false;
            this.touchInside = false;
        }
        if (sendToDelegate) {
            Rect rect = this.delegateBounds;
            View view = this.delegateView;
            // Inside the delegate rect, or after leaving the slop area, the point is shifted by
            // the rect's origin; otherwise it is pinned to the view's centre so the touch lands on
            // the view.
            if (hit == 0 || rect.contains(x, y)) {
                motionEvent.setLocation(x - rect.left, y - rect.top);
            } else {
                motionEvent.setLocation(view.getWidth() / 2, view.getHeight() / 2);
            }
            return view.dispatchTouchEvent(motionEvent);
        }
        return false;
    }
}
