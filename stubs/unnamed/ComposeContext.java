/*
 * Stand-in for Compose's Composer: the root of the composer aliases the shrinker left
 * (ComposeContext <- UiComposer <- Composer <- ai1), so one ai1 object can be cast to each and
 * passed wherever any of them is expected. It runs every composable body once: every "changed"
 * question answers true, shouldExecute answers true, nothing is remembered (rememberedValue always
 * gives the Empty sentinel), no restart scope is kept and nothing is drawn. Widget stand-ins report
 * the texts they show and the actions they offer here, so that a caller can read and fire them.
 */
package unnamed;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComposeContext {
    public final List<String> texts = new ArrayList<>();
    public final Map<String, Runnable> actions = new LinkedHashMap<>();
    /** The context that resources and LocalContext/LocalActivity come from (the activity). */
    public Context context;

    // Read as fields by the callers (getInserting(), getCompositeKeyHashCode() in Compose).
    public boolean inserting;
    public long compositeKeyHash;
    public long compoundKeyHash;
    public long compoundKey;
    public boolean defaultsInvalid;
    private CoroutineScope effectScope;
    /** The host's disposable effects and this composition's pass number in it (none: effects run each time). */
    public DisposableEffects effects;
    public int effectPass;

    public ComposeContext() {
    }

    public ComposeContext(Context context) {
        this.context = context;
    }

    /** The scope that effects (LaunchedEffect) of this composition run in: the main thread. */
    public CoroutineScope effectScope() {
        if (effectScope == null) {
            effectScope = CoroutineScopeKt.MainScope();
        }
        return effectScope;
    }

    public void text(String text) {
        texts.add(text);
    }

    public void action(String label, Runnable onClick) {
        actions.put(label, onClick);
    }

    // Execution: run everything, skip nothing.
    public boolean shouldExecute(int forced, boolean parametersChanged) {
        return true;
    }

    public boolean shouldRecompose(int forced, boolean parametersChanged) {
        return true;
    }

    public boolean shouldRender(int forced, boolean parametersChanged) {
        return true;
    }

    public void skipToGroupEnd() {
    }

    public boolean changed(Object value) {
        return true;
    }

    public boolean changedInstance(Object value) {
        return true;
    }

    public boolean changedObject(Object value) {
        return true;
    }

    public boolean changedValue(Object value) {
        return true;
    }

    public boolean changedInt(int value) {
        return true;
    }

    public boolean changedBoolean(boolean value) {
        return true;
    }

    public boolean changedFloat(float value) {
        return true;
    }

    // Remember nothing: every remembered value is computed anew.
    public Object rememberedValue() {
        return ComposerDefaults.Empty;
    }

    public void updateRememberedValue(Object value) {
    }

    // Groups: nothing is recorded.
    @SuppressWarnings("unchecked")
    public <T> T startRestartGroup(int key) {
        return (T) this;
    }

    /** No restart scope is kept, so callers never store a restart block. */
    public <T> T endRestartGroup() {
        return null;
    }

    public void startReplaceGroup(int key) {
    }

    public void startReplaceableGroup(int key) {
    }

    public void startGroup(int key) {
    }

    public void end(boolean isNode) {
    }

    public void endGroup(boolean isNode) {
    }

    public void endReplaceGroup(boolean isNode) {
    }

    public void endReplaceableGroup(boolean isNode) {
    }

    public void startDefaults() {
    }

    public void endDefaults() {
    }

    public boolean getDefaultsInvalid() {
        return defaultsInvalid;
    }

    // Nodes: nothing is laid out or drawn.
    public void createNode(Object factory) {
    }

    public void useNode() {
    }

    public void startReusableNode() {
    }

    public void startNode() {
    }

    public void endNode() {
    }

    public <T> T currentLocals() {
        return null;
    }

    public <T> T currentCompositionScope() {
        return null;
    }

    public <T> T currentCompositionLocalScope() {
        return null;
    }

    public <T> T currentCompositionLocalMap() {
        return null;
    }

    public <T> T currentLocalMap() {
        return null;
    }

    /**
     * Reads a composition local: a {@link CompositionLocal} computes its value from this composer;
     * any other object is its own value (a local written as its default object).
     */
    public Object consume(Object local) {
        if (local instanceof CompositionLocal) {
            return ((CompositionLocal) local).current(this);
        }
        return local;
    }

    public Object current(Object local) {
        return consume(local);
    }

    /** Text fields shown: label -> its onValueChange, so that a caller can type into it. */
    public final Map<String, java.util.function.Consumer<String>> fields = new LinkedHashMap<>();

    /** A text field: reports its label and value as a text and keeps its onValueChange. */
    public void field(String label, String value, java.util.function.Consumer<String> onValueChange) {
        texts.add(label + ": " + value);
        fields.put(label, onValueChange);
    }
}
