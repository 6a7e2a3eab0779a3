/*
 * Draws a device card whose color pair is chosen from the device name. The card holds a row with a
 * colored box, the name and subtitle, and an options menu whose NFC entries depend on an adapter
 * being present; helpers draw a send button with progress, an action button, a chip, an info
 * dialog, an animated icon and a spaced layout for a device. Every function opens with composer.Y,
 * folds each argument into a dirty mask of three bits per parameter, and runs its body only when
 * composer.O accepts that mask, otherwise calling composer.R. Cached objects come from composer.L
 * and are rebuilt and passed to composer.g0 when they equal zb0.a or an input bit marks them
 * stale. On exit each function gives composer.r's scope, when non-null, an object built from its
 * own arguments and masks.
 */
package unnamed;

import android.content.Context;
import android.nfc.NfcAdapter;

public abstract class ProfileCardKt {
    static {
        // Builds an action set at class load; the instance is not kept.
        new ConfigCardActions(new CardStatelessLambda((byte) 14), new CardStatelessLambda((byte) 16), new CardStatelessLambda((byte) 17), new CardStatelessLambda((byte) 19), new CardStatelessLambda((byte) 20),
                new CardStatelessLambda((byte) 21), new CardStatelessLambda((byte) 22), new CardStatelessLambda((byte) 12), new CardStatelessLambda((byte) 13));
    }

    /**
     * Slot layout of dirty: exposedState 0xe, configCard 0x70, background 0x380, bottomOfCard
     * 0x1c00, animateNoNfc 0xe000; defaults bits 4, 8 and 16 mark background, bottomOfCard and
     * animateNoNfc as omitted, and their defaults are applied only when the body runs.
     */
    public static final void Screen(Device exposedState, ConfigCardActions configCard, up2 background, SendState bottomOfCard, boolean animateNoNfc, ai1 composer, int changed, int defaults) {
        composer.Y(2033282522);
        int dirty = (composer.f(exposedState) ? 4 : 2) | changed;
        // configCard is checked only when the caller left its slot in changed at zero, while
        // exposedState is always checked.
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(configCard) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        int dirtyWithModifier;
        up2 modifier;
        if (modifierDefault != 0) {
            // An omitted background fills its slot with 0x180, so no composer.f call is made for
            // it.
            dirtyWithModifier = dirty | 0x180;
            modifier = background;
        } else {
            modifier = background;
            dirtyWithModifier = dirty | (composer.f(background) ? 256 : 128);
        }
        int stateDefault = defaults & 8;
        if (stateDefault != 0) {
            dirtyWithModifier |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            // A null bottomOfCard is passed to composer.d as -1, so ordinal() is never called on
            // null.
            dirtyWithModifier |= composer.d(bottomOfCard == null ? -1 : bottomOfCard.ordinal()) ? 2048 : 1024;
        }
        int flagDefault = defaults & 0x10;
        int dirtyAll;
        if (flagDefault != 0) {
            dirtyAll = dirtyWithModifier | 0x6000;
        } else {
            dirtyAll = dirtyWithModifier | (composer.g(animateNoNfc) ? 16384 : 8192);
        }
        SendState sendState;
        // Worked number: if all five slots hold their lower value, dirty is 2|16|128|1024|8192 =
        // 9362, and with bit 0 clear the second argument is false; a filled slot of an omitted
        // parameter masks to the same bit as the lower value, so omission alone does not make it
        // true.
        if (composer.O(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
            // Defaults are resolved only inside this branch, so the skip branch keeps the caller's
            // raw arguments.
            if (modifierDefault != 0) {
                modifier = rp2.g;
            }
            if (stateDefault != 0) {
                sendState = SendState.IDLE;
            } else {
                sendState = bottomOfCard;
            }
            if (flagDefault != 0) {
                animateNoNfc = false;
            }
            Dimens dimens = (Dimens) composer.j(DimensKt.LocalDimens);
            String name = exposedState.name;
            r80 colorScheme = ((om2) composer.j(qm2.a)).a;
            // One of three color pairs, picked from the name's hash
            int floorMod = Math.floorMod(name.hashCode(), 3);
            ColorPair colorPair;
            if (floorMod != 0) {
                if (floorMod != 1) {
                    colorPair = new ColorPair(colorScheme.l, colorScheme.m);
                } else {
                    colorPair = new ColorPair(colorScheme.h, colorScheme.i);
                }
            } else {
                colorPair = new ColorPair(colorScheme.c, colorScheme.d);
            }
            String description = xz3.O(2131755009, composer);
            int actionsChanged = dirtyAll & 0x70;
            int deviceChanged = dirtyAll & 0xe;
            // The click lambda is rebuilt only when configCard's slot is 32 or exposedState's slot
            // is 4, the higher value of each slot, or when nothing is cached yet.
            int clickInvalid = (actionsChanged == 32 ? 1 : 0) | (deviceChanged == 4 ? 1 : 0);
            Object onClick = composer.L();
            p30 empty = zb0.a;
            if (clickInvalid != 0 || onClick == empty) {
                onClick = new ProfileCardClick(configCard, exposedState, (byte) 1);
                composer.g0(onClick);
            }
            kotlin.jvm.functions.Function0 onClickAction = (kotlin.jvm.functions.Function0) onClick;
            up2 cardModifier = o34.c(modifier, 1.0F);
            // The semantics also depend on the description string, so a new description rebuilds
            // ProfileCardSemantics even when both objects are unchanged.
            boolean semanticsInvalid = composer.f(description) | actionsChanged == 32 | deviceChanged == 4;
            Object semantics = composer.L();
            if (semanticsInvalid || semantics == empty) {
                semantics = new ProfileCardSemantics(description, configCard, exposedState, (byte) 6);
                composer.g0(semantics);
            }
            // The content lambda captures sendState and animateNoNfc after defaults are resolved,
            // so omitted values reach ProfileCardBody as IDLE and false.
            pv1.h(onClickAction, qx3.a(cardModifier, false, (kotlin.jvm.functions.Function1) semantics), false, null, null, null,
                    rm2.U(1873126748, new ProfileCardBody(dimens, exposedState, colorPair, configCard, animateNoNfc, sendState), composer), composer, 12582912);
        } else {
            // Nothing is drawn here and sendState takes the caller's bottomOfCard, even when
            // defaults marks it omitted.
            composer.R();
            sendState = bottomOfCard;
        }
        // A non-null scope receives ProfileCardRestart, built from the resolved modifier and sendState plus the
        // original changed and defaults masks.
        pj3 scope = composer.r();
        if (scope != null) {
            scope.d = new ProfileCardRestart(exposedState, configCard, modifier, sendState, animateNoNfc, changed, defaults);
        }
    }

    /**
     * Each parameter is checked unconditionally, so changed only adds bits.
     */
    public static final void Content(Device state, ColorPair colors, ConfigCardActions eventSink, ai1 composer, int changed) {
        composer.Y(-99331656);
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.f(colors) ? 32 : 16) | (composer.f(eventSink) ? 256 : 128);
        // 0x93 against 146 (2|16|128) is false only when bit 0 is clear and all three slots hold
        // their lower value.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            ow verticalAlignment = xk3.r;
            gp3 rowPolicy = fp3.a(zm.a, verticalAlignment, composer, 48);
            // The key, local map and modifier are read before composer.a0 and written after it,
            // through xk3.I, H and J, then in4.h, then G.
            int compositeKey = Long.hashCode(composer.U);
            h93 localMap = composer.l();
            rp2 companion = rp2.g;
            up2 rowModifier = ct4.O(composer, companion);
            composer.a0();
            boolean inserting = composer.T;
            ov0 factory = m72.V;
            // composer.T picks composer.k(factory) or composer.j0(); the in4.i writes below follow
            // either path.
            if (inserting) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            xa0 setMeasurePolicy = xk3.I;
            in4.i(setMeasurePolicy, composer, rowPolicy);
            xa0 setLocalMap = xk3.H;
            in4.i(setLocalMap, composer, localMap);
            Integer key = compositeKey;
            xa0 setCompositeKey = xk3.J;
            in4.i(setCompositeKey, composer, key);
            in4.h(composer);
            xa0 setModifier = xk3.G;
            in4.i(setModifier, composer, rowModifier);
            // The leading box is colored from colors.container and colors.content, and its content
            // comes from InitialOrDetailsLambda(state).
            vb4.a(null, vo3.a, colors.container, colors.content, 0.0F, null, rm2.U(-587335847, new InitialOrDetailsLambda(state), composer), composer, 12582912, 113);
            // The column modifier starts from n82(1.0F, true) and adds the Dimens padding through
            // ct4.W.
            up2 columnModifier = ct4.W(new n82(1.0F, true), ((Dimens) composer.j(DimensKt.LocalDimens)).padding, 0.0F, 2);
            c90 columnPolicy = a90.a(zm.c, xk3.t, composer, 0);
            int columnKey = Long.hashCode(composer.U);
            h93 columnLocalMap = composer.l();
            up2 columnMaterialized = ct4.O(composer, columnModifier);
            composer.a0();
            if (composer.T) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            in4.i(setMeasurePolicy, composer, columnPolicy);
            in4.i(setLocalMap, composer, columnLocalMap);
            // n43.t takes columnKey and setCompositeKey in place of the separate key write and
            // in4.h call used for the row.
            n43.t(columnKey, composer, setCompositeKey, composer);
            in4.i(setModifier, composer, columnMaterialized);
            String name = state.name;
            u01 theme = qm2.a;
            ok4 titleStyle = ((om2) composer.j(theme)).b.g;
            int textOverflow = y71.S(composer);
            // The title's CardStatelessLambda(15) semantics object depends on no input, so it is built once and
            // reused.
            Object semantics = composer.L();
            if (semantics == zb0.a) {
                semantics = new CardStatelessLambda((byte) 15);
                composer.g0(semantics);
            }
            qj4.b(name, qx3.a(companion, false, (kotlin.jvm.functions.Function1) semantics), 0L, 0L, null, 0L, null, 0L, 2, false, textOverflow, 0, titleStyle, composer, 0, 384, 110588);
            String subtitle = state.subtitle;
            ok4 subtitleStyle = ((om2) composer.j(theme)).b.k;
            qj4.b(subtitle, null, ((om2) composer.j(theme)).a.s, 0L, null, 0L, null, 0L, 2, false, y71.S(composer), 0, subtitleStyle, composer, 0, 384, 110586);
            // Each a0 above is matched by one p(true): this one follows the column's texts, and
            // the next follows OptionsMenu.
            composer.p(true);
            // dirty & 0x380 forwards eventSink's slot as is, because OptionsMenu takes onEvent
            // third at the same 0x380 slot; name and type get no forwarded bits and are checked
            // again there.
            OptionsMenu(state.name, state.type, eventSink, composer, dirty & 0x380);
            composer.p(true);
        } else {
            composer.R();
        }
        pj3 scope = composer.r();
        if (scope != null) {
            scope.d = new CardPartRestart(state, colors, eventSink, changed, (byte) 5);
        }
    }

    public static final void OptionsMenu(String exitText, ActionForMethod sendPhase, ConfigCardActions onEvent, ai1 composer, int changed) {
        composer.Y(348915903);
        // sendPhase must be non-null, since its ordinal is read for composer.d.
        int dirty = changed | (composer.f(exitText) ? 4 : 2) | (composer.d(sendPhase.ordinal()) ? 32 : 16) | (composer.f(onEvent) ? 256 : 128);
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            Object expandedHolder = composer.L();
            p30 empty = zb0.a;
            if (expandedHolder == empty) {
                // The expanded holder starts at Boolean.FALSE and is created once; both OptionsMenuToggle lambdas
                // below share it.
                expandedHolder = g71.J(Boolean.FALSE);
                composer.g0(expandedHolder);
            }
            xs2 expanded = (xs2) expandedHolder;
            Context context = (Context) composer.j(nb.b);
            // Inspection mode forces nfcAvailable to false without calling
            // NfcAdapter.getDefaultAdapter, which returns null on devices without NFC.
            boolean inspectionMode = (Boolean) composer.j(at1.a);
            boolean contextChanged = composer.f(context);
            Object nfcHolder = composer.L();
            // The NFC flag is recomputed whenever the Context changes; otherwise the cached
            // Boolean is reused.
            if (contextChanged || nfcHolder == empty) {
                // NFC actions need an adapter on the device
                nfcHolder = !inspectionMode && NfcAdapter.getDefaultAdapter(context) != null;
                composer.g0(nfcHolder);
            }
            boolean nfcAvailable = (Boolean) nfcHolder;
            // Only ActionForMethod.WAKE_ON_LAN makes notWakeOnLan false; it goes with nfcAvailable and
            // the expanded holder into the OptionsMenuEntries content lambda.
            boolean notWakeOnLan = sendPhase != ActionForMethod.WAKE_ON_LAN;
            ym2 boxPolicy = uy.c(xk3.h, false);
            int compositeKey = Long.hashCode(composer.U);
            h93 localMap = composer.l();
            up2 boxModifier = ct4.O(composer, rp2.g);
            composer.a0();
            if (composer.T) {
                composer.k(m72.V);
            } else {
                composer.j0();
            }
            in4.i(xk3.I, composer, boxPolicy);
            in4.i(xk3.H, composer, localMap);
            Integer key = compositeKey;
            in4.i(xk3.J, composer, key);
            in4.h(composer);
            in4.i(xk3.G, composer, boxModifier);
            Object openMenu = composer.L();
            if (openMenu == empty) {
                // OptionsMenuToggle(expanded, 6) and OptionsMenuToggle(expanded, 7) capture only the holder, so each is built
                // once and never rebuilt.
                openMenu = new OptionsMenuToggle(expanded, (byte) 6);
                composer.g0(openMenu);
            }
            xz3.a((kotlin.jvm.functions.Function0) openMenu, null, false, null, null, rm2.U(1908428387, new OptionsButtonIcon(exitText, (byte) 2), composer), composer, 1572870, 62);
            // isExpanded is read from the holder each time this body runs and is passed first to
            // pv1.f.
            boolean isExpanded = (Boolean) expanded.getValue();
            Object closeMenu = composer.L();
            if (closeMenu == empty) {
                closeMenu = new OptionsMenuToggle(expanded, (byte) 7);
                composer.g0(closeMenu);
            }
            pv1.f(isExpanded, (kotlin.jvm.functions.Function0) closeMenu, null, null, null, null, 0L, 0.0F,
                    rm2.U(1685519850, new OptionsMenuEntries(onEvent, exitText, notWakeOnLan, nfcAvailable, expanded), composer), composer, 48);
            composer.p(true);
        } else {
            composer.R();
        }
        pj3 scope = composer.r();
        if (scope != null) {
            scope.d = new CardPartRestart(exitText, sendPhase, onEvent, changed, (byte) 7);
        }
    }

    public static final void DetailsFlow(Device launcherState, ai1 composer, int changed) {
        composer.Y(-266395679);
        int dirty = (composer.f(launcherState) ? 4 : 2) | changed;
        // With one parameter, the body is skipped only when bit 0 is clear and launcherState's
        // slot holds 2.
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            u01 localDimens = DimensKt.LocalDimens;
            float horizontalSpacing = ((Dimens) composer.j(localDimens)).padding;
            // Both arrangements take the same Dimens padding, so the horizontal and vertical
            // spacings are equal.
            xm horizontalArrangement = new xm(horizontalSpacing, true, new c8((byte) 8));
            float verticalSpacing = ((Dimens) composer.j(localDimens)).padding;
            j31.d(null, horizontalArrangement, new xm(verticalSpacing, true, new c8((byte) 8)), null, 0, 0,
                    rm2.U(1249003590, new DetailChipsOrKnockLabel(launcherState, (byte) 1), composer), composer, 1572864, 57);
        } else {
            composer.R();
        }
        pj3 scope = composer.r();
        if (scope != null) {
            // This InitialOrDetailsLambda takes launcherState and changed, a different constructor from the
            // InitialOrDetailsLambda(state) used for the box in Content.
            scope.d = new InitialOrDetailsLambda(launcherState, changed);
        }
    }

    public static final void SendButton(String exitText, SendState errorPhase, kotlin.jvm.functions.Function1 onEvent, ai1 composer, int changed) {
        composer.Y(2111682768);
        // onEvent is checked with composer.h and errorPhase through its ordinal, so errorPhase
        // must be non-null.
        int dirty = changed | (composer.f(exitText) ? 4 : 2) | (composer.d(errorPhase.ordinal()) ? 32 : 16) | (composer.h(onEvent) ? 256 : 128);
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            String description = xz3.P(2131755010, new Object[]{exitText}, composer);
            int ordinal = errorPhase.ordinal();
            String stateDescription;
            // Ordinal 0 gives no state description, while 1 and 2 read resources 2131755011 and
            // 2131755012; each branch closes its own composer.X group with p(false).
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Any other ordinal closes its group and throws NoWhenBranchMatchedException before the
                        // scope is assigned.
                        composer.X(2102582262);
                        composer.p(false);
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    composer.X(2102586968);
                    stateDescription = xz3.O(2131755012, composer);
                    composer.p(false);
                } else {
                    composer.X(2102584667);
                    stateDescription = xz3.O(2131755011, composer);
                    composer.p(false);
                }
            } else {
                composer.X(755578317);
                composer.p(false);
                stateDescription = null;
            }
            u01 theme = qm2.a;
            to3 shape = ((om2) composer.j(theme)).c.b;
            up2 buttonModifier = o34.c(rp2.g, 1.0F);
            // KnockButtonSemantics(description, stateDescription) is rebuilt when either string changes; a null
            // stateDescription is still checked as an input.
            boolean semanticsInvalid = composer.f(description) | composer.f(stateDescription);
            Object semantics = composer.L();
            p30 empty = zb0.a;
            if (semanticsInvalid || semantics == empty) {
                semantics = new KnockButtonSemantics(description, stateDescription, (byte) 11);
                composer.g0(semantics);
            }
            up2 modifier = qx3.a(buttonModifier, false, (kotlin.jvm.functions.Function1) semantics);
            long primaryColor = ((om2) composer.j(theme)).a.a;
            int stateChanged = dirty & 0x70;
            // This group encloses the progress holder, the effect and the optional draw modifier,
            // and it is closed by the p(false) after them.
            composer.X(1948446206);
            Object progressHolder = composer.L();
            if (progressHolder == empty) {
                // progress starts at 0.0F and is created only once, so a change of errorPhase does
                // not replace it.
                progressHolder = ep4.a(0.0F);
                composer.g0(progressHolder);
            }
            eh progress = (eh) progressHolder;
            // Trace: if errorPhase's slot in changed is 32, then 32 ^ 48 = 16 is not above 32 and
            // the (dirty & 0x30) == 32 test decides; if it is 0, then 0 ^ 48 = 48 is above 32 and
            // composer.d on the ordinal decides.
            boolean effectInvalid = composer.h(progress) | ((stateChanged ^ 0x30) > 32 && composer.d(errorPhase.ordinal()) || (dirty & 0x30) == 32);
            Object effect = composer.L();
            if (effectInvalid || effect == empty) {
                effect = new KnockProgressEffect(progress, errorPhase, null, (byte) 3);
                composer.g0(effect);
            }
            // ep4.k receives errorPhase along with the KnockProgressEffect effect, which captures progress and
            // errorPhase.
            ep4.k((kotlin.jvm.functions.Function2) effect, composer, errorPhase);
            // No draw modifier is added in IDLE; any other state chains KnockProgressDraw(sending, progress,
            // primaryColor) onto the semantics modifier, with sending true only for SENDING.
            if (errorPhase != SendState.IDLE) {
                boolean sending;
                if (errorPhase == SendState.SENDING) {
                    sending = true;
                } else {
                    sending = false;
                }
                boolean drawInvalid = composer.g(sending) | composer.h(progress) | composer.e(primaryColor);
                Object draw = composer.L();
                if (drawInvalid || draw == empty) {
                    draw = new KnockProgressDraw(sending, progress, primaryColor);
                    composer.g0(draw);
                }
                modifier = lo3.z(modifier, (kotlin.jvm.functions.Function1) draw);
            }
            composer.p(false);
            // The click lambda is rebuilt when onEvent's slot is 256 or exitText's slot is 4.
            int clickInvalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
            Object onClick = composer.L();
            if (clickInvalid != 0 || onClick == empty) {
                onClick = new CardButtonClick(onEvent, exitText, (byte) 2);
                composer.g0(onClick);
            }
            rm2.d((kotlin.jvm.functions.Function0) onClick, modifier, false, shape, null, null, null, null, rm2.U(-1972234048, new DetailChipsOrKnockLabel(errorPhase, (byte) 2), composer), composer,
                    805306368, 500);
        } else {
            composer.R();
        }
        pj3 scope = composer.r();
        if (scope != null) {
            scope.d = new CardPartRestart(exitText, errorPhase, onEvent, changed, (byte) 6);
        }
    }

    public static final void KnockIcon(boolean active, ai1 composer, int changed) {
        composer.Y(821795687);
        int dirty = (composer.g(active) ? 4 : 2) | changed;
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            Boolean target = active;
            Object transition = composer.L();
            if (transition == zb0.a) {
                transition = new CardStatelessLambda((byte) 18);
                composer.g0(transition);
            }
            // dirty & 0xe forwards active's slot to ct4.b, and CardStatelessLambda(18), built once, is passed third
            // with the label knockIcon.
            ct4.b(target, null, (kotlin.jvm.functions.Function1) transition, null, "knockIcon", null, composer, dirty & 0xe | 0x186180);
        } else {
            composer.R();
        }
        pj3 scope = composer.r();
        if (scope != null) {
            scope.d = new KnockIconRestart(active, changed, (byte) 0);
        }
    }

    public static final void InfoDialog(int titleRes, int textRes, kotlin.jvm.functions.Function0 onDismiss, ai1 composer, int changed) {
        composer.Y(-1709093232);
        int dirty = changed | (composer.d(titleRes) ? 4 : 2) | (composer.d(textRes) ? 32 : 16) | (composer.h(onDismiss) ? 256 : 128);
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            // dirty >> 3 & 0x70 moves onDismiss's slot from 0x380 to 0x70, matching its second
            // position in pv1.g; a slot value of 256 becomes 32.
            pv1.g(rm2.U(-547028384, new InfoDialogText(titleRes, (byte) 1), composer), onDismiss, null, rm2.U(-2054680285, new InfoDialogText(textRes, (byte) 2), composer),
                    false, null, null, composer, dirty >> 3 & 0x70 | 0xc06, 500);
        } else {
            composer.R();
        }
        pj3 scope = composer.r();
        if (scope != null) {
            scope.d = new InfoDialogRestart(titleRes, textRes, onDismiss, changed, (byte) 0);
        }
    }

    public static final void LabelChip(String fieldLabel, String hint, ai1 composer, int changed, int defaults) {
        composer.Y(1295629526);
        int dirty = (composer.f(fieldLabel) ? 4 : 2) | changed;
        int hintDefault = defaults & 2;
        int dirtyWithHint;
        String hintValue;
        // An omitted hint fills its slot with 0x30, and hintValue becomes null only inside the
        // body; the skip branch keeps the caller's hint.
        if (hintDefault != 0) {
            dirtyWithHint = dirty | 0x30;
            hintValue = hint;
        } else {
            hintValue = hint;
            dirtyWithHint = dirty | (composer.f(hint) ? 32 : 16);
        }
        // 0x13 against 18 (2|16) is false only when bit 0 is clear and both slots hold their lower
        // value.
        if (composer.O(dirtyWithHint & 1, (dirtyWithHint & 0x13) != 18)) {
            if (hintDefault != 0) {
                hintValue = null;
            }
            u01 theme = qm2.a;
            long color = ((om2) composer.j(theme)).a.h;
            // LabelChipContent captures hintValue and fieldLabel, so an omitted hint reaches the chip content as
            // null.
            vb4.a(null, ((om2) composer.j(theme)).c.b, color, 0L, 0.0F, null, rm2.U(1713652379, new LabelChipContent(hintValue, fieldLabel, (byte) 16), composer), composer,
                    12582912, 121);
        } else {
            composer.R();
        }
        pj3 scope = composer.r();
        if (scope != null) {
            // LabelChipRestart receives the resolved hintValue together with the original changed and defaults
            // masks.
            scope.d = new LabelChipRestart(changed, defaults, fieldLabel, hintValue);
        }
    }

    public static final void ActionButton(String exitText, boolean disabled, kotlin.jvm.functions.Function1 onEvent, ai1 composer, int changed) {
        composer.Y(-1722535608);
        int dirty = changed | (composer.f(exitText) ? 4 : 2) | (composer.g(disabled) ? 32 : 16) | (composer.h(onEvent) ? 256 : 128);
        int unchanged = 0;
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            String description = xz3.P(2131755021, new Object[]{exitText}, composer);
            // enabled, the inverse of disabled, goes to rm2.d, while WakeButtonLabel gets disabled as is.
            boolean enabled = !disabled;
            to3 shape = ((om2) composer.j(qm2.a)).c.b;
            up2 buttonModifier = o34.c(rp2.g, 1.0F);
            boolean descriptionChanged = composer.f(description);
            Object semantics = composer.L();
            p30 empty = zb0.a;
            // The ActionButtonSemantics semantics object depends only on the formatted description and is rebuilt
            // when that string changes.
            if (descriptionChanged || semantics == empty) {
                semantics = new ActionButtonSemantics(description, (byte) 3);
                composer.g0(semantics);
            }
            up2 modifier = qx3.a(buttonModifier, false, (kotlin.jvm.functions.Function1) semantics);
            // unchanged is 0 and serves as the false value, like the literal 0 in the first term.
            int clickInvalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : unchanged);
            Object onClick = composer.L();
            if (clickInvalid != 0 || onClick == empty) {
                onClick = new CardButtonClick(onEvent, exitText, (byte) 1);
                composer.g0(onClick);
            }
            rm2.d((kotlin.jvm.functions.Function0) onClick, modifier, enabled, shape, null, null, null, null, rm2.U(1621072728, new WakeButtonLabel(disabled), composer), composer, 805306368, 496);
        } else {
            composer.R();
        }
        pj3 scope = composer.r();
        if (scope != null) {
            scope.d = new ActionButtonRestart(exitText, disabled, onEvent, changed, (byte) 2);
        }
    }
}
