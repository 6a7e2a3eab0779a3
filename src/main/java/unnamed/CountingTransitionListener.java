/*
 * Tracks the transitions of an AnimationGroup. The group listener's onStart fires only on the
 * first start of a run. onEnd fires when the number of ended transitions reaches the group's
 * animation count; then count and started reset and the group is marked not running.
 */
package unnamed;

public final class CountingTransitionListener extends AnimationListenerBase {
    public final AnimationGroup group;
    public boolean started;
    public int count;

    public CountingTransitionListener(AnimationGroup group) {
        this.group = group;
        this.started = false;
        this.count = 0;
    }

    @Override
    public final void onTransitionEnd() {
        int ended = this.count + 1;
        this.count = ended;
        AnimationGroup group = this.group;
        // With three animations the third end triggers onEnd, and later ends start a new count
        // from zero.
        if (ended == group.animations.size()) {
            GroupListener listener = group.listener;
            if (listener != null) {
                listener.onEnd();
            }
            this.count = 0;
            this.started = false;
            group.running = false;
        }
    }

    @Override
    public final void onTransitionStart() {
        if (this.started) {
            return;
        }
        this.started = true;
        GroupListener listener = this.group.listener;
        if (listener != null) {
            listener.onStart();
        }
    }
}
