/*
 * The semantics of a card's action button (kind 3): its description.
 */
package unnamed;

import kotlin.Unit;

public final class ActionButtonSemantics implements kotlin.jvm.functions.Function1 {
    public final String description;
    public final byte kind;

    public ActionButtonSemantics(String description, byte kind) {
        this.description = description;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        EditorOps.setName((Editor) value, description);
        return Unit.INSTANCE;
    }
}
