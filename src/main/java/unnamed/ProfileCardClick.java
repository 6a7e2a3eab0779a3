/*
 * The profile card's click (kind 1): opens the profile in the editor.
 */
package unnamed;

public final class ProfileCardClick implements kotlin.jvm.functions.Function0 {
    public final ConfigCardActions actions;
    public final Device device;
    public final byte kind;

    public ProfileCardClick(ConfigCardActions actions, Device device, byte kind) {
        this.actions = actions;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return actions.onEdit.invoke(device.name);
    }
}
