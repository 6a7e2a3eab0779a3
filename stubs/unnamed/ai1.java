/*
 * Stand-in for Compose's composer (the shrinker named it ai1). It runs every composable body once,
 * skips nothing, remembers nothing and draws nothing; the widget stand-ins report the texts they
 * show and the actions they offer to it (ComposeContext: texts, actions), so that a caller can read
 * and fire them. It is the leaf of the composer aliases, so it can be cast to each of them.
 */
package unnamed;

import android.content.Context;

public class ai1 extends Composer {
    // The composer members under their shrunk names (see ComposeContext for what each does).
    /** inserting */
    public boolean T;
    /** compositeKeyHash */
    public long U;

    public ai1() {
    }

    public ai1(Context context) {
        super(context);
    }

    /** rememberedValue() */
    public Object L() {
        return rememberedValue();
    }

    /** updateRememberedValue(value) */
    public void g0(Object value) {
        updateRememberedValue(value);
    }

    /** shouldExecute(forced, parametersChanged) */
    public boolean O(int forced, boolean parametersChanged) {
        return shouldExecute(forced, parametersChanged);
    }

    /** skipToGroupEnd() */
    public void R() {
        skipToGroupEnd();
    }

    /** startReplaceGroup(key) */
    public void X(int key) {
        startReplaceGroup(key);
    }

    /** startRestartGroup(key) */
    public <T> T Y(int key) {
        return startRestartGroup(key);
    }

    /** endRestartGroup(): no restart scope is kept. */
    public <T> T r() {
        return endRestartGroup();
    }

    /** end(isNode) */
    public void p(boolean isNode) {
        end(isNode);
    }

    /** changed(int) */
    public boolean d(int value) {
        return changedInt(value);
    }

    /** changed(long) */
    public boolean e(long value) {
        return changed(value);
    }

    /** changed(Object) */
    public boolean f(Object value) {
        return changed(value);
    }

    /** changed(boolean) */
    public boolean g(boolean value) {
        return changedBoolean(value);
    }

    /** changedInstance(value) */
    public boolean h(Object value) {
        return changedInstance(value);
    }

    /** consume(local) */
    public Object j(Object local) {
        return consume(local);
    }

    /** createNode(factory) */
    public void k(Object factory) {
        createNode(factory);
    }

    /** currentCompositionLocalMap */
    public <T> T l() {
        return currentCompositionLocalMap();
    }

    /** startReusableNode() */
    public void a0() {
        startReusableNode();
    }

    /** useNode() */
    public void j0() {
        useNode();
    }
}
