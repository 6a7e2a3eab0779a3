/*
 * One attach-state listener class serves five kinds of target, picked by the kind byte. Kind 0
 * registers component callbacks on the application context on attach and unregisters them on
 * detach. Kinds 1 and 2 remove a popup's global layout listener on detach. Kind 3 disposes a
 * composition unless an ancestor opts out. Any other kind cancels a task. Only kind 0 reacts to
 * attaching; kinds 0 and 3 stay registered, while the rest remove themselves after one detach.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import java.util.Iterator;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public final byte kind;
    public final Object target;

    public AttachStateListener(Object ownerView, byte classType) {
        this.kind = classType;
        this.target = ownerView;
    }

    @Override
    public final void onViewAttachedToWindow(View viewInstance) {
        switch (this.kind) {
            case 0:
                handleAttach(viewInstance);
                return;
            default:
        }
    }

    private void handleAttach(View viewInstance) {
        CallbacksRegistration registration = (CallbacksRegistration) target;
        Context context = viewInstance.getContext();
        // The registered flag stops repeated attaches from registering the same callbacks twice.
        if (!registration.registered) {
            context.getApplicationContext().registerComponentCallbacks(registration.callbacks);
            registration.registered = true;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View viewInstance) {
        switch (this.kind) {
            case 0:
                CallbacksRegistration registration = (CallbacksRegistration) target;
                Context context = viewInstance.getContext();
                // Unregisters only when registered, so a detach without a prior attach does
                // nothing.
                if (registration.registered) {
                    context.getApplicationContext().unregisterComponentCallbacks(registration.callbacks);
                    registration.registered = false;
                    return;
                }
                return;
            case 1:
                handleRestore(viewInstance);
                return;
            case 2:
                handleRelease(viewInstance);
                return;
            case 3:
                handleDetach(viewInstance);
                return;
            default:
                // Removes itself before cancelling, so it cannot fire again for this view.
                viewInstance.removeOnAttachStateChangeListener(this);
                ((CancellableTask) target).cancel(null);
                return;
        }
    }

    // Disposes the composition unless an ancestor view carries a true flag tag.
    private void handleDetach(View viewInstance) {
        ComposeHostView hostView = (ComposeHostView) target;
        for (Iterator iterator = SequenceSupport.generate(hostView.getParent(), ViewParents.NEXT).iterator(); iterator.hasNext();) {
            ViewParent parent = (ViewParent) iterator.next();
            // Parents that are not Views cannot carry tags, so they are skipped and the walk moves
            // on.
            if (!(parent instanceof View)) {
                continue;
            }
            View view = (View) parent;
            Object tag = view.getTag(2131296971);
            Boolean flag;
            if (tag instanceof Boolean) {
                flag = (Boolean) tag;
            } else {
                flag = null;
            }
            // A missing or non-Boolean tag counts as false, so the walk continues upward.
            if (flag != null ? flag.booleanValue() : false) {
                return;
            }
        }
        hostView.disposeComposition();
    }

    private void handleRestore(View viewInstance) {
        CascadingPopup popup = (CascadingPopup) target;
        ViewTreeObserver viewTreeObserver = popup.treeObserver;
        if (viewTreeObserver != null) {
            // A stored observer that is no longer alive would throw on removal, so the view's
            // current observer replaces it first.
            if (!viewTreeObserver.isAlive()) {
                popup.treeObserver = viewInstance.getViewTreeObserver();
            }
            popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
        }
        // Removing itself makes this a one-shot listener; a null observer still reaches this step.
        viewInstance.removeOnAttachStateChangeListener(this);
    }

    private void handleRelease(View viewInstance) {
        StandardPopup popup = (StandardPopup) target;
        ViewTreeObserver viewTreeObserver = popup.treeObserver;
        if (viewTreeObserver != null) {
            if (!viewTreeObserver.isAlive()) {
                popup.treeObserver = viewInstance.getViewTreeObserver();
            }
            popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
        }
        viewInstance.removeOnAttachStateChangeListener(this);
    }
}
