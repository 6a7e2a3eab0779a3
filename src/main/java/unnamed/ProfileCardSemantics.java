/*
 * The profile card's semantics (kind 6): the profile's name as its content description and the
 * card's click labelled with the description string ("Edit").
 */
package unnamed;

import kotlin.Unit;

public final class ProfileCardSemantics implements kotlin.jvm.functions.Function1 {
    public final String description;
    public final ConfigCardActions actions;
    public final Device device;
    public final byte kind;

    public ProfileCardSemantics(String description, ConfigCardActions actions, Device device, byte kind) {
        this.description = description;
        this.actions = actions;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Editor editor = (Editor) value;
        EditorOps.setName(editor, device.name);
        EditorOps.onClickLabel(editor, description);
        return Unit.INSTANCE;
    }
}
