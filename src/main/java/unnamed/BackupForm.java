/*
 * Text field composable in which the caller owns the text and the field keeps its own selection
 * and composition in remembered state. Each pass merges the value argument into that state, syncs
 * the result through an effect, and routes edits through a remembered handler built from
 * onValueChange, the field state and the last value seen. Keyboard options and line limits are
 * derived from the arguments before everything goes to FormLayout.layout. The restart block lets
 * the composer call the function again with the same arguments.
 */
package unnamed;

public abstract class BackupForm {
   static {
      Layouts.sizeOf(40.0F, 40.0F);
   }

   public static final void BackupFormContent(String value, Transform onValueChange, Modifier2 modifier, boolean enabled, boolean readOnly, Spacing textStyle, FieldOptions options, Theme actions, boolean singleLine, int maxLines, int minLines, Placeholder transformation, Transform onLayout, InteractionTracker interaction, Keyboard cursor, ComposeCallback decoration, Composer composer, int changed) {
      composer.startRestartGroup(2026950908);
      // change flags for the composer, two bits per parameter
      int dirty = changed | (composer.changed(value) ? 4 : 2) | (composer.changedInstance(onValueChange) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128) | (composer.changed(enabled) ? 2048 : 1024);
      int flags = dirty | (composer.changed(readOnly) ? 16384 : 8192) | (composer.changed(textStyle) ? 131072 : 65536) | (composer.changed(options) ? 1048576 : 524288)
            | (composer.changed(actions) ? 8388608 : 4194304) | (composer.changed(singleLine) ? 67108864 : 33554432) | (composer.changed(maxLines) ? 536870912 : 268435456);
      int extraFlags = 0x30000 | (composer.changed(minLines) ? 4 : 2) | (composer.changed(transformation) ? 32 : 16) | 0x180 | (composer.changed(interaction) ? 2048 : 1024)
            | (composer.changed(cursor) ? 16384 : 8192);
      Transform layoutCallback;
      // composer.N receives the low bit of the incoming flags and whether any checked parameter's
      // bits differ from the unchanged pattern; when it returns false the body is skipped and
      // onLayout is kept.
      if (composer.N(flags & 1, (0x12492493 & flags) != 306783378 || (extraFlags & 0x12493) != 74898)) {
         composer.startDefaults();
         SlotMarker empty = Slots.EMPTY;
         // Defaults are reused only when the caller's bit 0 is set and the composer reports them
         // still valid; otherwise the layout callback becomes a remembered DefaultFactory and the
         // onLayout argument is not used.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            layoutCallback = onLayout;
         } else {
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new DefaultFactory((byte)22);
               composer.updateRememberedValue(remembered);
            }

            layoutCallback = (Transform)remembered;
         }

         composer.endDefaults();
         // Created only on the first pass, so later value arguments never reset it, and the stored
         // selection and composition carry over.
         Object stateHolder = composer.rememberedValue();
         if (stateHolder == empty) {
            stateHolder = StateFactory.mutableStateOf(new FieldValue(value, 0L, 6));
            composer.updateRememberedValue(stateHolder);
         }

         MutableState fieldState = (MutableState)stateHolder;
         FieldValue current = (FieldValue)fieldState.getValue();
         long selection = current.selection;
         SelectionRange composition = current.composition;
         AnnotatedText text = new AnnotatedText(value);
         FieldValue merged = new FieldValue(text, selection, composition);
         boolean mergedChanged = composer.changed(merged);
         Object syncer = composer.rememberedValue();
         if (mergedChanged || syncer == empty) {
            syncer = new StateSync(merged, fieldState, (byte)7);
            composer.updateRememberedValue(syncer);
         }

         ModifierUtils.effect((ValueSupplier)syncer, composer);
         // The value slot holds 4 when composer.changed(value) was true, so a new value argument
         // replaces the remembered last-value state.
         int valueChanged = (flags & 0xe) == 4 ? 1 : 0;
         Object lastValueHolder = composer.rememberedValue();
         if (valueChanged != 0 || lastValueHolder == empty) {
            lastValueHolder = StateFactory.mutableStateOf(value);
            composer.updateRememberedValue(lastValueHolder);
         }

         MutableState lastValue = (MutableState)lastValueHolder;
         options.getClass();
         Object defaultIme = ImeOptions.DEFAULT;
         Boolean autoCorrect = options.autoCorrect;
         boolean autoCorrectEnabled = autoCorrect != null ? autoCorrect.booleanValue() : true;
         int typeValue = options.keyboardType;
         InputType inputType = new InputType(typeValue);
         if (typeValue == 0) {
            inputType = null;
         }

         // A null autoCorrect counts as enabled; a keyboardType of 0 is treated as unset and
         // becomes 1, while any other number passes through.
         int keyboardType = inputType != null ? inputType.value : 1;
         LocaleSet locales = LocaleSet.EMPTY;
         ImeOptions imeOptions = new ImeOptions(singleLine, 0, autoCorrectEnabled, keyboardType, 1, locales);
         boolean softWrap = !singleLine;
         // With singleLine true, both line limits are forced to 1 and soft wrap is off, whatever
         // minLines and maxLines hold.
         int minLineLimit = singleLine ? 1 : minLines;
         int maxLineLimit = singleLine ? 1 : maxLines;
         // The handler is rebuilt when the last-value state is a new object or onValueChange was
         // reported as a changed instance (32 in its slot).
         boolean handlerChanged = composer.changed(lastValue) | (flags & 0x70) == 32;
         Object handler = composer.rememberedValue();
         if (handlerChanged || handler == empty) {
            handler = new ValueChangeHandler(onValueChange, fieldState, lastValue);
            composer.updateRememberedValue(handler);
         }

         Transform onChange = (Transform)handler;
         int shifted = extraFlags << 9;
         // The last two ints repack this function's change bits into the slot positions of
         // FormLayout.layout's parameters, so reordering either parameter list means recomputing
         // these masks.
         FormLayout.layout(merged, onChange, modifier, textStyle, transformation, layoutCallback, interaction, cursor, softWrap, maxLineLimit, minLineLimit, imeOptions, actions, enabled, readOnly, decoration, composer,
               flags & 0x380 | flags >> 6 & 0x1c00 | shifted & 0xe000 | 0x30000 | 0x380000 & shifted | shifted & 0x1c00000,
               flags & 0xe000 | (flags >> 15 & 0x380 | flags & 0x1c00) | 0x30000);
      } else {
         composer.skipToGroupEnd();
         layoutCallback = onLayout;
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new FormRestartBlock(value, onValueChange, modifier, enabled, readOnly, textStyle, options, actions, singleLine, maxLines, minLines, transformation, layoutCallback, interaction, cursor, decoration, changed);
      }
   }
}
