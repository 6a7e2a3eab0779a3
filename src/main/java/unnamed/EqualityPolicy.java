/*
 * Combines several unrelated jobs in one class whose byte kind decides how equivalent and toString
 * behave: kind 7 never matches, kind 14 matches by identity, and the other kinds defer to
 * Shared.areEqual. Static helpers build input-field colour sets and cache them on the colour
 * scheme, map knock outcomes to coded error info, and read and write a typed preference map
 * through a message that has one value case per type. Instance methods provide menu callbacks that
 * do nothing, window metrics taken either from an Activity or from the display's real size, store
 * clearing, and drawing for an input container, a decoration box and a drawable image. The drawing
 * methods share one pattern: open a restart group, fold each argument's change flags into a dirty
 * mask, skip the body when nothing has changed, and register a restart block that calls the method
 * again with the same arguments.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.view.Display;
import android.view.WindowManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Instances differ only in kind, and in the methods shown kind matters only to equivalent and
 * toString; the interface methods ignore it.
 */
public final class EqualityPolicy implements MenuCallback, StateClearer, WindowMetricsComputer, SameChecker {
    /**
     * One shared instance per kind value. KindedHelper is a separate type, so the same byte value
     * can appear once as a helper and once as a policy.
     */
    public static final EqualityPolicy KIND_0 = new EqualityPolicy((byte) 0);
    public static final EqualityPolicy KIND_1 = new EqualityPolicy((byte) 1);
    public static final DefaultHelper DEFAULT_HELPER = new DefaultHelper();
    public static final EqualityPolicy KIND_4 = new EqualityPolicy((byte) 4);
    public static final EqualityPolicy KIND_5 = new EqualityPolicy((byte) 5);
    public static final EqualityPolicy KIND_6 = new EqualityPolicy((byte) 6);
    public static final EqualityPolicy NEVER_EQUAL = new EqualityPolicy((byte) 7);
    public static final EqualityPolicy KIND_8 = new EqualityPolicy((byte) 8);
    public static final EqualityPolicy KIND_9 = new EqualityPolicy((byte) 9);
    public static final EqualityPolicy KIND_10 = new EqualityPolicy((byte) 10);
    public static final EqualityPolicy KIND_11 = new EqualityPolicy((byte) 11);
    public static final EqualityPolicy KIND_13 = new EqualityPolicy((byte) 13);
    public static final EqualityPolicy REFERENTIAL_EQUALITY = new EqualityPolicy((byte) 14);
    public static final EqualityPolicy KIND_15 = new EqualityPolicy((byte) 15);
    public static final EqualityPolicy KIND_16 = new EqualityPolicy((byte) 16);
    public static final EqualityPolicy KIND_17 = new EqualityPolicy((byte) 17);
    public static final KindedHelper HELPER_18 = new KindedHelper((byte) 18);
    public static final KindedHelper HELPER_19 = new KindedHelper((byte) 19);
    public static final KindedHelper HELPER_20 = new KindedHelper((byte) 20);
    public static final KindedHelper HELPER_21 = new KindedHelper((byte) 21);
    public static final EqualityPolicy KIND_19 = new EqualityPolicy((byte) 19);
    /**
     * Kind 20 compares with Shared.areEqual, as the unnamed kinds do; only its toString text sets
     * it apart.
     */
    public static final EqualityPolicy STRUCTURAL_EQUALITY = new EqualityPolicy((byte) 20);
    public static final EqualityPolicy KIND_21 = new EqualityPolicy((byte) 21);
    public static final EqualityPolicy KIND_22 = new EqualityPolicy((byte) 22);
    public static final KindedHelper HELPER_24 = new KindedHelper((byte) 24);
    public static final KindedHelper HELPER_25 = new KindedHelper((byte) 25);
    public static final EqualityPolicy KIND_24 = new EqualityPolicy((byte) 24);
    public static final EqualityPolicy KIND_25 = new EqualityPolicy((byte) 25);
    public static final KindedHelper HELPER_28 = new KindedHelper((byte) 28);
    public static final EqualityPolicy KIND_27 = new EqualityPolicy((byte) 27);
    public static final FallbackHelper FALLBACK_HELPER = new FallbackHelper();

    // Selects which of the merged behaviours this instance performs.
    public final byte kind;

    /**
     * Any byte is accepted without a check, and a value not matched in a switch falls through to
     * that switch's default branch.
     */
    public EqualityPolicy(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns the colour set cached on the scheme and builds it from scheme tokens only when the
     * cache is empty. Each path opens a replace group with its own key and closes it before the
     * result is settled, so the group sequence differs from branch to branch.
     */
    public static InputFieldColors defaultInputFieldColors(ComposeContext composer) {
        AppColorScheme scheme = (AppColorScheme) composer.consume(ColorSchemes.LOCAL_COLOR_SCHEME);
        InputFieldColors cached = scheme.cachedInputFieldColors;
        // An empty cache passes through an empty group, leaves cached null, and falls through to
        // the full build below.
        if (cached == null) {
            composer.startReplaceGroup(390452338);
            composer.endGroup(false);
            cached = null;
        } else {
            SelectionColors cachedSelection = cached.textSelectionColors;
            composer.startReplaceGroup(390452339);
            SelectionColors localSelection =
                    (SelectionColors) composer.consume(SelectionColorLocals.LOCAL_SELECTION_COLORS);
            // The selection colours are the only part that is compared. The copy keeps every other
            // long from the cached set, swaps in the local selection colours (or keeps the cached
            // ones when the local value is null), and is written back to the scheme.
            if (!Shared.areEqual(cachedSelection, localSelection)) {
                long focusedTextColor = cached.focusedTextColor;
                long unfocusedTextColor = cached.unfocusedTextColor;
                long disabledTextColor = cached.disabledTextColor;
                long errorTextColor = cached.errorTextColor;
                long focusedContainerColor = cached.focusedContainerColor;
                long unfocusedContainerColor = cached.unfocusedContainerColor;
                long disabledContainerColor = cached.disabledContainerColor;
                long errorContainerColor = cached.errorContainerColor;
                long cursorColor = cached.cursorColor;
                long errorCursorColor = cached.errorCursorColor;
                long focusedIndicatorColor = cached.focusedIndicatorColor;
                long unfocusedIndicatorColor = cached.unfocusedIndicatorColor;
                long disabledIndicatorColor = cached.disabledIndicatorColor;
                long errorIndicatorColor = cached.errorIndicatorColor;
                long focusedLeadingIconColor = cached.focusedLeadingIconColor;
                long unfocusedLeadingIconColor = cached.unfocusedLeadingIconColor;
                long disabledLeadingIconColor = cached.disabledLeadingIconColor;
                long errorLeadingIconColor = cached.errorLeadingIconColor;
                long focusedTrailingIconColor = cached.focusedTrailingIconColor;
                long unfocusedTrailingIconColor = cached.unfocusedTrailingIconColor;
                long disabledTrailingIconColor = cached.disabledTrailingIconColor;
                long errorTrailingIconColor = cached.errorTrailingIconColor;
                long focusedLabelColor = cached.focusedLabelColor;
                long unfocusedLabelColor = cached.unfocusedLabelColor;
                long disabledLabelColor = cached.disabledLabelColor;
                long errorLabelColor = cached.errorLabelColor;
                long focusedPlaceholderColor = cached.focusedPlaceholderColor;
                long unfocusedPlaceholderColor = cached.unfocusedPlaceholderColor;
                long disabledPlaceholderColor = cached.disabledPlaceholderColor;
                long errorPlaceholderColor = cached.errorPlaceholderColor;
                long focusedSupportingTextColor = cached.focusedSupportingTextColor;
                long unfocusedSupportingTextColor = cached.unfocusedSupportingTextColor;
                long disabledSupportingTextColor = cached.disabledSupportingTextColor;
                long errorSupportingTextColor = cached.errorSupportingTextColor;
                long focusedPrefixColor = cached.focusedPrefixColor;
                long unfocusedPrefixColor = cached.unfocusedPrefixColor;
                long disabledPrefixColor = cached.disabledPrefixColor;
                long errorPrefixColor = cached.errorPrefixColor;
                long focusedSuffixColor = cached.focusedSuffixColor;
                long unfocusedSuffixColor = cached.unfocusedSuffixColor;
                long disabledSuffixColor = cached.disabledSuffixColor;
                long errorSuffixColor = cached.errorSuffixColor;
                SelectionColors selection = localSelection == null ? cachedSelection : localSelection;
                cached = scheme.cachedInputFieldColors = new InputFieldColors(focusedTextColor, unfocusedTextColor,
                        disabledTextColor, errorTextColor, focusedContainerColor, unfocusedContainerColor,
                        disabledContainerColor, errorContainerColor, cursorColor, errorCursorColor, selection,
                        focusedIndicatorColor, unfocusedIndicatorColor, disabledIndicatorColor, errorIndicatorColor,
                        focusedLeadingIconColor, unfocusedLeadingIconColor, disabledLeadingIconColor,
                        errorLeadingIconColor, focusedTrailingIconColor, unfocusedTrailingIconColor,
                        disabledTrailingIconColor, errorTrailingIconColor, focusedLabelColor, unfocusedLabelColor,
                        disabledLabelColor, errorLabelColor, focusedPlaceholderColor, unfocusedPlaceholderColor,
                        disabledPlaceholderColor, errorPlaceholderColor, focusedSupportingTextColor,
                        unfocusedSupportingTextColor, disabledSupportingTextColor, errorSupportingTextColor,
                        focusedPrefixColor, unfocusedPrefixColor, disabledPrefixColor, errorPrefixColor,
                        focusedSuffixColor, unfocusedSuffixColor, disabledSuffixColor, errorSuffixColor);
            }
            composer.endGroup(false);
        }
        if (cached == null) {
            composer.startReplaceGroup(-1788321191);
            ColorSchemeKey disabledInputKey;
            long transparent;
            ColorSchemeKey placeholderKey;
            ColorSchemeKey prefixKey;
            ColorSchemeKey suffixKey;
            InputFieldColors created;
            // Every container colour is transparent. Each disabled variant is its token at 38%
            // alpha, except the disabled indicator, which uses 12%. The focused, unfocused and
            // error placeholder all use one token, while the disabled placeholder reuses the
            // disabled input token. Prefix and suffix each use a single token for all four states.
            created = new InputFieldColors(ColorSchemes.fromToken(scheme, Shared.FOCUS_INPUT_COLOR),
                    ColorSchemes.fromToken(scheme, Shared.INPUT_COLOR),
                    ColorValue.withAlpha(0.38F,
                            ColorSchemes.fromToken(scheme, disabledInputKey = Shared.DISABLED_INPUT_COLOR)),
                    ColorSchemes.fromToken(scheme, Shared.ERROR_INPUT_COLOR),
                    transparent = ColorValue.TRANSPARENT, transparent, transparent, transparent,
                    ColorSchemes.fromToken(scheme, Shared.CARET_COLOR),
                    ColorSchemes.fromToken(scheme, Shared.ERROR_FOCUS_CARET_COLOR),
                    (SelectionColors) composer.consume(SelectionColorLocals.LOCAL_SELECTION_COLORS),
                    ColorSchemes.fromToken(scheme, Shared.FOCUS_ACTIVE_INDICATOR_COLOR),
                    ColorSchemes.fromToken(scheme, Shared.ACTIVE_INDICATOR_COLOR),
                    ColorValue.withAlpha(0.12F,
                            ColorSchemes.fromToken(scheme, Shared.DISABLED_ACTIVE_INDICATOR_COLOR)),
                    ColorSchemes.fromToken(scheme, Shared.ERROR_ACTIVE_INDICATOR_COLOR),
                    ColorSchemes.fromToken(scheme, Shared.FOCUS_LEADING_ICON_COLOR),
                    ColorSchemes.fromToken(scheme, Shared.LEADING_ICON_COLOR),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(scheme, Shared.DISABLED_LEADING_ICON_COLOR)),
                    ColorSchemes.fromToken(scheme, Shared.ERROR_LEADING_ICON_COLOR),
                    ColorSchemes.fromToken(scheme, Shared.FOCUS_TRAILING_ICON_COLOR),
                    ColorSchemes.fromToken(scheme, Shared.TRAILING_ICON_COLOR),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(scheme, Shared.DISABLED_TRAILING_ICON_COLOR)),
                    ColorSchemes.fromToken(scheme, Shared.ERROR_TRAILING_ICON_COLOR),
                    ColorSchemes.fromToken(scheme, Shared.FOCUS_LABEL_COLOR),
                    ColorSchemes.fromToken(scheme, Shared.LABEL_COLOR),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(scheme, Shared.DISABLED_LABEL_COLOR)),
                    ColorSchemes.fromToken(scheme, Shared.ERROR_LABEL_COLOR),
                    ColorSchemes.fromToken(scheme, placeholderKey = Shared.INPUT_PLACEHOLDER_COLOR),
                    ColorSchemes.fromToken(scheme, placeholderKey),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(scheme, disabledInputKey)),
                    ColorSchemes.fromToken(scheme, placeholderKey),
                    ColorSchemes.fromToken(scheme, Shared.FOCUS_SUPPORTING_COLOR),
                    ColorSchemes.fromToken(scheme, Shared.SUPPORTING_COLOR),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(scheme, Shared.DISABLED_SUPPORTING_COLOR)),
                    ColorSchemes.fromToken(scheme, Shared.ERROR_SUPPORTING_COLOR),
                    ColorSchemes.fromToken(scheme, prefixKey = Shared.INPUT_PREFIX_COLOR),
                    ColorSchemes.fromToken(scheme, prefixKey),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(scheme, prefixKey)),
                    ColorSchemes.fromToken(scheme, prefixKey),
                    ColorSchemes.fromToken(scheme, suffixKey = Shared.INPUT_SUFFIX_COLOR),
                    ColorSchemes.fromToken(scheme, suffixKey),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(scheme, suffixKey)),
                    ColorSchemes.fromToken(scheme, suffixKey));
            // Storing the result lets later calls return through the cache-hit path without
            // reading the tokens again.
            scheme.cachedInputFieldColors = created;
            composer.endGroup(false);
            return created;
        }
        // This is the cache-hit path; it still opens and closes its own keyed group before
        // returning the cached set.
        composer.startReplaceGroup(-1788515437);
        composer.endGroup(false);
        return cached;
    }

    /**
     * Maps a knock outcome to a category plus an optional detail, and Success gives NoErrorInfo.
     * An outcome that is neither Success nor Failure, or a failure type not tested below, goes to
     * Exceptions.noWhenBranchMatched, and the null returned after that call is reached only if the
     * call returns.
     */
    public static ErrorInfo toErrorInfo(Outcome outcome) {
        if (outcome instanceof Success) {
            return NoErrorInfo.INSTANCE;
        }
        if (outcome instanceof Failure) {
            KnockError error = (KnockError) ((Failure) outcome).error;
            // Calling getClass dereferences the error, so a null error throws NullPointerException
            // here, before any comparison runs.
            error.getClass();
            if (error.equals(KnockConfigMissing.INSTANCE)) {
                return new CodedErrorInfo("CONFIG_MISSING", null);
            }
            boolean configInvalid = error instanceof KnockConfigInvalid;
            // The code starts as the one for ConfigGpgKeysMissing. The negated test further down
            // leaves it unchanged for that reason, so that reason yields CONFIG with detail
            // GPG_KEYS_MISSING.
            String code = "GPG_KEYS_MISSING";
            if (configInvalid) {
                ConfigValidationError reason = ((KnockConfigInvalid) error).reason;
                if (Shared.areEqual(reason, ConfigNotFound.INSTANCE)) {
                    code = "NOT_FOUND";
                } else if (Shared.areEqual(reason, ConfigNicknameBlank.INSTANCE)) {
                    code = "NICKNAME_BLANK";
                } else if (Shared.areEqual(reason, ConfigNicknameTaken.INSTANCE)) {
                    code = "NICKNAME_TAKEN";
                } else if (Shared.areEqual(reason, ConfigServerInvalid.INSTANCE)) {
                    code = "SERVER_INVALID";
                } else if (Shared.areEqual(reason, ConfigKnockSequenceInvalid.INSTANCE)) {
                    code = "KNOCK_SEQUENCE_INVALID";
                } else if (Shared.areEqual(reason, ConfigKnockDelayInvalid.INSTANCE)) {
                    code = "KNOCK_DELAY_INVALID";
                } else if (Shared.areEqual(reason, ConfigPortsFormat.INSTANCE)) {
                    code = "PORTS_FORMAT";
                } else if (Shared.areEqual(reason, ConfigTimeoutInvalid.INSTANCE)) {
                    code = "TIMEOUT_INVALID";
                } else if (Shared.areEqual(reason, ConfigNatIpInvalid.INSTANCE)) {
                    code = "NAT_IP_INVALID";
                } else if (Shared.areEqual(reason, ConfigNatPortInvalid.INSTANCE)) {
                    code = "NAT_PORT_INVALID";
                } else if (Shared.areEqual(reason, ConfigCommandBlank.INSTANCE)) {
                    code = "COMMAND_BLANK";
                } else if (Shared.areEqual(reason, ConfigAllowIpInvalid.INSTANCE)) {
                    code = "ALLOW_IP_INVALID";
                } else if (!Shared.areEqual(reason, ConfigGpgKeysMissing.INSTANCE)) {
                    if (Shared.areEqual(reason, ConfigHmacWithLegacy.INSTANCE)) {
                        code = "HMAC_WITH_LEGACY";
                    } else if (Shared.areEqual(reason, ConfigHmacBase64Length.INSTANCE)) {
                        code = "HMAC_BASE64_LENGTH";
                    } else if (Shared.areEqual(reason, ConfigHmacBase64Chars.INSTANCE)) {
                        code = "HMAC_BASE64_CHARS";
                    } else if (Shared.areEqual(reason, ConfigKeyBase64Length.INSTANCE)) {
                        code = "KEY_BASE64_LENGTH";
                    } else if (Shared.areEqual(reason, ConfigKeyBase64Chars.INSTANCE)) {
                        code = "KEY_BASE64_CHARS";
                    } else if (Shared.areEqual(reason, ConfigWireguardKeyMissing.INSTANCE)) {
                        code = "WIREGUARD_KEY_MISSING";
                    } else if (Shared.areEqual(reason, ConfigWakeMacInvalid.INSTANCE)) {
                        code = "WAKE_MAC_INVALID";
                    } else if (Shared.areEqual(reason, ConfigWakeHostInvalid.INSTANCE)) {
                        code = "WAKE_HOST_INVALID";
                    } else if (Shared.areEqual(reason, ConfigWakePortInvalid.INSTANCE)) {
                        code = "WAKE_PORT_INVALID";
                    } else if (Shared.areEqual(reason, ConfigWakePasswordInvalid.INSTANCE)) {
                        code = "WAKE_PASSWORD_INVALID";
                    } else {
                        // ConfigStorageError is matched by type rather than as a singleton, so any
                        // instance of it maps to STORAGE.
                        if (!(reason instanceof ConfigStorageError)) {
                            Exceptions.noWhenBranchMatched();
                            return null;
                        }
                        code = "STORAGE";
                    }
                }
                // All config reasons share the CONFIG category. For example, ConfigNatPortInvalid
                // gives CONFIG with detail NAT_PORT_INVALID.
                return new CodedErrorInfo("CONFIG", code);
            }
            if (error.equals(KnockKeyMissing.INSTANCE)) {
                return new CodedErrorInfo("KEY_MISSING", null);
            }
            if (error.equals(KnockSourceIpMissing.INSTANCE)) {
                return new CodedErrorInfo("SOURCE_IP_MISSING", null);
            }
            if (error instanceof KnockSourceIpUnresolved) {
                String host = ((KnockSourceIpUnresolved) error).host;
                // The host that failed to resolve travels as the detail, so it can be shown next
                // to the code.
                return new CodedErrorInfo("SOURCE_IP_UNRESOLVED", host);
            }
            if (error.equals(KnockSourceIpInvalid.INSTANCE)) {
                return new CodedErrorInfo("SOURCE_IP_INVALID", null);
            }
            if (error.equals(KnockNfcDisabled.INSTANCE)) {
                return new CodedErrorInfo("NFC_DISABLED", null);
            }
            if (error.equals(KnockNfcTagUnknown.INSTANCE)) {
                return new CodedErrorInfo("NFC_TAG_UNKNOWN", null);
            }
            if (error.equals(KnockNfcLockRequired.INSTANCE)) {
                return new CodedErrorInfo("NFC_LOCK_REQUIRED", null);
            }
            if (error instanceof KnockServerUnresolved) {
                String host = ((KnockServerUnresolved) error).host;
                return new CodedErrorInfo("SERVER_UNRESOLVED", host);
            }
            if (error instanceof KnockServerFamilyMismatch) {
                KnockServerFamilyMismatch mismatch = (KnockServerFamilyMismatch) error;
                // The detail joins both sides with a slash: values A and B give "A / B". String
                // concatenation writes a null side as the text null.
                String detail = mismatch.first + " / " + mismatch.second;
                return new CodedErrorInfo("SERVER_FAMILY_MISMATCH", detail);
            }
            if (error.equals(KnockPacketGeneration.INSTANCE)) {
                return new CodedErrorInfo("PACKET_GENERATION", null);
            }
            if (error.equals(KnockGpgKeysMissing.INSTANCE)) {
                return new CodedErrorInfo("GPG_KEYS_MISSING", null);
            }
            if (error instanceof KnockGpgFailure) {
                GpgError gpgError = ((KnockGpgFailure) error).gpgError;
                String detail;
                if (Shared.areEqual(gpgError, GpgNotInstalled.INSTANCE)) {
                    detail = "NOT_INSTALLED";
                } else if (Shared.areEqual(gpgError, GpgNoKeySelected.INSTANCE)) {
                    detail = "NO_KEY_SELECTED";
                } else if (gpgError instanceof GpgInteractionRequired) {
                    detail = "INTERACTION_REQUIRED";
                } else if (Shared.areEqual(gpgError, GpgUnsupportedKey.INSTANCE)) {
                    detail = "UNSUPPORTED_KEY";
                } else if (Shared.areEqual(gpgError, GpgPacketTooLarge.INSTANCE)) {
                    detail = "PACKET_TOO_LARGE";
                } else {
                    if (!(gpgError instanceof GpgFailed)) {
                        Exceptions.noWhenBranchMatched();
                        return null;
                    }
                    String message = ((GpgFailed) gpgError).message;
                    // A null message gives plain FAILED; a message such as timeout gives "FAILED:
                    // timeout".
                    detail = message != null ? "FAILED: ".concat(message) : "FAILED";
                }
                return new CodedErrorInfo("GPG", detail);
            }
            if (error.equals(KnockLocalNetworkBlocked.INSTANCE)) {
                return new CodedErrorInfo("LOCAL_NETWORK_BLOCKED", null);
            }
            if (error.equals(KnockLocalNetworkPermissionRequired.INSTANCE)) {
                return new CodedErrorInfo("LOCAL_NETWORK_PERMISSION_REQUIRED", null);
            }
            if (error instanceof KnockTransportError) {
                // Throwable.getMessage can return null, and in that case the detail is null as
                // well.
                String message = ((KnockTransportError) error).cause.getMessage();
                return new CodedErrorInfo("TRANSPORT", message);
            }
            Exceptions.noWhenBranchMatched();
            return null;
        }
        Exceptions.noWhenBranchMatched();
        return null;
    }

    /**
     * Parses a preference message from the stream and rebuilds a typed map with one entry per
     * stored key, keyed by PrefKey. Parse errors become CorruptionError, and any throwable,
     * checked or not, leaves through sneakyThrow as it is.
     */
    public static MutablePrefs readPreferences(FileInputStream stream) {
        try {
            PreferencesProto proto;
            try {
                if (false) {
                    throw (ProtoParseException) null;
                }
                // A ProtoParseException raised here is wrapped just below in a CorruptionError
                // that keeps the exception as its cause.
                proto = PreferencesProto.parseFrom(stream);
            } catch (ProtoParseException parseException) {
                throw new CorruptionError("Unable to parse preferences proto.", parseException);
            }
            PrefPair[] pairs = new PrefPair[0];
            // The working map is created with the flag false and checked with checkNotFrozen
            // before any entry is written into it.
            MutablePrefs prefs = new MutablePrefs(false);
            PrefPair[] pairsCopy = Arrays.copyOf(pairs, 0);
            prefs.checkNotFrozen();
            if (pairsCopy.length > 0) {
                PrefPair first = pairsCopy[0];
                throw null;
            }
            Map map = proto.getPreferencesMap();
            map.getClass();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                PrefValue value = (PrefValue) entry.getValue();
                // Both getClass calls throw NullPointerException on a null key or value before
                // either is used.
                key.getClass();
                value.getClass();
                int valueCase = value.getValueCase();
                // Case 0 maps straight to -1 without indexing the table. Other cases are
                // translated through ValueCaseMap.INDICES by ordinal, and branches 1 to 8 then
                // follow the order boolean, float, double, int, long, string, string set, bytes,
                // which is the order in which writePreferences tests types.
                switch (valueCase == 0 ? -1 : ValueCaseMap.INDICES[ValueCase.ordinal(valueCase)]) {
                    case -1:
                        // An entry with no value case cannot be given a type, so the whole read
                        // fails rather than skipping that key.
                        throw new CorruptionError("Value case is null.", null);
                    case 1:
                        prefs.setUnchecked(new PrefKey(key), value.getBoolean());
                        continue;
                    case 2:
                        prefs.setUnchecked(new PrefKey(key), value.getFloat());
                        continue;
                    case 3:
                        prefs.setUnchecked(new PrefKey(key), value.getDouble());
                        continue;
                    case 4:
                        prefs.setUnchecked(new PrefKey(key), value.getInteger());
                        continue;
                    case 5:
                        prefs.setUnchecked(new PrefKey(key), value.getLong());
                        continue;
                    case 6:
                        prefs.setUnchecked(new PrefKey(key), value.getString());
                        continue;
                    case 7:
                        {
                            PrefKey prefKey = new PrefKey(key);
                            ProtoStringList strings = value.getStringSet().getStrings();
                            strings.getClass();
                            // The strings are stored as a list and turned back into a Set, the
                            // type writePreferences accepts for this case.
                            prefs.setUnchecked(prefKey, CollectionHelpers.toSet(strings));
                            continue;
                        }
                    case 8:
                        {
                            PrefKey prefKey = new PrefKey(key);
                            ProtoBytes bytes = value.getBytes();
                            int size = bytes.size();
                            byte[] array;
                            // An empty payload reuses ProtoInternal.EMPTY_BYTE_ARRAY, so every
                            // empty value read refers to that one array. Otherwise size bytes are
                            // copied into a fresh array; a 3-byte value, for example, gives a new
                            // byte[3].
                            if (size == 0) {
                                array = ProtoInternal.EMPTY_BYTE_ARRAY;
                            } else {
                                array = new byte[size];
                                bytes.copyTo(size, array);
                            }
                            prefs.setUnchecked(prefKey, array);
                            continue;
                        }
                    case 9:
                        throw new CorruptionError("Value not set.", null);
                    default:
                        Exceptions.noWhenBranchMatched();
                        return null;
                }
            }
            // The collected entries are copied into a LinkedHashMap, which keeps the source's
            // iteration order, and wrapped in a new instance flagged true; the working instance
            // itself is not returned.
            Map current = prefs.asMap();
            LinkedHashMap copy = new LinkedHashMap<>(current);
            return new MutablePrefs(copy, true);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement only ends the path for the
            // compiler. Callers receive the original throwable, CorruptionError included.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reverses readPreferences: each entry becomes a message with a single value case, put under
     * the key's name, and then the whole message is serialised to the sink. A later entry with the
     * same name replaces an earlier one in the message map.
     */
    public static void writePreferences(Object prefs, OutputSink sink) throws IOException {
        Map map = ((MutablePrefs) prefs).asMap();
        ProtoBuilder builder = PreferencesProto.newBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            PrefKey key = (PrefKey) entry.getKey();
            Object value = entry.getValue();
            String name = key.name;
            PrefValue protoValue;
            if (value instanceof Boolean) {
                ProtoBuilder valueBuilder = PrefValue.newBuilder();
                boolean booleanValue = (Boolean) value;
                // Every mutation of a builder's instance is preceded by copyOnWrite, and the same
                // pattern repeats in each branch below and for the outer builder.
                valueBuilder.copyOnWrite();
                ((PrefValue) valueBuilder.instance).setBoolean(booleanValue);
                protoValue = (PrefValue) valueBuilder.build();
            } else if (value instanceof Float) {
                ProtoBuilder valueBuilder = PrefValue.newBuilder();
                float floatValue = ((Number) value).floatValue();
                valueBuilder.copyOnWrite();
                ((PrefValue) valueBuilder.instance).setFloat(floatValue);
                protoValue = (PrefValue) valueBuilder.build();
            } else if (value instanceof Double) {
                ProtoBuilder valueBuilder = PrefValue.newBuilder();
                double doubleValue = ((Number) value).doubleValue();
                valueBuilder.copyOnWrite();
                ((PrefValue) valueBuilder.instance).setDouble(doubleValue);
                protoValue = (PrefValue) valueBuilder.build();
            } else if (value instanceof Integer) {
                ProtoBuilder valueBuilder = PrefValue.newBuilder();
                int intValue = ((Number) value).intValue();
                valueBuilder.copyOnWrite();
                ((PrefValue) valueBuilder.instance).setInteger(intValue);
                protoValue = (PrefValue) valueBuilder.build();
            } else if (value instanceof Long) {
                ProtoBuilder valueBuilder = PrefValue.newBuilder();
                long longValue = ((Number) value).longValue();
                valueBuilder.copyOnWrite();
                ((PrefValue) valueBuilder.instance).setLong(longValue);
                protoValue = (PrefValue) valueBuilder.build();
            } else if (value instanceof String) {
                ProtoBuilder valueBuilder = PrefValue.newBuilder();
                String stringValue = (String) value;
                valueBuilder.copyOnWrite();
                ((PrefValue) valueBuilder.instance).setString(stringValue);
                protoValue = (PrefValue) valueBuilder.build();
            } else if (value instanceof Set) {
                ProtoBuilder valueBuilder = PrefValue.newBuilder();
                ProtoBuilder setBuilder = StringSetProto.newBuilder();
                Iterable iterable = (Iterable) (Set) value;
                setBuilder.copyOnWrite();
                ((StringSetProto) setBuilder.instance).addAllStrings(iterable);
                valueBuilder.copyOnWrite();
                ((PrefValue) valueBuilder.instance).setStringSet((StringSetProto) setBuilder.build());
                protoValue = (PrefValue) valueBuilder.build();
            } else {
                // An unsupported type, such as a Character, goes to Errors.illegalState along with
                // its class name. If that call returns, the method returns before anything is
                // written to the sink.
                if (!(value instanceof byte[])) {
                    Errors.illegalState(
                            "PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                    return;
                }
                ProtoBuilder valueBuilder = PrefValue.newBuilder();
                byte[] bytes = (byte[]) value;
                // The whole array is copied, from offset 0 through its length.
                ProtoBytes bytesValue = ProtoBytes.copyFrom(bytes, 0, bytes.length);
                valueBuilder.copyOnWrite();
                ((PrefValue) valueBuilder.instance).setBytes(bytesValue);
                protoValue = (PrefValue) valueBuilder.build();
            }
            builder.getClass();
            name.getClass();
            builder.copyOnWrite();
            ((PreferencesProto) builder.instance).getMutablePreferencesMap().put(name, protoValue);
        }
        ProtoMessage message = (PreferencesProto) builder.build();
        int serializedSize = message.getSerializedSize(null);
        Logger logger = CodedOutput.logger;
        // The write buffer is the message size capped at 4096 bytes: a 300-byte message gets a
        // 300-byte buffer, while a 10000-byte message gets 4096.
        int bufferSize = serializedSize > 4096 ? 4096 : serializedSize;
        CodedOutput output = new CodedOutput(sink, bufferSize);
        message.writeTo(output);
        // Flushes only when bytes are pending, so nothing is flushed while position is 0.
        if (output.position > 0) {
            output.flush();
        }
    }

    /**
     * Closing a menu needs no action here.
     */
    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {}

    /**
     * Bounds come from the shared window-bounds helper for the activity's current window, and
     * density comes from the given helper; the two are paired without any scaling.
     */
    @Override
    public WindowMetricsInfo computeCurrentWindowMetrics(Activity activity, DensityHelper densityHelper) {
        WindowBoundsHelper.Companion.getClass();
        Rect rect = WindowBoundsHelperCompanion.getInstance().currentWindowBounds(activity);
        WindowBounds bounds = new WindowBounds(rect);
        float density = densityHelper.density(activity);
        return new WindowMetricsInfo(bounds, density);
    }

    /**
     * Delegates entirely to the store; this class keeps no state of its own for it.
     */
    @Override
    public void clear(ClearableStore store) {
        store.clear();
    }

    /**
     * Walks the wrapper chain looking for an Activity or an input-method service. An Activity gets
     * its current window metrics. An input-method service or Application gets the display's full
     * real size at origin 0,0. Any other context is rejected through Errors.illegalArgument, and
     * null is returned if that call returns.
     */
    @Override
    public WindowMetricsInfo computeMaximumWindowMetrics(Context context, DensityHelper densityHelper) {
        Context current = context;
        // Unwrap to the nearest Activity or InputMethodService, falling back to the given context.
        while (true) {
            // Reaching a context that is not a wrapper means no UI context was found, so the
            // original context is restored. For example, an Application steps to its base, which
            // is not a wrapper, then resets to the Application, which passes the check below.
            if (!(current instanceof ContextWrapper)) {
                current = context;
                break;
            }
            if (current instanceof Activity || current instanceof InputMethodService) {
                break;
            }
            ContextWrapper wrapper = (ContextWrapper) current;
            // A wrapper whose base is null ends the walk with that wrapper as the result.
            if (wrapper.getBaseContext() == null) {
                break;
            }
            current = wrapper.getBaseContext();
            current.getClass();
        }
        if (current instanceof Activity) {
            return computeCurrentWindowMetrics((Activity) current, densityHelper);
        }
        if (!(current instanceof InputMethodService) && !(current instanceof Application)) {
            Errors.illegalArgument("Must provide a UiContext or Application Context");
            return null;
        }
        // The window service and the density both come from the original context, not from the
        // unwrapped one; "window" is the platform's name for the window service.
        Object systemService = context.getSystemService("window");
        systemService.getClass();
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        defaultDisplay.getClass();
        Point point = new Point();
        // getRealSize reports the full display size without subtracting system decorations; a 1080
        // by 2400 display, for example, gives Rect(0, 0, 1080, 2400).
        defaultDisplay.getRealSize(point);
        Rect rect = new Rect(0, 0, point.x, point.y);
        return new WindowMetricsInfo(rect, densityHelper.density(context));
    }

    /**
     * Reports false for every submenu opening and changes no state.
     */
    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        return false;
    }

    /**
     * Draws the text-field container: a border on shape whose colour and width follow the enabled
     * and focus states, plus a cached draw block given the shape and the animated container
     * colour. In defaults, bit 8 selects the default modifier, 0x40 a focused width of 2 and 0x80
     * an unfocused width of 1.
     */
    public void container(boolean enabled, Interactions interactionSource, UiModifier modifier,
            InputFieldColors colors, OutlineShape shape, float focusedBorderThickness,
            float unfocusedBorderThickness, ComposeContext composer, int changed, int defaults) {
        composer.startRestartGroup(1035477640);
        // Each argument owns a three-bit slot counted from bit 1: enabled in bits 1-3, a fixed
        // false argument in 4-6, interactionSource in 7-9, and so on. The lower value (2, 16, 128)
        // marks unchanged and the doubled value marks changed, and the caller's changed bits are
        // merged in.
        int dirty = (composer.changedBoolean(enabled) ? 4 : 2) | changed | (composer.changedBoolean(false) ? 32 : 16)
                | (composer.changedObject(interactionSource) ? 256 : 128);
        int modifierDefault = defaults & 8;
        UiModifier currentModifier;
        // A defaulted modifier gets both low bits (0xc00) and is never compared; otherwise it is
        // compared only when the caller left its slot empty.
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            currentModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            currentModifier = modifier;
            dirty |= composer.changedObject(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        int dirtyAll = dirty | (composer.changedObject(colors) ? 16384 : 8192)
                | (composer.changedObject(shape) ? 131072 : 65536);
        // A width slot is tested only when the caller left it empty, and it counts as changed only
        // when it is not defaulted and differs. With defaults 0x40, for example, the focused width
        // is always marked unchanged (524288).
        if ((0x180000 & changed) == 0) {
            int bits;
            if ((defaults & 0x40) == 0 && composer.changedFloat(focusedBorderThickness)) {
                bits = 1048576;
            } else {
                bits = 524288;
            }
            dirtyAll |= bits;
        }
        if ((0xc00000 & changed) == 0) {
            int bits;
            if ((defaults & 0x80) == 0 && composer.changedFloat(unfocusedBorderThickness)) {
                bits = 8388608;
            } else {
                bits = 4194304;
            }
            dirtyAll |= bits;
        }
        // The body is skipped only when bit 0 is clear and every tested slot holds its unchanged
        // pattern. A changed or empty slot makes it run.
        if (composer.shouldExecute(dirtyAll & 1, (0x2492493 & dirtyAll) != 38347922)) {
            composer.startDefaults();
            // When the caller set bit 0 and defaults are still valid, the passed values are kept
            // and the defaulted width slots are cleared. Otherwise the defaults are applied: the
            // companion modifier, 2.0 for the focused width and 1.0 for the unfocused width.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 0x40) != 0) {
                    // Clearing bits 19-21 drops the focused-width slot; 0xfe3fffff likewise clears
                    // bits 22-24 for the unfocused width.
                    dirtyAll &= ~0x380000;
                }
                dirtyAll = (defaults & 0x80) != 0 ? dirtyAll & 0xfe3fffff : dirtyAll;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = ModifierCompanion.INSTANCE;
                }
                if ((defaults & 0x40) != 0) {
                    dirtyAll &= ~0x380000;
                    focusedBorderThickness = 2.0F;
                }
                if ((defaults & 0x80) != 0) {
                    dirtyAll &= 0xfe3fffff;
                    unfocusedBorderThickness = 1.0F;
                }
            }
            composer.endDefaults();
            // Shifting right by 6 and masking with 0xe moves interactionSource's slot from bits
            // 7-9 into bits 1-3, the first-argument position for the callee.
            boolean focused = (Boolean) InteractionStates
                    .collectIsFocusedAsState(interactionSource, composer, dirtyAll >> 6 & 0xe).getValue();
            long indicatorColor;
            // Disabled takes priority over focus, so a field that is both disabled and focused
            // still uses the disabled indicator colour.
            if (!enabled) {
                indicatorColor = colors.disabledIndicatorColor;
            } else if (focused) {
                indicatorColor = colors.focusedIndicatorColor;
            } else {
                indicatorColor = colors.unfocusedIndicatorColor;
            }
            MotionSchemeKey effectsKey = MotionSchemeKey.FastEffects;
            FiniteSpec colorSpec = MotionSchemes.specFor(effectsKey, composer);
            StateValue colorState;
            // Only enabled fields animate the indicator colour; disabled fields hold it through
            // rememberUpdatedState. Each branch uses its own group key, so toggling enabled
            // changes which group is present.
            if (enabled) {
                composer.startReplaceGroup(-1674507999);
                colorState = ColorAnimations.animateColorAsState(indicatorColor, colorSpec, composer, 0, 12);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1674427244);
                colorState = StateHelpers.rememberUpdatedState(new ColorValue(indicatorColor), composer);
                composer.endGroup(false);
            }
            FiniteSpec thicknessSpec = MotionSchemes.specFor(MotionSchemeKey.FastSpatial, composer);
            StateValue thicknessState;
            // Enabled fields animate the width toward the focused or unfocused value, for example
            // 1.0 to 2.0 on focus with the defaults. Disabled fields stay at the unfocused width
            // even while focused.
            if (enabled) {
                composer.startReplaceGroup(-1674245832);
                thicknessState = DpAnimations.animateDpAsState(
                        focused ? focusedBorderThickness : unfocusedBorderThickness, thicknessSpec, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1674063769);
                thicknessState = StateHelpers.rememberUpdatedState(new DpValue(unfocusedBorderThickness), composer);
                composer.endGroup(false);
            }
            float thickness = ((DpValue) thicknessState.getValue()).value;
            long color = ((ColorValue) colorState.getValue()).value;
            // Width and colour are combined into one stroke held in updated state, which supplies
            // both values for the border.
            StateValue strokeState =
                    StateHelpers.rememberUpdatedState(new StrokeSpec(thickness, new SolidColorBrush(color)), composer);
            // The container colour animates in every state, checking disabled first, then focused,
            // then unfocused.
            StateValue containerColorState = ColorAnimations.animateColorAsState(
                    !enabled ? colors.disabledContainerColor
                            : focused ? colors.focusedContainerColor : colors.unfocusedContainerColor,
                    MotionSchemes.specFor(effectsKey, composer), composer, 0, 12);
            StrokeSpec stroke = (StrokeSpec) strokeState.getValue();
            float strokeWidth = stroke.width;
            SolidColorBrush strokeBrush = stroke.brush;
            UiModifier bordered = currentModifier.then(new BorderElement(strokeWidth, strokeBrush, shape));
            // The state itself, not its current value, goes to ColorSupplier through a bound
            // reference to getValue, so the colour is read each time the reference is invoked
            // rather than here.
            BoundPropertyRef valueRef = new BoundPropertyRef(containerColorState, StateValue.class, "value",
                    "getValue()Ljava/lang/Object;", 0, (byte) 4);
            ColorSupplier colorSupplier = new ColorSupplier(valueRef);
            Boxes.box(DrawModifiers.drawWithCache(bordered, new DrawBlock(shape, colorSupplier, (byte) 18)),
                    composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The block calls this method again with the resolved modifier and widths and the
            // original changed and defaults flags.
            scope.block = new ContainerRestart(this, enabled, interactionSource, currentModifier, colors, shape,
                    focusedBorderThickness, unfocusedBorderThickness, changed, defaults);
        }
    }

    /**
     * Applies the visual transformation to value, then forwards the result together with the inner
     * field, label, trailing icon, supporting text, colours, padding and container to
     * DecorationBoxes.decorationBox. Several slots in the flag words are fixed to null or false
     * arguments.
     */
    public void decorationBox(String value, ComposableFn innerTextField, boolean enabled, boolean singleLine,
            TextTransformation visualTransformation, Interactions interactionSource, ComposableFn label,
            ComposableFn trailingIcon, ComposableFn supportingText, InputFieldColors colors, Padding contentPadding,
            ComposableBlock container, ComposeContext composer, int changed) {
        composer.startRestartGroup(-1732281618);
        int dirty;
        // Each slot is compared only when the caller left it empty; a changed value, for example,
        // puts 4 in bits 1-3, and an unchanged one puts 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changedObject(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(innerTextField) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(singleLine) ? 2048 : 1024;
        }
        // 8192 is the unchanged pattern for the bits 13-15 slot, and it is reused for colors in
        // the second mask.
        int unchangedBit = 8192;
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedObject(visualTransformation) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedObject(interactionSource) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedBoolean(false) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(label) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(null) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(null) ? 536870912 : 268435456;
        }
        // This second mask covers the remaining arguments. The constants 0xd80000 and 0x10000 set
        // some of its slots without any comparison.
        int dirtyExtra = 0xd80000 | (composer.changedInstance(trailingIcon) ? 4 : 2)
                | (composer.changedInstance(null) ? 32 : 16) | (composer.changedInstance(null) ? 256 : 128)
                | (composer.changedInstance(supportingText) ? 2048 : 1024)
                | (composer.changedObject(colors) ? 16384 : unchangedBit) | 0x10000;
        int changedFlag = 1;
        Padding padding;
        // The body runs unless bit 0 is clear and both masks show every tested slot unchanged.
        if (composer.shouldExecute(dirty & 1,
                (dirty & 0x12492493) != 306783378 || (dirtyExtra & 0x492493) != 4793490)) {
            composer.startDefaults();
            int dirtyDefaults;
            // With valid defaults the caller's padding is kept; otherwise the padding defaults to
            // 16 on every side. In both cases the padding slot, bits 16-18 of the second mask, is
            // cleared.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirtyExtra & ~0x70000;
                padding = contentPadding;
            } else {
                padding = new FixedPadding(16.0F, 16.0F, 16.0F, 16.0F);
                dirtyDefaults = dirtyExtra & ~0x70000;
            }
            composer.endDefaults();
            // The transformed text is recomputed only when value's slot reads changed (4),
            // visualTransformation's slot reads changed (16384), or nothing has been remembered
            // yet; editing value from ab to abc, for example, runs filter again.
            int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0xe000) != 16384 ? 0 : changedFlag);
            Object remembered = composer.rememberedValue();
            if (invalid != 0 || remembered == ComposerConstants.EMPTY) {
                remembered = visualTransformation.filter(new StyledText(value));
                composer.updateRememberedValue(remembered);
            }
            // Only the transformed text string is passed on.
            String transformedText = ((TransformedTextResult) remembered).styledText.text;
            DecorationType type = new DecorationType();
            ComposableBlock labelBlock;
            // A null label gives a null block inside an empty group, while a present label is
            // wrapped in a remembered lambda.
            if (label == null) {
                composer.startReplaceGroup(1927058812);
                composer.endGroup(false);
                labelBlock = null;
            } else {
                composer.startReplaceGroup(1927058813);
                labelBlock = ComposableLambdas.rememberLambda(-1459717586, new LambdaAdapter(label, (byte) 2),
                        composer);
                composer.endGroup(false);
            }
            // Both masks are shifted and re-packed into the callee's two flag words so that each
            // forwarded argument's slot lands at its new position. The constant 6 fills the low
            // two bits of the first slot without a comparison.
            int shifted = dirty >> 9;
            int shiftedDefaults = dirtyDefaults << 21;
            DecorationBoxes.decorationBox(transformedText, innerTextField, type, labelBlock, trailingIcon,
                    supportingText, singleLine, enabled, interactionSource, padding, colors, container, composer,
                    dirty << 3 & 0x380 | 6 | shifted & 0x70000 | shifted & 0x380000 | shiftedDefaults & 0x1c00000
                    | shiftedDefaults & 0xe000000 | shiftedDefaults & 0x70000000,
                    shifted & 0x1c00 | (dirty & 0x380 | (dirtyDefaults >> 9 & 0xe | dirty >> 6 & 0x70))
                    | dirty >> 3 & 0xe000 | dirtyDefaults << 6 & 0x380000 | 0xc00000);
        } else {
            // When the body is skipped, the passed padding is kept so the restart block has a
            // value.
            composer.skipToGroupEnd();
            padding = contentPadding;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The block calls this method again with the resolved padding and the original changed
            // flags.
            scope.block = new DecorationBoxRestart(this, value, innerTextField, enabled, singleLine,
                    visualTransformation, interactionSource, label, trailingIcon, supportingText, colors, padding,
                    container, changed);
        }
    }

    /**
     * Draws the drawable behind a box sized to SizeDefaults.DEFAULT_SIZE, with the draw callback
     * remembered across calls.
     */
    public void drawableImage(Drawable drawable, ComposeContext composer, int changed) {
        composer.startRestartGroup(257732500);
        int dirty = (composer.changedInstance(drawable) ? 4 : 2) | changed;
        // The body is skipped only when bit 0 is clear and the drawable's slot reads unchanged
        // (2).
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            UiModifier sized = LayoutModifiers.sized(ModifierCompanion.INSTANCE, SizeDefaults.DEFAULT_SIZE);
            boolean drawableChanged = composer.changedInstance(drawable);
            Object remembered = composer.rememberedValue();
            // A new DrawableBlock is made when changedInstance reports a different drawable or
            // nothing is remembered yet; otherwise the stored block is reused.
            if (drawableChanged || remembered == ComposerConstants.EMPTY) {
                remembered = new DrawableBlock(drawable, (byte) 12);
                composer.updateRememberedValue(remembered);
            }
            Boxes.box(DrawModifiers.drawBehind(sized, (DrawCallback) remembered), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The block calls this method again with the same drawable and changed flags.
            scope.block = new DrawableRestart((byte) 4, changed, this, drawable);
        }
    }

    /**
     * Returns false for every pair whatever the kind, even when both arguments are the same
     * reference.
     */
    @Override
    public boolean isSame(Object first, Object second) {
        return false;
    }

    /**
     * Kind 7 never matches, not even an object with itself. Kind 14 matches only the same
     * reference, so two distinct instances give false even when Shared.areEqual might treat them
     * as equal. Every other kind, 20 included, defers to Shared.areEqual.
     */
    public boolean equivalent(Object first, Object second) {
        switch (kind) {
            case 7:
                return false;
            case 14:
                return first == second;
            default:
                return Shared.areEqual(first, second);
        }
    }

    /**
     * Only kinds 7, 14 and 20 have names; any other kind falls back to Object's text of class name
     * and hash.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 7:
                return "NeverEqualPolicy";
            case 14:
                return "ReferentialEqualityPolicy";
            case 20:
                return "StructuralEqualityPolicy";
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown as it is. The
        // declared return type only lets callers write throw sneakyThrow(...), and no value is
        // ever returned.
        throw (T) thrown;
    }
}
