/*
 * Composable functions for the NFC knock screen. NfcKnockRoute resolves NfcKnockViewModel and
 * EffectViewModel, collects their state, notices and keep-other-configs flows, and remembers
 * callbacks bound to them. It runs NfcKnockPrompt to drive the knock detector, then hands an
 * NfcWriteUiState and NfcKnockCallbacks to NfcKnockDialogs, which builds a scaffold.
 * NfcKnockContent stacks NfcKnockStatusText, the keep-configs switch with NfcKnockHelpText, and
 * NfcKnockActions according to the NfcState. The functions share one pattern: open a restart
 * group, fold argument changes into a $dirty mask, skip the body when shouldExecute allows it, and
 * on exit give the restart scope a block built from the same arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class NfcKnockScreenKt {
    static {
        new NfcKnockCallbacks(
                new NoArgLambda((byte) 10),
                new NoArgLambda((byte) 11),
                new NoArgLambda((byte) 12),
                new NoArgLambda((byte) 13),
                new NoArgLambda((byte) 14),
                new OneArgLambda((byte) 15)
        );
    }

    /**
     * Feeds a remembered PromptCallback, isEnabled and the current Activity into
     * ComposeUtils.knockDetectorEffect. onDismiss and onPermissionResolved are optional, flagged
     * by values 2 and 4 of $changedDefault, and get remembered fallback lambdas when they are
     * defaulted.
     */
    public static final void NfcKnockPrompt(boolean isEnabled, ComposeScope onDismiss, UnaryFunction onPermissionResolved, UnaryFunction onKnockAccepted, UiComposer $composer, int $changed, int $changedDefault) {
        // getClass() throws NullPointerException for a null onKnockAccepted. The two optional
        // callbacks are not checked this way.
        onKnockAccepted.getClass();
        $composer.startRestartGroup(-441923856);
        // Each parameter owns a three-bit slot in $dirty: isEnabled uses mask 14, onDismiss 112,
        // onPermissionResolved 896 and onKnockAccepted 7168. In each slot the lower value means
        // unchanged and the next bit up means changed, so isEnabled adds 4 when changed and 2 when
        // not.
        int $dirty = $changed | ($composer.changed(isEnabled) ? 4 : 2);
        if (($changedDefault & 2) != 0) {
            // A defaulted onDismiss gets 48, both flags of its slot, so it can never equal the
            // changed value 32 in the check below. The 384 for onPermissionResolved works the same
            // way against 256.
            $dirty |= 48;
        } else {
            $dirty |= ($composer.changedInstance(onDismiss) ? 32 : 16);
        }
        if (($changedDefault & 4) != 0) {
            $dirty |= 384;
        } else {
            $dirty |= ($composer.changedInstance(onPermissionResolved) ? 256 : 128);
        }
        boolean knockAcceptedChanged = $composer.changedInstance(onKnockAccepted);
        $dirty |= knockAcceptedChanged ? 2048 : 1024;
        // 1170 is 2+16+128+1024, every slot reading unchanged. Only when that holds and bit 0 is
        // clear is the second argument false, letting the body be skipped.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 1171) != 1170)) {
            if (($changedDefault & 2) != 0) {
                // A defaulted onDismiss gets a NoArgLambda that is created once, stored in the
                // remembered slot and reused on later passes. ComposerDefaults.Empty marks a slot
                // not yet filled.
                Object rememberedDismiss = $composer.rememberedValue();
                if (rememberedDismiss == ComposerDefaults.Empty) {
                    rememberedDismiss = new NoArgLambda((byte) 15);
                    $composer.updateRememberedValue(rememberedDismiss);
                }
                onDismiss = (ComposeScope) rememberedDismiss;
            }
            if (($changedDefault & 4) != 0) {
                Object rememberedPermission = $composer.rememberedValue();
                if (rememberedPermission == ComposerDefaults.Empty) {
                    rememberedPermission = new OneArgLambda((byte) 16);
                    $composer.updateRememberedValue(rememberedPermission);
                }
                onPermissionResolved = (UnaryFunction) rememberedPermission;
            }
            Activity activity = (Activity) $composer.consume(LocalActivity.local);
            Boolean enabled = isEnabled;
            // The callback is rebuilt when any slot reads changed or the Activity instance
            // differs. For example, (dirty & 14) == 4 means isEnabled changed.
            boolean invalid = (($dirty & 14) == 4) | (($dirty & 112) == 32 | $composer.changedInstance(activity) | ($dirty & 896) == 256)
                    | (($dirty & 7168) == 2048);
            Object rememberedCallback = $composer.rememberedValue();
            if (invalid || rememberedCallback == ComposerDefaults.Empty) {
                PromptCallback callback = new PromptCallback(activity, onDismiss, onPermissionResolved, isEnabled, onKnockAccepted, (byte) 2);
                $composer.updateRememberedValue(callback);
                rememberedCallback = callback;
            }
            // Shifting $dirty left by 3 and masking with 112 moves isEnabled's change bits into
            // the second slot, so 4 becomes 32 and 2 becomes 16.
            ComposeUtils.knockDetectorEffect(($dirty << 3) & 112, (UnaryFunction) rememberedCallback, $composer, null, enabled, activity);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures the callbacks as they now stand, together with $changed
            // and $changedDefault.
            scope.block = new PromptLambda(isEnabled, onDismiss, onPermissionResolved, onKnockAccepted, $changed, $changedDefault);
        }
    }

    /**
     * Builds the screen body. An outer column takes the caller's modifier, fills the size, scrolls
     * vertically and is padded. Inside it, a column of fixed content width holds the status text,
     * then, for some states, the keep-other-configs switch, the help text and the action notices.
     */
    public static final void NfcKnockContent(NfcWriteUiState ui, NfcKnockCallbacks callbacks, UiModifier modifier$delegate, UiComposer $composer, int $changed, int $changedDefault) {
        // state is read from ui before anything else, so a null ui throws here.
        NfcState state = ui.state;
        callbacks.getClass();
        $composer.startRestartGroup(1375026420);
        int $dirty = $changed;
        // ui's slot is computed only when the caller left bits 1 and 2 of $changed at zero.
        // Otherwise the caller's bits are kept, and callbacks at mask 48 works the same way.
        if (($changed & 6) == 0) {
            $dirty |= ($composer.changed(ui) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ($composer.changed(callbacks) ? 32 : 16);
        }
        // modifier is optional, flagged by value 4 of $changedDefault. A defaulted modifier gets
        // 384 and is replaced by ModifierCompanion.INSTANCE inside the body.
        if (($changedDefault & 4) != 0) {
            $dirty |= 384;
        } else {
            $dirty |= ($composer.changed(modifier$delegate) ? 256 : 128);
        }
        // 146 is 2+16+128, so skipping needs ui, callbacks and modifier all unchanged and bit 0
        // clear.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 147) != 146)) {
            UiModifier emptyModifier = ModifierCompanion.INSTANCE;
            if (($changedDefault & 4) != 0) {
                modifier$delegate = emptyModifier;
            }
            ContentDimens d = (ContentDimens) $composer.consume(LocalDimensions.local);
            HorizontalAlignment alignment = ComposeNodeConstants.centerHorizontally;
            BoxLayoutParams boxLayoutParams = new BoxLayoutParams(d.sectionSpacing, false, new ErrorLog((byte) 7));
            // The chain starts from the caller's modifier: fill the maximum size, then scroll
            // vertically with a remembered scroll state, then apply the content padding.
            UiModifier modifier = StructureEncoder.padding(StructureEncoder.verticalScroll(modifier$delegate.then(Sizing.fillMaxSize), StructureEncoder.rememberScrollState($composer)), d.contentPadding);
            ColumnMeasurePolicy measurePolicy = Layouts.columnMeasurePolicy(boxLayoutParams, alignment, $composer, 48);
            // The key hash, local scope and materialized modifier are taken before startNode and
            // written into the node once it is created or reused.
            int currentCompositeKeyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalScope compositionLocalScope = $composer.currentCompositionLocalScope();
            UiModifier materializedModifier = Compose.materialize($composer, modifier);
            $composer.startNode();
            NodeConstructor constructor = NodeConstructors.layoutNode;
            // On an inserting pass a new layout node is created from the constructor; otherwise
            // the existing node is used, and the setters below update it.
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeConstants.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, $composer, measurePolicy);
            NodeSetter setLocalScope = ComposeNodeConstants.setLocalScope;
            NodeUpdater.set(setLocalScope, $composer, compositionLocalScope);
            Integer keyHash = currentCompositeKeyHash;
            NodeSetter setCompositeKeyHash = ComposeNodeConstants.setCompositeKeyHash;
            NodeUpdater.set(setCompositeKeyHash, $composer, keyHash);
            NodeUpdater.apply($composer);
            NodeSetter setModifier = ComposeNodeConstants.setModifier;
            NodeUpdater.set(setModifier, $composer, materializedModifier);
            BoxLayoutParams innerLayoutParams = new BoxLayoutParams(d.itemSpacing, true, new ErrorLog((byte) 8));
            // The inner column starts from the empty modifier rather than the caller's, so it
            // carries only its width.
            UiModifier column = Sizing.width(emptyModifier, d.contentWidth);
            ColumnMeasurePolicy measurePolicy2 = Layouts.columnMeasurePolicy(innerLayoutParams, alignment, $composer, 48);
            int currentCompositeKeyHash2 = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalScope compositionLocalScope2 = $composer.currentCompositionLocalScope();
            UiModifier materializedModifier2 = Compose.materialize($composer, column);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            // The inner column repeats the outer column's setter sequence and reuses the same
            // setters and node constructor.
            NodeUpdater.set(setMeasurePolicy, $composer, measurePolicy2);
            NodeUpdater.set(setLocalScope, $composer, compositionLocalScope2);
            NodeUpdater.set(setCompositeKeyHash, $composer, currentCompositeKeyHash2);
            NodeUpdater.apply($composer);
            NodeUpdater.set(setModifier, $composer, materializedModifier2);
            // The status text always shows and gets onOpenAppSettings as its button action.
            // NfcKnockStatusText draws that button only while Scanning.
            NfcKnockStatusText(ui.nickname, state, callbacks.onOpenAppSettings, $composer, 0);
            // The switch and help text appear only for Ready or Failed. Each branch opens and
            // closes its own keyed group, so the group structure stays balanced whichever branch
            // runs.
            if (!(state instanceof Ready) && !(state instanceof Failed)) {
                $composer.startReplaceableGroup(-341605054);
                $composer.endReplaceableGroup(false);
            } else {
                $composer.startReplaceableGroup(-341978883);
                // The switch shows ui.keepOtherConfigs and reports toggles through
                // onKeepOtherConfigsChanged.
                Buttons.labeledSwitch(Strings.stringResource(2131755306, $composer), ui.keepOtherConfigs, callbacks.onKeepOtherConfigsChanged, null, Strings.stringResource(2131755307, $composer), false, $composer, 0, 40);
                NfcKnockHelpText(0, $composer);
                $composer.endReplaceableGroup(false);
            }
            // Actions show for any state except Locked and Scanning, for example Ready, Failed,
            // Disabled and Unavailable.
            if (!(state instanceof Locked) && !(state instanceof Scanning)) {
                $composer.startReplaceableGroup(-341497763);
                // 126 is 14+112, which forwards ui's and callbacks' slots and drops bit 0 and the
                // modifier's slot.
                NfcKnockActions(ui, callbacks, $composer, $dirty & 126);
                $composer.endReplaceableGroup(false);
            } else {
                $composer.startReplaceableGroup(-341431454);
                $composer.endReplaceableGroup(false);
            }
            // There are two closes with true, one for each startNode above, and the inner column's
            // comes first.
            $composer.endReplaceableGroup(true);
            $composer.endReplaceableGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentRestart(ui, callbacks, modifier$delegate, $changed, $changedDefault);
        }
    }

    /**
     * Shows up to three notices, one for each of the showKnockNotice, showEraseNotice and
     * showOtpNotice flags in ui.notices. Each notice has its own string, icon and content lambda.
     */
    public static final void NfcKnockActions(NfcWriteUiState ui, NfcKnockCallbacks callbacks, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(-2119679477);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(ui) ? 4 : 2) | $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= ($composer.changed(callbacks) ? 32 : 16);
        }
        // 18 is 2+16, so the body is skipped only when ui and callbacks are both unchanged and bit
        // 0 is clear.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            ConfigUiState n = ui.notices;
            if (n.showKnockNotice) {
                $composer.startReplaceableGroup(1532978341);
                NfcIcons.notice(Strings.stringResource(2131755521, $composer), 2131230846, null, ComposeUtils.composableLambda(-1669210823, new CallbackNoticeLambda(callbacks, (byte) 0), $composer), $composer, 3072, 4);
                $composer.endReplaceableGroup(false);
            } else {
                $composer.startReplaceableGroup(1533426167);
                $composer.endReplaceableGroup(false);
            }
            if (n.showEraseNotice) {
                $composer.startReplaceableGroup(1533483734);
                NfcIcons.notice(Strings.stringResource(2131755517, $composer), 2131230855, null, ComposeUtils.composableLambda(-1259671518, new CallbackNoticeLambda(callbacks, (byte) 1), $composer), $composer, 3072, 4);
                $composer.endReplaceableGroup(false);
            } else {
                $composer.startReplaceableGroup(1533945975);
                $composer.endReplaceableGroup(false);
            }
            if (n.showOtpNotice) {
                $composer.startReplaceableGroup(1534010827);
                // The third notice's lambda also receives ui, while the first two get only the
                // callbacks.
                NfcIcons.notice(Strings.stringResource(2131755519, $composer), 2131230833, null, ComposeUtils.composableLambda(-180129471, new ScreenSectionLambda(callbacks, ui), $composer), $composer, 3072, 4);
                $composer.endReplaceableGroup(false);
            } else {
                $composer.startReplaceableGroup(1534606647);
                $composer.endReplaceableGroup(false);
            }
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionsLambda((byte) 11, $changed, ui, callbacks);
        }
    }

    /**
     * Places the screen in NfcScaffold, with a top bar lambda built from callbacks and a body
     * lambda built from ui and callbacks.
     */
    public static final void NfcKnockDialogs(NfcWriteUiState ui, NfcKnockCallbacks callbacks, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(2068934300);
        // Unlike NfcKnockContent, both slots are always recomputed and ORed onto $changed,
        // whatever the caller passed.
        int $dirty = $changed | ($composer.changed(ui) ? 4 : 2) | ($composer.changed(callbacks) ? 32 : 16);
        if ($composer.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            NfcScaffold.scaffold(null, ComposeUtils.composableLambda(2147205472, new TopBarLambda(callbacks, (byte) 0), $composer), null, null, null, 0, 0L, 0L, null,
                    ComposeUtils.composableLambda(1930707627, new ScreenSectionLambda(ui, callbacks), $composer), $composer, 805306416, 509);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.block = new DialogsLambda((byte) 24, $changed, ui, callbacks);
        }
    }

    /**
     * knockVm and effectsVm are replaced by view models from the current ViewModelStoreOwner,
     * except on a restart with valid defaults, which keeps the ones passed in.
     */
    public static final void NfcKnockRoute(ComposeScope onBack, NfcKnockViewModel knockVm, EffectViewModel effectsVm, UiComposer $composer, int $changed) {
        onBack.getClass();
        $composer.startRestartGroup(1803806494);
        // 144 is 16+128, which marks both view models unchanged. Against 146 below, only onBack's
        // slot and bit 0 then decide whether to skip.
        int $dirty = $changed | ($composer.changedInstance(onBack) ? 4 : 2) | 144;
        if ($composer.shouldExecute($dirty & 1, ($dirty & 147) != 146)) {
            $composer.startDefaults();
            // Bit 0 of $changed set, with defaults still valid, means the view models passed in
            // came from the last pass, so they are kept.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
            } else {
                StoreOwner vmOwner = ViewModelStoreOwners.current($composer);
                // Without a ViewModelStoreOwner in scope, ErrorLog.fail gets a message and the
                // function returns before building anything.
                if (vmOwner == null) {
                    ErrorLog.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelKey key = Coroutines.defaultKey(ViewModelHelper.getViewModelOwner(vmOwner), $composer);
                ViewModelExtras extras = ViewModelHelper.getCreationExtras(vmOwner);
                // Both view models are looked up the same way: from the owner, with a default key
                // derived from the owner and with the owner's creation extras.
                knockVm = (NfcKnockViewModel) ViewModelHelper.viewModel(ViewModelClasses.of(NfcKnockViewModel.class), vmOwner, key, extras, $composer);
                StoreOwner vmOwner2 = ViewModelStoreOwners.current($composer);
                if (vmOwner2 == null) {
                    ErrorLog.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelKey key2 = Coroutines.defaultKey(ViewModelHelper.getViewModelOwner(vmOwner2), $composer);
                ViewModelExtras extras2 = ViewModelHelper.getCreationExtras(vmOwner2);
                effectsVm = (EffectViewModel) ViewModelHelper.viewModel(ViewModelClasses.of(EffectViewModel.class), vmOwner2, key2, extras2, $composer);
            }
            $composer.endDefaults();
            // The three flows are collected as state, and their current values are read through
            // getValue further down on each pass.
            ObservedState state$delegate = FlowCompose.collectAsState(knockVm.state, $composer);
            ObservedState notices$delegate = FlowCompose.collectAsState(knockVm.notices, $composer);
            ObservedState keepOtherConfigs$delegate = FlowCompose.collectAsState(knockVm.keepOtherConfigs, $composer);
            Context context = (Context) $composer.consume(LocalContext.local);
            ConsumeEffects.observe(effectsVm, null, $composer, 56);
            // Each bound callback is remembered and rebuilt only when the knockVm instance
            // changes, so the same objects are reused across passes with the same view model.
            boolean permissionChanged = $composer.changedInstance(knockVm);
            Object rememberedPermission = $composer.rememberedValue();
            if (permissionChanged || rememberedPermission == ComposerDefaults.Empty) {
                rememberedPermission = new BiRefFunction(2, knockVm, NfcKnockViewModel.class, "onPermissionResult", "onPermissionResult(ZZ)V", 0, (byte) 5);
                $composer.updateRememberedValue(rememberedPermission);
            }
            // The launcher requests ACCESS_LOCAL_NETWORK and reports the outcome through the
            // remembered onPermissionResult reference, which takes two booleans.
            ComposeScope requestNetworkPermission = Results.rememberPermissionLauncher("android.permission.ACCESS_LOCAL_NETWORK", null, (ComposeFunction) (ComposeCallback) rememberedPermission, $composer, 2);
            // The prompt is enabled only for Ready, Failed or Unavailable.
            boolean it = (NfcState) state$delegate.getValue() instanceof Ready || (NfcState) state$delegate.getValue() instanceof Failed
                    || (NfcState) state$delegate.getValue() instanceof Unavailable;
            boolean availableChanged = $composer.changedInstance(knockVm);
            Object rememberedAvailable = $composer.rememberedValue();
            if (availableChanged || rememberedAvailable == ComposerDefaults.Empty) {
                BoundFunction availableRef = new BoundFunction(0, knockVm, NfcKnockViewModel.class, "onNfcAvailable", "onNfcAvailable()V", 0, (byte) 8);
                $composer.updateRememberedValue(availableRef);
                rememberedAvailable = availableRef;
            }
            ComposeScope onNfcAvailable = (ComposeScope) (ComposeCallback) rememberedAvailable;
            boolean unavailableChanged = $composer.changedInstance(knockVm);
            Object rememberedUnavailable = $composer.rememberedValue();
            if (unavailableChanged || rememberedUnavailable == ComposerDefaults.Empty) {
                RefFunction unavailableRef = new RefFunction(1, knockVm, NfcKnockViewModel.class, "onNfcUnavailable", "onNfcUnavailable(Z)V", 0, (byte) 11);
                $composer.updateRememberedValue(unavailableRef);
                rememberedUnavailable = unavailableRef;
            }
            UnaryFunction onNfcUnavailable = (UnaryFunction) (ComposeCallback) rememberedUnavailable;
            boolean tagChanged = $composer.changedInstance(knockVm);
            Object rememberedTag = $composer.rememberedValue();
            if (tagChanged || rememberedTag == ComposerDefaults.Empty) {
                RefFunction tagRef = new RefFunction(1, knockVm, NfcKnockViewModel.class, "onTagDiscovered", "onTagDiscovered(Landroid/nfc/Tag;)V", 0, (byte) 12);
                $composer.updateRememberedValue(tagRef);
                rememberedTag = tagRef;
            }
            // NfcKnockPrompt gets onNfcAvailable in its onDismiss slot, onNfcUnavailable in its
            // permission slot and onTagDiscovered as the knock callback. Both default flags are 0,
            // so no fallback lambda is used.
            NfcKnockPrompt(it, onNfcAvailable, onNfcUnavailable, (UnaryFunction) (ComposeCallback) rememberedTag, $composer, 0, 0);
            // The UI state is rebuilt on every pass from the nickname and the current flow values,
            // with the notices' detail passed as a field of its own.
            NfcWriteUiState state = new NfcWriteUiState(knockVm.nickname, (NfcState) state$delegate.getValue(), (ConfigUiState) notices$delegate.getValue(), ((ConfigUiState) notices$delegate.getValue()).detail, (Boolean) keepOtherConfigs$delegate.getValue());
            boolean startChanged = $composer.changedInstance(knockVm);
            Object rememberedStart = $composer.rememberedValue();
            if (startChanged || rememberedStart == ComposerDefaults.Empty) {
                rememberedStart = new BoundFunction(0, knockVm, NfcKnockViewModel.class, "enableNfcKnock", "enableNfcKnock()V", 0, (byte) 9);
                $composer.updateRememberedValue(rememberedStart);
            }
            ComposeCallback onStartKnock = (ComposeCallback) rememberedStart;
            boolean keepChanged = $composer.changedInstance(knockVm);
            Object rememberedKeep = $composer.rememberedValue();
            if (keepChanged || rememberedKeep == ComposerDefaults.Empty) {
                RefFunction keepRef = new RefFunction(1, knockVm, NfcKnockViewModel.class, "setKeepOtherConfigs", "setKeepOtherConfigs(Z)V", 0, (byte) 13);
                $composer.updateRememberedValue(keepRef);
                rememberedKeep = keepRef;
            }
            ComposeCallback onKeepOtherConfigsChanged = (ComposeCallback) rememberedKeep;
            boolean effectsChanged = $composer.changedInstance(effectsVm);
            Object rememberedShare = $composer.rememberedValue();
            if (effectsChanged || rememberedShare == ComposerDefaults.Empty) {
                // The share action goes through EffectLambda on effectsVm and is rebuilt only when
                // that instance changes.
                rememberedShare = new EffectLambda(effectsVm, (byte) 1);
                $composer.updateRememberedValue(rememberedShare);
            }
            ComposeScope onShareBackup = (ComposeScope) rememberedShare;
            boolean contextChanged = $composer.changedInstance(context);
            Object rememberedSettings = $composer.rememberedValue();
            if (contextChanged || rememberedSettings == ComposerDefaults.Empty) {
                // The app settings action holds the Context and is rebuilt when the Context
                // instance changes.
                rememberedSettings = new ContextLambda(context, (byte) 3);
                $composer.updateRememberedValue(rememberedSettings);
            }
            ComposeScope onOpenAppSettings = (ComposeScope) rememberedSettings;
            // The NFC settings slot reuses the enableNfcKnock reference remembered above.
            ComposeScope onOpenNfcSettings = (ComposeScope) onStartKnock;
            // The network permission action depends on the notices state, the context and the
            // launcher, so a change in any of the three rebuilds it.
            boolean networkChanged = $composer.changed(notices$delegate) | $composer.changedInstance(context) | $composer.changed(requestNetworkPermission);
            Object rememberedNetwork = $composer.rememberedValue();
            if (networkChanged || rememberedNetwork == ComposerDefaults.Empty) {
                rememberedNetwork = new PermissionLambda(context, requestNetworkPermission, notices$delegate, (byte) 10);
                $composer.updateRememberedValue(rememberedNetwork);
            }
            ComposeScope onRequestNetworkPermission = (ComposeScope) rememberedNetwork;
            // A new callbacks object is built on every pass, even though each callback in it is
            // remembered.
            NfcKnockCallbacks callbacks = new NfcKnockCallbacks(onBack, onShareBackup, onOpenAppSettings, onOpenNfcSettings, onRequestNetworkPermission, (UnaryFunction) onKeepOtherConfigsChanged);
            // Passing 0 leaves NfcKnockDialogs to compare both arguments itself.
            NfcKnockDialogs(state, callbacks, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenContentLambda(onBack, knockVm, effectsVm, $changed, (byte) 23);
        }
    }

    /**
     * Picks a title and body for the NfcState and draws an icon, tinted with the error colour for
     * Failed and the primary colour otherwise. It then draws the two texts and, only while
     * Scanning, a button that runs gradient.
     */
    public static final void NfcKnockStatusText(String nickname, NfcState state, ComposeScope gradient, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(200675369);
        // The slots are nickname at mask 14, state at 112 and gradient at 896, and skipping needs
        // all three unchanged.
        int $dirty = $changed | ($composer.changed(nickname) ? 4 : 2) | ($composer.changed(state) ? 32 : 16) | ($composer.changedInstance(gradient) ? 256 : 128);
        if ($composer.shouldExecute($dirty & 1, ($dirty & 147) != 146)) {
            // Singleton states are matched by equality. The Ready and Disabled bodies are
            // formatted with nickname, while the other fixed states use plain strings.
            boolean ready = Equality.areEqual(state, Ready.INSTANCE);
            Scanning scanning = Scanning.INSTANCE;
            TitleBody ui;
            if (ready) {
                $composer.startReplaceableGroup(-424492936);
                String titleText = Strings.stringResource(2131755531, $composer);
                String bodyText = Strings.formattedStringResource(2131755530, new Object[]{nickname}, $composer);
                ui = new TitleBody(titleText, bodyText);
                $composer.endReplaceableGroup(false);
            } else if (Equality.areEqual(state, Unavailable.INSTANCE)) {
                $composer.startReplaceableGroup(-424486912);
                String titleText = Strings.stringResource(2131755540, $composer);
                String bodyText = Strings.stringResource(2131755539, $composer);
                ui = new TitleBody(titleText, bodyText);
                $composer.endReplaceableGroup(false);
            } else if (Equality.areEqual(state, Disabled.INSTANCE)) {
                $composer.startReplaceableGroup(-424482568);
                String titleText = Strings.stringResource(2131755542, $composer);
                String bodyText = Strings.formattedStringResource(2131755541, new Object[]{nickname}, $composer);
                ui = new TitleBody(titleText, bodyText);
                $composer.endReplaceableGroup(false);
            } else if (Equality.areEqual(state, Locked.INSTANCE)) {
                $composer.startReplaceableGroup(-424476408);
                String titleText = Strings.stringResource(2131755529, $composer);
                String bodyText = Strings.stringResource(2131755528, $composer);
                ui = new TitleBody(titleText, bodyText);
                $composer.endReplaceableGroup(false);
            } else if (Equality.areEqual(state, scanning)) {
                $composer.startReplaceableGroup(-424471838);
                String titleText = Strings.stringResource(2131755504, $composer);
                String bodyText = Strings.stringResource(2131755503, $composer);
                ui = new TitleBody(titleText, bodyText);
                $composer.endReplaceableGroup(false);
            } else {
                // A state that matches no case calls noBranchMatched and returns before the
                // restart group is ended.
                if (!(state instanceof Failed)) {
                    $composer.startReplaceableGroup(-424494083);
                    $composer.endReplaceableGroup(false);
                    WhenErrors.noBranchMatched();
                    return;
                }
                $composer.startReplaceableGroup(-424467832);
                String titleText = Strings.stringResource(2131755513, $composer);
                // Failed's body comes from its error through errorText rather than from a string
                // resource.
                String bodyText = ViewModelHelper.errorText(((Failed) state).error, $composer);
                ui = new TitleBody(titleText, bodyText);
                $composer.endReplaceableGroup(false);
            }
            String title = (String) ui.title;
            String body = (String) ui.body;
            float iconSize = ((ContentDimens) $composer.consume(LocalDimensions.local)).iconSize;
            UiModifier modifier = Sizing.size(ModifierCompanion.INSTANCE, iconSize);
            long tint;
            if (state instanceof Failed) {
                $composer.startReplaceableGroup(-424459474);
                tint = Compose.colors($composer).error;
            } else {
                $composer.startReplaceableGroup(-424458288);
                tint = Compose.colors($composer).primary;
            }
            // Both tint branches open a group, and this single close ends whichever one ran.
            $composer.endReplaceableGroup(false);
            NfcImage.icon(2131230849, null, modifier, tint, $composer, 48, 0);
            TextAppearance style = Compose.typography($composer).titleStyle;
            NfcText.text(title, null, 0L, 0L, null, 0L, new TextDefaults(3), 0L, 0, false, 0, 0, style, $composer, 0, 0, 130046);
            TextAppearance style2 = Compose.typography($composer).bodyStyle;
            NfcText.text(body, null, Compose.colors($composer).secondaryText, 0L, null, 0L, new TextDefaults(3), 0L, 0, false, 0, 0, style2, $composer, 0, 0, 130042);
            if (Equality.areEqual(state, scanning)) {
                $composer.startReplaceableGroup(-272967169);
                // Shifting $dirty right by 6 and masking with 14 moves gradient's slot down to the
                // first slot, so 256 becomes 4 and 128 becomes 2.
                NfcCards.button(gradient, null, false, null, null, null, null, NfcIconValues.scanContent, $composer, $dirty >> 6 & 14 | 805306368);
                $composer.endReplaceableGroup(false);
            } else {
                $composer.startReplaceableGroup(-272849927);
                $composer.endReplaceableGroup(false);
            }
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenContentLambda(nickname, state, gradient, $changed, (byte) 24);
        }
    }

    /**
     * Shows a single notice with a fixed string, icon and help content, and takes no arguments
     * besides $changed.
     */
    public static final void NfcKnockHelpText(int $changed, UiComposer $composer) {
        $composer.startRestartGroup(-1898474635);
        // With no arguments to compare, the second argument is false only when $changed is 0.
        if ($composer.shouldExecute($changed & 1, $changed != 0)) {
            NfcIcons.notice(Strings.stringResource(2131755527, $composer), 2131230839, null, NfcIconValues.helpContent, $composer, 3072, 4);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.block = new HelpTextLambda($changed, (byte) 23);
        }
    }
}
