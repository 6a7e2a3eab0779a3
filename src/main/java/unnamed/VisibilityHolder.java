/*
 * Keeps visible and enabled flags as observable state, and Content connects them to composition.
 * Content remembers one state reference, then launches a suspend effect keyed on this holder while
 * either flag is true. When both flags are false it emits an empty group, so no effect is
 * launched. Afterwards it registers a restart block so the function can rerun on its own.
 */
package unnamed;

public final class VisibilityHolder {
    public final ItemVector items = new ItemVector(0, new ItemEntry[16]);
    public final ObservableState visible = StateFactory.create(Boolean.FALSE);
    public long lastChangeTime = Long.MIN_VALUE;
    public final ObservableState enabled = StateFactory.create(Boolean.TRUE);

    public final void Content(int changed, ComposeContext composer) {
        composer.startRestartGroup(-318043801);
        // Example: if the caller passes 0 and the holder is unchanged, dirty is 2 and (dirty & 3)
        // == 2 allows skipping. A changed holder gives 4, which forces execution.
        int dirty = (composer.changed(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Object remembered = composer.rememberedValue();
            TaggedObject empty = ComposeSentinels.EMPTY;
            // EMPTY marks a slot that has never been written, so the state is created only on the
            // first composition and reused after that.
            if (remembered == empty) {
                remembered = StateFactory.create(null);
                composer.updateRememberedValue(remembered);
            }
            MutableStateRef stateRef = (MutableStateRef) remembered;
            if (!(Boolean) this.enabled.getValue() && !(Boolean) this.visible.getValue()) {
                composer.startReplaceGroup(-143455237);
                composer.endReplaceGroup(false);
            } else {
                // Effect keyed on this holder, recreated when it changes
                composer.startReplaceGroup(-144841960);
                boolean selfChanged = composer.changed(this);
                Object effect = composer.rememberedValue();
                // Rebuilt when this holder changes, so the launched block always sees the current
                // holder and the remembered state.
                if (selfChanged || effect == empty) {
                    effect = new SuspendBlock(stateRef, this, null, (byte) 4);
                    composer.updateRememberedValue(effect);
                }
                Effects.launch((BinaryFunction) effect, composer, this);
                composer.endReplaceGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Captures the same changed value, so a restart repeats this call for this holder
            // only.
            scope.updateBlock = new RestartLambda(this, changed, (byte) 23);
        }
    }
}
