/*
 * Runs one of two composition tasks chosen by mode. Mode 0 keeps the owner's selection delegate in
 * step with the current local setting: it creates the delegate when the setting appears and
 * removes it when the setting disappears. Any other mode reads the setting and returns a fixed
 * fallback value. A mode 0 updater builds a mode 1 updater and hands it to each new selection
 * state.
 */
package unnamed;

public final class SelectionUpdater implements ComposeScope {

    public final byte mode;
    public final ComposeFunctionOwner owner;

    public SelectionUpdater(ComposeFunctionOwner owner, byte mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object run() {

        byte mode = this.mode;
        ComposeFunctionOwner owner = this.owner;

        switch (mode) {
            case 0:
                {
                    LocalSetting setting = (LocalSetting) LocalValues.current(owner, LocalSettingKeys.SETTING);
                    
                    SelectionState currentSelection = owner.state;

                    // Adds or removes the selection delegate depending on whether the setting is present.
                    if (setting == null) {
                        if (currentSelection != null) {
                            owner.removeDelegate(currentSelection);
                        }
                        // Clearing state lets a later run build a fresh delegate if the setting
                        // comes back.
                        owner.state = null;
                    } else if (currentSelection == null) {
                        // Reached only when the setting is present and no state exists yet, so
                        // repeated runs add at most one delegate.
                        SelectionCallback callback = new SelectionCallback(owner);
                        SelectionUpdater updater = new SelectionUpdater(owner, (byte) 1);
                        SourceState x = owner.interaction;
                        boolean y = owner.clipped;
                        float z = owner.extent;
                        TimingSpec defaultSpec = SelectionDefaults.DEFAULT;
                        SelectionState selectionState = new SelectionState(x, y, z, callback, updater);
                        owner.addDelegate(selectionState);
                        owner.state = selectionState;
                    }

                    return UnitValue.INSTANCE;
                }
            default:
                {
                    LocalSetting setting = (LocalSetting) LocalValues.current(owner, LocalSettingKeys.SETTING);
                    return DefaultValues.FALLBACK;
                }
        }
    }
}
