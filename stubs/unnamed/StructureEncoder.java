/*
 * Stand-in for kotlinx.serialization's Encoder/CompositeEncoder under another shrunk name, with
 * static helpers the shrinker merged into it: kotlin.io closeFinally (end of a use { } block) and
 * Compose's padding / verticalScroll / rememberScrollState modifiers (elements on the chain;
 * nothing scrolls here).
 */
package unnamed;

import java.io.Closeable;

public interface StructureEncoder extends Encoder {
    static void closeWithCause(Closeable resource, Throwable cause) {
        AutoCloseables.closeFinally(resource, cause);
    }

    static UiModifier padding(Modifier2 modifier, Object padding) {
        return ((UiModifier) ModifierCompanion.INSTANCE.then(modifier)).then("padding(" + padding + ")");
    }

    static UiModifier verticalScroll(Modifier2 modifier, Object state) {
        return ((UiModifier) ModifierCompanion.INSTANCE.then(modifier)).then("verticalScroll");
    }

    /** A fresh scroll position (nothing is remembered): the value 0. */
    static ObservableState rememberScrollState(ComposeContext composer) {
        return new ObservableState(0);
    }
}
