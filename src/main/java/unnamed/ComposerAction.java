/*
 * Runs one composer operation when invoked. Mode 0 applies pending changes with two null arguments
 * and returns the unit value; mode 1 and every other mode return the composer's snapshot.
 */
package unnamed;

/**
 * Action on the captured composer, selected by mode.
 */
public final class ComposerAction implements ComposeScope {
    public final byte mode;
    public final UiComposer composer;

    /**
     * The source anchor is not stored, and this constructor always selects mode 0.
     */
    public ComposerAction(UiComposer composer, GroupAnchor source) {
        mode = 0;
        this.composer = composer;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        UiComposer composer = this.composer;
        switch (mode) {
            case 0: {
                composer.applyChanges(null, null);
                return UnitValue.instance;
            }
            case 1: {
                return composer.snapshot();
            }
            default: {
                return composer.snapshot();
            }
        }
    }

    public ComposerAction(UiComposer composer, byte mode) {
        this.mode = mode;
        this.composer = composer;
    }
}
