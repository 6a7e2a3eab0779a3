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

    /** Runs a composable content lambda: (composer, changed) or (scope, composer, changed). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void runContent(Object content, ComposeContext composer) {
        while (content instanceof ComposeCallback) {
            content = ((ComposeCallback) content).block;
        }
        if (content instanceof kotlin.jvm.functions.Function3) {
            ((kotlin.jvm.functions.Function3) content).invoke(null, composer, 0);
        } else if (content instanceof kotlin.jvm.functions.Function2) {
            ((kotlin.jvm.functions.Function2) content).invoke(composer, 0);
        }
    }

    /**
     * A clickable widget (button, icon button, card): runs its content and offers onClick, when
     * enabled, under its label: what its modifier's semantics say (labelOf), else the texts its
     * content showed (an icon's description included).
     */
    public void clickable(Object modifier, Object content, boolean enabled, kotlin.jvm.functions.Function0<?> onClick) {
        int start = texts.size();
        runContent(content, this);
        String label = labelOf(modifier);
        if (label == null) {
            label = String.join(" ", texts.subList(start, texts.size()));
        }
        if (enabled) {
            action(label, onClick::invoke);
        }
    }

    /**
     * The label that the semantics blocks of a modifier chain (qx3.Semantics) give a node, as a
     * screen reader tells it: the click's label before the content description ("Edit" "home"),
     * or either alone; null when they set neither.
     */
    public String labelOf(Object modifier) {
        if (!(modifier instanceof Modifier2)) {
            return null;
        }
        Editor editor = new Editor();
        for (Object element : ((Modifier2) modifier).elements()) {
            if (element instanceof qx3.Semantics) {
                ((qx3.Semantics) element).properties.invoke(editor);
            }
        }
        List<String> parts = new ArrayList<>();
        Object clickLabel = editor.values.get(EditorOps.ON_CLICK_LABEL);
        if (clickLabel != null) {
            parts.add(clickLabel.toString());
        }
        Object description = editor.values.get(EditorOps.CONTENT_DESCRIPTION);
        if (description instanceof List) {
            for (Object part : (List<?>) description) {
                parts.add(String.valueOf(part));
            }
        }
        return parts.isEmpty() ? null : String.join(" ", parts);
    }
}
