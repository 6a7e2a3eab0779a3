/*
 * Wraps an ActionBarContextView as a contextual action mode. The title, subtitle, title-optional
 * flag and custom view are read from and written to the context view. Menu preparation, item
 * clicks and destruction go to the callback. The finished flag lets the destroy callback run at
 * most once. The stored reference to the custom view is weak, so getCustomView can return null
 * after the view has been collected.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionModeBase implements ActionModeCallback {
    public ActionCallbacks callback;
    public Context context;
    public ActionBarContextView contextView;
    public boolean finished;
    public ActionMenuModel menuBuilder;
    public WeakReference viewRef;

    @Override
    public final void finish() {
        // The flag is set before the callback runs, so later finish calls do nothing and
        // onDestroyActionMode reaches the callback at most once.
        if (!this.finished) {
            this.finished = true;
            // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, which is sent from the context
            // view before the callback tears the mode down.
            this.contextView.sendAccessibilityEvent(32);
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final boolean onActionItemClicked(ActionMenuModel menuBuilder, MenuItem menuItem) {
        // The menu argument is ignored. The callback's delegate must be a ModeCallbackDelegate, or
        // the cast throws ClassCastException.
        return ((ModeCallbackDelegate) this.callback.delegate).onActionItemClicked(this, menuItem);
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.viewRef;
        if (weakReference != null) {
            // get() returns null once the view has been garbage collected, so callers must handle
            // null even after setCustomView with a non-null view.
            Object obj = weakReference.get();
            return (View) obj;
        }
        return null;
    }

    @Override
    public final ActionMenuModel getMenu() {
        return this.menuBuilder;
    }

    @Override
    public final void onActionModeDestroyed(ActionMenuModel menuBuilder) {
        // invalidate asks the callback to prepare the menu again before the context view's
        // presenter, if it has one, shows its overflow menu.
        invalidate();
        ActionMenuPopup actionMenuPopup = this.contextView.mActionMenuPresenter;
        if (actionMenuPopup != null) {
            actionMenuPopup.showOverflowMenu();
        }
    }

    @Override
    public final MenuInflaterImpl getMenuInflater() {
        // A new inflater is built on each call, using the context view's context rather than the
        // context field.
        return new MenuInflaterImpl(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menuBuilder);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.mTitleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // Passing null clears the reference, so getCustomView then returns null.
        this.viewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitleById(int i) {
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitleById(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean z) {
        // The flag is kept both in the inherited field and in the view, but isTitleOptional reads
        // it back from the view.
        this.titleOptional = z;
        this.contextView.setTitleOptional(z);
    }
}
