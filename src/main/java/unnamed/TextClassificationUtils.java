/*
 * Connects text classification to a text field's context menu. rememberTextClassifierState builds
 * a TextClassifierState from the current Context, the provider in LocalTextClassifier and the
 * field's state holder, and rebuilds it whenever any of the three changes. drawClassificationIcons
 * later reads that state. When a request is pending and its last result still matches the current
 * text and range, it adds menu items for the classification around the caller's own items and then
 * the standard items. Otherwise it adds only the caller's items and the standard items.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import java.util.List;

public abstract class TextClassificationUtils {
    public static final CompositionLocalKey LocalTextClassifier;
    public static final ClassifierStateFactory defaultFactory;

    static {
        ProviderLambda defaultValue = new ProviderLambda((byte) 24);
        LocalTextClassifier = new CompositionLocalKey(defaultValue, (byte) 1);
        defaultFactory = new ClassifierStateFactory((byte) 3);
    }

    public static final TextClassifierState rememberTextClassifierState(TextFieldStateHolder stateHolder, Composer composer) {
        // Must run inside composition; the start group and the end(false) call enclose the
        // remembered slot so that it stays aligned across recompositions.
        composer.startReplaceGroup(430530635);
        Context context = (Context) composer.consume(AndroidLocals.localContext);
        TextClassifierProvider provider = (TextClassifierProvider) composer.consume(LocalTextClassifier);
        // The non-short-circuit | calls changed() for all three inputs on every pass, so the
        // composer records each one.
        boolean changed = composer.changed(provider) | composer.changed(context) | composer.changed(stateHolder);
        Object remembered = composer.rememberedValue();
        // A new state is built on the first pass, when the slot still holds the EMPTY sentinel, or
        // whenever any of the three inputs changed.
        if (changed || remembered == ComposerSentinels.EMPTY) {
            defaultFactory.getClass();
            remembered = new TextClassifierState(provider, context, TextFieldKind.EditableText, stateHolder);
            composer.updateRememberedValue(remembered);
        }
        TextClassifierState classifierState = (TextClassifierState) remembered;
        composer.end(false);
        return classifierState;
    }

    public static final void drawClassificationIcons(TextContextMenuBuilder builder, Context context, boolean editable, CharSequence text, TextRange range, TextClassifierState state, Function1 onBuild) {
        if (text != null && range != null && state != null) {
            long packedRange = range.packedValue;
            Object owner = state.owner;
            PendingFlag pending = state.pendingRequest;
            ClassificationResult result = null;
            // Once checked, the pending flag is always cleared, so one classification result can
            // be offered to at most one menu build.
            if (pending.isSet()) {
                ClassificationResult last = (ClassificationResult) state.lastResult.getValue();
                // the cached classification is only reused for the same range and text
                if (last != null) {
                    if (TextRange.rangesEqual(packedRange, last.range)) {
                        if (TextCompare.contentEquals(text, last.text)) {
                            result = last;
                        }
                    }
                }
                pending.set(null);
            }
            // With no usable result, only the caller's items are added, with no classification
            // entries.
            if (result == null) {
                onBuild.invoke(builder);
            } else {
                TextClassification textClassification = result.classification;
                List<Drawable> icons = result.icons;
                // With no actions, a single item with index -1 is added, and only when the
                // classification has an icon or a label and also an intent or click listener to
                // run.
                if (textClassification.getActions().isEmpty()) {
                    if (textClassification.getIcon() != null || !TextUtils.isEmpty(textClassification.getLabel())) {
                        if (textClassification.getIntent() != null || textClassification.getOnClickListener() != null) {
                            builder.items.add(new ClassificationMenuItem(owner, textClassification, -1, textClassification.getIcon()));
                        }
                    }
                } else {
                    // The first action becomes the leading item and is placed before the caller's
                    // items; its icon is read from position 0 of icons, so icons is indexed in
                    // step with the actions.
                    builder.items.add(new ClassificationMenuItem(owner, textClassification, 0, icons.get(0)));
                }
                onBuild.invoke(builder);
                List<RemoteAction> actions = textClassification.getActions();
                int size = actions.size();
                // Actions from index 1 onward go after the caller's items; for example, with 3
                // actions, action 0 comes before onBuild's items and actions 1 and 2 come after
                // them.
                for (int i = 0; i < size; i++) {
                    RemoteAction remoteAction = actions.get(i);
                    if (i > 0) {
                        builder.items.add(new ClassificationMenuItem(owner, textClassification, i, icons.get(i)));
                    }
                }
            }
            TextContextMenuItems.addStandardItems(builder, context, editable, text, range.packedValue);
            return;
        }
        // Without a complete text, range and state, the caller's items still appear, and the
        // standard items are added only when both text and range are present.
        onBuild.invoke(builder);
        if (text != null && range != null) {
            TextContextMenuItems.addStandardItems(builder, context, editable, text, range.packedValue);
        }
    }
}
