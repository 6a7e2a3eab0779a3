/*
 * The knock button's semantics (kind 11): its description, and its state while sending or sent.
 */
package unnamed;

import kotlin.Unit;

public final class KnockButtonSemantics implements kotlin.jvm.functions.Function1 {
    public final String description;
    public final String stateDescription;
    public final byte kind;

    public KnockButtonSemantics(String description, String stateDescription, byte kind) {
        this.description = description;
        this.stateDescription = stateDescription;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Editor editor = (Editor) value;
        EditorOps.setName(editor, description);
        if (stateDescription != null) {
            EditorOps.setStateDescription(editor, stateDescription);
        }
        return Unit.INSTANCE;
    }
}
