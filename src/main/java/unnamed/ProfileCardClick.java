/*
 * The profile card's click (kind 1): opens the profile in the editor.
 */
package unnamed;

public final class ProfileCardClick implements fg1 {
    public final ConfigCardActions actions;
    public final Device device;
    public final byte kind;

    public ProfileCardClick(ConfigCardActions actions, Device device, byte kind) {
        this.actions = actions;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public Object a() {
        return actions.onEdit.f(device.name);
    }
}
