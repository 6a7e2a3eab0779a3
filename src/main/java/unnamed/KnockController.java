/*
 * Keeps the editing state of one knock profile in a compare-and-set state store and turns UI
 * events into updates of that state. The constructor seeds the state from preferences and, when a
 * nickname is stored, starts a coroutine for it. handleEvent dispatches each event type: settings
 * events replace one profile section, and raw config text goes to applyConfigString.
 * applyConfigString splits the text into key material plus optional profile fields, and parks the
 * fields in the state until a LegacyEvent merges them or keeps only the keys. Encrypted text waits
 * in pendingEncryptedMessage for an EncryptedSend password, and session events pass through
 * pendingSessions and ackSender.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.time.Clock;

public final class KnockController extends ScopedViewModel {

    /**
     * Mutable state holder. Every write in this class reads the current KnockState, builds a copy
     * and retries compareAndSet until no other writer has changed the value in between, so a
     * concurrent update is rebuilt on rather than overwritten.
     */
    public final StateStore stateFlow;

    /**
     * Read-only view of stateFlow, made once in the constructor, for observers that must not
     * write.
     */
    public final ReadableState stateFlowView;

    /**
     * Built once in the constructor; eventSender wraps this same channel.
     */
    public final EventChannel eventChannel;

    public final EventSender eventSender;

    /**
     * Nickname read from preferences at construction; null when none is stored, which also sets
     * the first two flags of the initial state and decides whether the startup coroutine runs.
     */
    public final String nickname;

    public final RequestResolver keyStoreA;

    public final RequestResolver keyStoreB;

    public final ProfileParser profileParser;

    public final ConfigReader configSource;

    public final Clock clock;

    /**
     * Receives the returned data of every SessionClosed event, keyed by its session id, before the
     * pending session is looked up.
     */
    public final PendingIntentRegistry ackSender;

    /** The OpenPGP provider's client (a PgpApiClient over ackSender), set by whoever makes the editor. */
    public kotlin.Lazy pgpApi;

    /**
     * Encrypted config text waiting for a password. RawConfigEvent sets it, PasswordDismissed
     * clears it, and EncryptedSend reads it but leaves it in place.
     */
    public String pendingEncryptedMessage;

    /**
     * PendingSession objects keyed by SessionKey(session id). SessionClosed removes the entry for
     * its id whether or not access was granted.
     */
    public final LinkedHashMap pendingSessions;

    public KnockController(PreferenceStore preferences, RequestResolver keyStoreA, RequestResolver keyStoreB, ProfileParser profileParser, ConfigReader configSource, Clock clock, PendingIntentRegistry ackSender) {
        // getClass on preferences and ackSender throws NullPointerException for null before any
        // field is assigned.
        preferences.getClass();
        ackSender.getClass();
        this.keyStoreA = keyStoreA;
        this.keyStoreB = keyStoreB;
        this.profileParser = profileParser;
        this.configSource = configSource;
        this.clock = clock;
        this.ackSender = ackSender;
        String str = (String) preferences.get("nickname");
        String nickname = str == null ? null : str;
        this.nickname = nickname;
        // The stored kind must match a ProfileType name exactly. A missing or unknown name falls back
        // to FWKNOP, so a stale preference never fails construction.
        String str2 = (String) preferences.get("kind");
        ProfileType action;
        if (str2 != null) {
            EnumValueList entries = ProfileType.ENTRIES;
            EntryIterator iterator = new EntryIterator(entries, (byte) 0);
            Object next;
            while (true) {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
                if (Objects2.areEqual(((ProfileType) next).name(), str2)) {
                    break;
                }
            }
            ProfileType action2 = (ProfileType) next;
            action = action2 == null ? ProfileType.FWKNOP : action2;
        } else {
            action = ProfileType.FWKNOP;
        }
        // The first flag is true and the second false when no nickname is stored, and the reverse
        // otherwise. The profile starts with the chosen kind, an empty nickname and default
        // sections.
        KnockState state = new KnockState(nickname == null, nickname != null, new KnockProfile(action, "", new ConnectionSettings(null, null, false, null, 63), new MessageSettings(127, null, null, false), new SourceSettings(null, 3), new AccessSettings(null, null, false, null, null, false, 1023), new ServiceSettings(null, null, null, null, null, 31), new ExtraSettings()), null, null, null);
        this.stateFlow = Bools.createStateFlow(state);
        this.stateFlowView = FlowUtils.asStateFlow(this.stateFlow);
        EventChannel eventChannel = Collections2.createChannel(-2, 6, null);
        this.eventChannel = eventChannel;
        this.eventSender = new EventSender(eventChannel);
        this.pendingSessions = new LinkedHashMap();
        // With a stored nickname, a coroutine in the view model scope is started with this
        // controller and that nickname.
        if (nickname != null) {
            CoroutineLauncher.launch(ScopeProvider.viewModelScope(this), null, new MergedSuspendLambda(this, nickname, null, (byte) 19), 3);
        }
    }

    /**
     * Turns config text into key material plus optional profile fields. Modifiers.parseConfig
     * yields a map from entry names such as KEY or PORT to raw text, and each field is read on its
     * own, so a missing entry leaves only that field null.
     */
    public final void applyConfigString(String message) {
        this.profileParser.getClass();
        // A null message throws NullPointerException here, before any parsing.
        message.getClass();
        LinkedHashMap lines = Modifiers.parseConfig(message);
        // The base64 entry wins when both forms are present. KeyValue's flag is true for
        // KEY_BASE64 text and false for plain KEY text, and with neither entry the key stays null.
        String keyBase64 = (String) lines.get("KEY_BASE64");
        KeyValue key;
        if (keyBase64 != null) {
            key = new KeyValue(keyBase64, true);
        } else {
            String keyText = (String) lines.get("KEY");
            if (keyText != null) {
                key = new KeyValue(keyText, false);
            } else {
                key = null;
            }
        }

        // The HMAC key follows the same precedence, HMAC_KEY_BASE64 before HMAC_KEY.
        String hmacKeyBase64 = (String) lines.get("HMAC_KEY_BASE64");
        KeyValue hmacKey;
        if (hmacKeyBase64 != null) {
            hmacKey = new KeyValue(hmacKeyBase64, true);
        } else {
            String hmacKeyText = (String) lines.get("HMAC_KEY");
            if (hmacKeyText != null) {
                hmacKey = new KeyValue(hmacKeyText, false);
            } else {
                hmacKey = null;
            }
        }

        KeyMaterial keyMaterial = new KeyMaterial(key, hmacKey);
        // String and Boolean entries go through ProfileParser helpers. Numeric entries are passed
        // to StringUtils.parseInt only when the entry exists.
        String configNickname = ProfileParser.getString(lines, "NICKNAME");
        String server = ProfileParser.getString(lines, "SERVER");
        String portText = (String) lines.get("PORT");
        Integer port;
        if (portText != null) {
            port = StringUtils.parseInt(portText);
        } else {
            port = null;
        }

        Boolean portRandom = ProfileParser.getBoolean(lines, "PORT_RANDOM");
        String protoText = (String) lines.get("PROTO");
        Protocol protocol;
        if (protoText == null) {
            protocol = null;
        } else {
            Object parsedValue;
            try {
                // The text is trimmed and upper-cased with Locale.ROOT, so the default locale's
                // case rules, such as the Turkish dotted i, cannot alter the name. For example "
                // http " becomes "HTTP" and maps to Protocol.HTTP.
                String upper = StringTrimmer.trim(protoText).toString();
                upper = upper.toUpperCase(Locale.ROOT);
                upper.getClass();
                parsedValue = Protocol.valueOf(upper);
            } catch (Throwable error) {
                parsedValue = new Failure(error);
            }

            protocol = parsedValue instanceof Failure ? null : (Protocol) parsedValue;
        }

        String knockSeq = ProfileParser.getString(lines, "KNOCK_SEQ");
        String knockDelayText = (String) lines.get("KNOCK_DELAY");
        Integer knockDelay = knockDelayText != null ? StringUtils.parseInt(knockDelayText) : null;
        // MSG_TYPE, SOURCE, DIGEST and HMAC_DIGEST repeat the PROTO parsing: trim, upper-case with
        // Locale.ROOT, call valueOf, and use null on failure.
        String msgTypeText = (String) lines.get("MSG_TYPE");
        MessageType messageType;
        if (msgTypeText == null) {
            messageType = null;
        } else {
            Object parsedValue;
            try {
                String upper = StringTrimmer.trim(msgTypeText).toString();
                upper = upper.toUpperCase(Locale.ROOT);
                upper.getClass();
                parsedValue = MessageType.valueOf(upper);
            } catch (Throwable error) {
                parsedValue = new Failure(error);
            }

            messageType = parsedValue instanceof Failure ? null : (MessageType) parsedValue;
        }

        String access = ProfileParser.getString(lines, "ACCESS");
        String timeoutText = (String) lines.get("TIMEOUT");
        Integer timeout = timeoutText != null ? StringUtils.parseInt(timeoutText) : null;
        Boolean keepOpen = ProfileParser.getBoolean(lines, "KEEP_OPEN");
        String natIp = ProfileParser.getString(lines, "NAT_IP");
        String natPortText = (String) lines.get("NAT_PORT");
        Integer natPort = natPortText != null ? StringUtils.parseInt(natPortText) : null;
        String command = ProfileParser.getString(lines, "CMD");
        String sourceText = (String) lines.get("SOURCE");
        SourceType sourceType;
        if (sourceText == null) {
            sourceType = null;
        } else {
            Object parsedValue;
            try {
                String upper = StringTrimmer.trim(sourceText).toString();
                upper = upper.toUpperCase(Locale.ROOT);
                upper.getClass();
                parsedValue = SourceType.valueOf(upper);
            } catch (Throwable error) {
                parsedValue = new Failure(error);
            }

            sourceType = parsedValue instanceof Failure ? null : (SourceType) parsedValue;
        }

        String allowIp = ProfileParser.getString(lines, "ALLOW_IP");
        String digestText = (String) lines.get("DIGEST");
        DigestType digest;
        if (digestText == null) {
            digest = null;
        } else {
            Object parsedValue;
            try {
                String upper = StringTrimmer.trim(digestText).toString();
                upper = upper.toUpperCase(Locale.ROOT);
                upper.getClass();
                parsedValue = DigestType.valueOf(upper);
            } catch (Throwable error) {
                parsedValue = new Failure(error);
            }

            digest = parsedValue instanceof Failure ? null : (DigestType) parsedValue;
        }

        // HMAC_DIGEST is parsed into the same DigestType enum as DIGEST but kept as a separate
        // field.
        String hmacDigestText = (String) lines.get("HMAC_DIGEST");
        DigestType hmacDigest;
        if (hmacDigestText == null) {
            hmacDigest = null;
        } else {
            Object parsedValue;
            try {
                String upper = StringTrimmer.trim(hmacDigestText).toString();
                upper = upper.toUpperCase(Locale.ROOT);
                upper.getClass();
                parsedValue = DigestType.valueOf(upper);
            } catch (Throwable error) {
                parsedValue = new Failure(error);
            }

            hmacDigest = parsedValue instanceof Failure ? null : (DigestType) parsedValue;
        }

        Boolean legacy = ProfileParser.getBoolean(lines, "LEGACY");
        String gpgRecipientText = (String) lines.get("GPG_RECIPIENT");
        GpgKeyId gpgRecipient;
        if (gpgRecipientText != null) {
            // The recipient text is passed with 16 to BaseCodec.parseUnsignedLong. A null result
            // leaves no recipient rather than failing the whole parse.
            ULongValue recipientId = BaseCodec.parseUnsignedLong(16, gpgRecipientText);
            if (recipientId != null) {
                long recipientBits = recipientId.value;
                gpgRecipient = new GpgKeyId(recipientBits);
            } else {
                gpgRecipient = null;
            }
        } else {
            gpgRecipient = null;
        }

        // The signer id is handled exactly like the recipient.
        String gpgSignerText = (String) lines.get("GPG_SIGNER");
        GpgKeyId gpgSigner;
        if (gpgSignerText != null) {
            ULongValue signerId = BaseCodec.parseUnsignedLong(16, gpgSignerText);
            if (signerId != null) {
                long signerBits = signerId.value;
                gpgSigner = new GpgKeyId(signerBits);
            } else {
                gpgSigner = null;
            }
        } else {
            gpgSigner = null;
        }

        // All service entries are kept here. The LegacyEvent merge applies only the first one
        // present, in APP_SSH, APP_OVPN, APP_WG order.
        String appSsh = ProfileParser.getString(lines, "APP_SSH");
        String appOpenVpn = ProfileParser.getString(lines, "APP_OVPN");
        String appWireGuard = ProfileParser.getString(lines, "APP_WG");
        String appWireGuardKey = ProfileParser.getString(lines, "APP_WG_KEY");
        ProfileConfig config = new ProfileConfig(configNickname, server, port, portRandom, protocol, knockSeq, knockDelay, messageType, access, timeout, keepOpen, natIp, natPort, command, sourceType, allowIp, digest, hmacDigest, legacy, gpgRecipient, gpgSigner, appSsh, appOpenVpn, appWireGuard, appWireGuardKey);
        // A config without any profile field only carries keys
        if (config.equals(new ProfileConfig(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null))) {
            config = null;
        }
        // Key material is kept even when config is null, so text that carries only keys still
        // updates keys.
        ParsedConfig parsed = new ParsedConfig(keyMaterial, config);
        Object current;
        Object next;
        // Keys-only text is merged at once into the current access settings through
        // AccessMerger.withKeys, and nothing is parked in the state.
        if (config == null) {
            KnockState s;
            KnockProfile p;
            do {
                current = this.stateFlow.getValue();
                s = (KnockState) current;
                p = s.profile;
                next = KnockState.copy(s, false, KnockProfile.copy(p, null, null, null, null, null, AccessMerger.withKeys(p.access, parsed.keyMaterial), null, null, 223), null, null, null, 59);
            } while (!this.stateFlow.compareAndSet(current, next));
        } else {
            KnockState k;
            do {
                // With profile fields present nothing is applied yet. The whole ParsedConfig is
                // stored in the state, where a later LegacyEvent reads it and decides whether to
                // merge every field or only the keys.
                current = this.stateFlow.getValue();
                k = (KnockState) current;
                next = KnockState.copy(k, false, null, parsed, null, null, 55);
            } while (!this.stateFlow.compareAndSet(current, next));
        }

    }

    /**
     * Single entry point for UI events, dispatched by event type.
     */
    public final void handleEvent(KnockEvent event) {
        // Each of the seven settings events puts its value into one position of KnockProfile.copy.
        // HostEvent takes the position the full merge fills with the nickname. The others map in
        // order to connection, message, source, access, services and extra.
        if (event instanceof HostEvent) {
            Object current;
            KnockState s;
            do {
                current = stateFlow.getValue();
                s = (KnockState) current;
            } while (!stateFlow.compareAndSet(current, KnockState.copy(s, false, KnockProfile.copy(s.profile, null, ((HostEvent) event).value, null, null, null, null, null, null, 253), null, null, null, 59)));
        } else if (event instanceof ConnectionEvent) {
            Object current;
            KnockState s;
            do {
                current = stateFlow.getValue();
                s = (KnockState) current;
            } while (!stateFlow.compareAndSet(current, KnockState.copy(s, false, KnockProfile.copy(s.profile, null, null, ((ConnectionEvent) event).value, null, null, null, null, null, 251), null, null, null, 59)));
        } else if (event instanceof MessageEvent) {
            Object current;
            KnockState s;
            do {
                current = stateFlow.getValue();
                s = (KnockState) current;
            } while (!stateFlow.compareAndSet(current, KnockState.copy(s, false, KnockProfile.copy(s.profile, null, null, null, ((MessageEvent) event).value, null, null, null, null, 247), null, null, null, 59)));
        } else if (event instanceof SourceEvent) {
            Object current;
            KnockState s;
            do {
                current = stateFlow.getValue();
                s = (KnockState) current;
            } while (!stateFlow.compareAndSet(current, KnockState.copy(s, false, KnockProfile.copy(s.profile, null, null, null, null, (SourceSettings) ((SourceEvent) event).value, null, null, null, 239), null, null, null, 59)));
        } else if (event instanceof AccessEvent) {
            Object current;
            KnockState s;
            do {
                current = stateFlow.getValue();
                s = (KnockState) current;
            } while (!stateFlow.compareAndSet(current, KnockState.copy(s, false, KnockProfile.copy(s.profile, null, null, null, null, null, ((AccessEvent) event).value, null, null, 223), null, null, null, 59)));
        } else if (event instanceof ServiceEvent) {
            Object current;
            KnockState s;
            do {
                current = stateFlow.getValue();
                s = (KnockState) current;
            } while (!stateFlow.compareAndSet(current, KnockState.copy(s, false, KnockProfile.copy(s.profile, null, null, null, null, null, null, ((ServiceEvent) event).value, null, 191), null, null, null, 59)));
        } else if (event instanceof ExtraEvent) {
            Object current;
            KnockState s;
            do {
                current = stateFlow.getValue();
                s = (KnockState) current;
            } while (!stateFlow.compareAndSet(current, KnockState.copy(s, false, KnockProfile.copy(s.profile, null, null, null, null, null, null, null, ((ExtraEvent) event).value, 127), null, null, null, 59)));
        } else if (event instanceof RawConfigEvent) {
            String message = ((RawConfigEvent) event).text;
            // Text without the FWKNOP-ENC1: prefix is parsed at once by applyConfigString.
            if (!StringUtils.startsWith(message, "FWKNOP-ENC1:", false)) {
                this.applyConfigString(message);
                return;
            }
            // Encrypted configs wait for a password before they are applied
            this.pendingEncryptedMessage = message;
            // While the text is parked, the state's AckState slot gets a new AckState(false).
            Object current;
            do {
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, KnockState.copy((KnockState) current, false, null, null, new AckState(false), null, 47)));
        } else if (event instanceof LegacyEvent) {
            // Resolves a ParsedConfig parked by applyConfigString; with none in the state the
            // event does nothing. parsed is read once outside the loop, so a retry rereads only
            // the profile it merges into.
            boolean apply = ((LegacyEvent) event).apply;
            ParsedConfig parsed = ((KnockState) stateFlow.getValue()).parsedConfig;
            if (parsed != null) {
                KeyMaterial keyMaterial = parsed.keyMaterial;
                Object current;
                KnockState s2;
                KnockProfile updated;
                do {
                    current = stateFlow.getValue();
                    s2 = (KnockState) current;
                    if (apply) {
                        KnockProfile p = s2.profile;
                        ProfileConfig config = parsed.config;
                        // A null config merges the keys alone, as applyConfigString does for
                        // keys-only text.
                        if (config == null) {
                            updated = KnockProfile.copy(p, null, null, null, null, null, AccessMerger.withKeys(p.access, keyMaterial), null, null, 223);
                        } else {
                            String knockSequence = config.knockSequence;
                            // A KNOCK_SEQ entry switches the kind to PORT_KNOCK; without one the
                            // current kind stays.
                            ProfileType kind = knockSequence != null ? ProfileType.PORT_KNOCK : p.kind;
                            // From here on, each field uses the config value when present and
                            // otherwise the profile's current value.
                            String profileNickname = config.nickname;
                            if (profileNickname == null) {
                                profileNickname = p.nickname;
                            }

                            ConnectionSettings connection = p.connection;
                            Protocol protocol = config.protocol;
                            if (protocol == null) {
                                protocol = connection.protocol;
                            }

                            // The protocol is applied first, so a missing PORT falls back to the
                            // port of the protocol-adjusted connection. The server and random-port
                            // fallbacks read the unadjusted connection.
                            ConnectionSettings withProtocol = ProxyResolver.applyProtocol(connection, protocol);
                            String server = config.server;
                            if (server == null) {
                                server = connection.server;
                            }

                            Integer port = config.port;
                            String portText;
                            // Numbers are stored as text in the profile; for example PORT 62201
                            // becomes "62201".
                            if (port == null || (portText = String.valueOf(port.intValue())) == null) {
                                portText = withProtocol.port;
                            }

                            Boolean portRandom = config.portRandom;
                            // A random port is never used over HTTP
                            boolean proxyEnabled = (portRandom != null ? portRandom.booleanValue() : connection.randomPort) && withProtocol.protocol != Protocol.HTTP;
                            if (knockSequence == null) {
                                knockSequence = connection.knockSequence;
                            }

                            Integer knockDelay = config.knockDelay;
                            String knockDelayText;
                            if (knockDelay == null || (knockDelayText = String.valueOf(knockDelay.intValue())) == null) {
                                knockDelayText = connection.knockDelay;
                            }

                            ConnectionSettings updatedConnection = ConnectionSettings.copy(withProtocol, server, portText, proxyEnabled, null, knockSequence, knockDelayText, 8);
                            MessageSettings messageSettings = p.message;
                            String access = config.access;
                            MessageType messageType = config.messageType;
                            // With no ACCESS entry, a config naming SERVER_COMMAND clears access
                            // to an empty string. The test uses the config's own message type
                            // before the fallback below, so a profile already set to
                            // SERVER_COMMAND keeps its access.
                            if (access == null) {
                                if (messageType == MessageType.SERVER_COMMAND) {
                                    access = "";
                                } else {
                                    access = messageSettings.access;
                                }
                            }

                            if (messageType == null) {
                                messageType = messageSettings.messageType;
                            }

                            Integer timeout = config.timeout;
                            String timeoutText;
                            if (timeout == null || (timeoutText = String.valueOf(timeout.intValue())) == null) {
                                timeoutText = messageSettings.timeout;
                            }

                            Boolean keepOpenValue = config.keepOpen;
                            boolean keepOpen = keepOpenValue != null ? keepOpenValue.booleanValue() : messageSettings.keepOpen;
                            String natIp = config.natIp;
                            if (natIp == null) {
                                natIp = messageSettings.natIp;
                            }

                            Integer natPort = config.natPort;
                            String natPortText;
                            if (natPort == null || (natPortText = String.valueOf(natPort.intValue())) == null) {
                                natPortText = messageSettings.natPort;
                            }

                            String command = config.command;
                            if (command == null) {
                                command = messageSettings.command;
                            }

                            MessageSettings msg = new MessageSettings(messageType, access, timeoutText, keepOpen, natIp, natPortText, command);
                            SourceSettings sourceSettings = p.source;
                            SourceType sourceType = config.source;
                            if (sourceType == null) {
                                sourceType = sourceSettings.sourceType;
                            }

                            String allowIp = config.allowIp;
                            if (allowIp == null) {
                                allowIp = sourceSettings.allowIp;
                            }

                            SourceSettings sources = new SourceSettings(sourceType, allowIp);
                            // At most one service entry applies: APP_SSH wins over APP_OVPN, which
                            // wins over APP_WG. With none of them, services stay unchanged.
                            ServiceSettings services = p.services;
                            String appSsh = config.appSsh;
                            if (appSsh != null) {
                                services = ServiceSettings.copy(services, ServiceType.SSH_URI, appSsh, null, null, null, 28);
                            } else {
                                String appOpenVpn = config.appOpenVpn;
                                if (appOpenVpn != null) {
                                    services = ServiceSettings.copy(services, ServiceType.OPENVPN, null, appOpenVpn, null, null, 26);
                                } else {
                                    String appWireGuard = config.appWireGuard;
                                    if (appWireGuard != null) {
                                        // The WireGuard entry keeps the current key when
                                        // APP_WG_KEY is missing.
                                        String wireGuardKey = config.appWireGuardKey;
                                        if (wireGuardKey == null) {
                                            wireGuardKey = services.wireGuardKey;
                                        }

                                        services = ServiceSettings.copy(services, ServiceType.WIREGUARD, null, null, appWireGuard, wireGuardKey, 6);
                                    }
                                }
                            }

                            AccessSettings accessSettings = p.access;
                            DigestType digest = config.digest;
                            if (digest == null) {
                                digest = accessSettings.digest;
                            }

                            DigestType hmacDigest = config.hmacDigest;
                            if (hmacDigest == null) {
                                hmacDigest = accessSettings.hmacDigest;
                            }

                            Boolean legacyValue = config.legacy;
                            boolean legacy = legacyValue != null ? legacyValue.booleanValue() : accessSettings.legacy;
                            GpgKeyId recipient = config.gpgRecipient;
                            GpgKeyId recipientOrCurrent = recipient == null ? accessSettings.gpgRecipient : recipient;
                            GpgKeyId signer = config.gpgSigner;
                            GpgKeyId signerOrCurrent = signer == null ? accessSettings.gpgSigner : signer;
                            // GPG turns on when the config names a recipient or a signer, and
                            // otherwise keeps its current setting. It is never switched off by
                            // this merge.
                            AccessSettings updatedAccess = AccessSettings.copy(accessSettings, recipient != null || signer != null || accessSettings.gpgEnabled, null, false, recipientOrCurrent, signerOrCurrent, null, false, digest, hmacDigest, legacy, 102);
                            // Key material is merged last, on top of the updated access settings,
                            // so the keys are applied after the GPG and digest changes.
                            updated = KnockProfile.copy(p, kind, profileNickname, updatedConnection, msg, sources, AccessMerger.withKeys(updatedAccess, keyMaterial), services, null, 128);
                        }
                    } else {
                        KnockProfile p = s2.profile;
                        // Declining keeps every profile field but still takes the key material
                        // from the text.
                        updated = KnockProfile.copy(p, null, null, null, null, null, AccessMerger.withKeys(p.access, keyMaterial), null, null, 223);
                    }
                } while (!stateFlow.compareAndSet(current, KnockState.copy(s2, false, updated, null, null, null, 51)));
            }
        } else if (event.equals(Connect.INSTANCE)) {
            // Connect, like PasswordDismissed and Stopped, only rebuilds the state through
            // KnockState.copy with false as its flag and no new sections.
            Object current;
            do {
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, KnockState.copy((KnockState) current, false, null, null, null, null, 55)));
        } else if (event instanceof EncryptedSend) {
            // The password array is wrapped in SecureChars. On each path it is either handed to
            // SendLambda or wiped below.
            char[] password = ((EncryptedSend) event).password;
            SecureChars secureChars = new SecureChars(password, (byte) 10);
            String pending = this.pendingEncryptedMessage;
            // Sending starts only when a parked text exists and the state is not busy. Before the
            // coroutine starts, the state is rebuilt with true as copy's flag.
            if (pending != null && !((KnockState) stateFlow.getValue()).busy) {
                Object current;
                do {
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, KnockState.copy((KnockState) current, true, null, null, null, null, 45)));

                // SendLambda receives the parked text and the SecureChars, and the parked text is
                // not cleared here.
                CoroutineLauncher.launch(
                    ScopeProvider.viewModelScope(this),
                    null,
                    new SendLambda(this, pending, secureChars, null, (byte) 5),
                    3
                );
                return;
            }
            // The password is wiped when sending cannot start.
            secureChars.wipe();
        } else if (event.equals(PasswordDismissed.INSTANCE)) {
            // Dropping the parked text means a later EncryptedSend finds nothing to send and only
            // wipes its password.
            this.pendingEncryptedMessage = null;
            Object current;
            do {
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, KnockState.copy((KnockState) current, false, null, null, null, null, 47)));
        } else if (event instanceof OpenSession) {
            PendingSession session = ((OpenSession) event).session;
            // OpenSession starts PgpKeyCoroutine with the session and no SessionKey; a granted
            // SessionClosed starts it again with the key.
            CoroutineLauncher.launch(
                ScopeProvider.viewModelScope(this),
                null,
                new PgpKeyCoroutine(this, session, null, null, (byte) 0),
                3
            );
        } else if (event instanceof SessionClosed) {
            SessionClosed closed = (SessionClosed) event;
            int sessionId = closed.sessionId;
            // The returned data goes to ackSender before the lookup, for every closed session,
            // including denied ones and unknown ids.
            ackSender.putIntent(closed.data, sessionId);
            // The entry is removed whether or not access was granted, so a denied session is
            // dropped and a second close for the same id finds nothing.
            PendingSession session = (PendingSession) pendingSessions.remove(new SessionKey(sessionId));
            // Only a granted close for a known session resumes the key work, now with
            // SessionKey(sessionId).
            if (session != null && closed.granted) {
                CoroutineLauncher.launch(
                    ScopeProvider.viewModelScope(this),
                    null,
                    new PgpKeyCoroutine(this, session, new SessionKey(sessionId), null, (byte) 0),
                    3
                );
            }
        } else if (event.equals(Started.INSTANCE)) {
            // Started launches ResetLambda in the view model scope, while Stopped updates the
            // state directly.
            CoroutineLauncher.launch(
                ScopeProvider.viewModelScope(this),
                null,
                new ResetLambda(this, null, (byte) 0),
                3
            );
        } else if (event.equals(Stopped.INSTANCE)) {
            Object current;
            do {
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, KnockState.copy((KnockState) current, false, null, null, null, null, 31)));
        } else {
            // Reached only by an event type that none of the branches above names.
            Exhaustive.fail();
        }

    }
}
