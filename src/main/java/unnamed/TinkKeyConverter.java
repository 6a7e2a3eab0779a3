/*
 * Converts HMAC, KMS AEAD and KMS envelope AEAD keys and their parameters between in-memory
 * objects and serialized proto records, and builds primitives from such keys. Every method
 * switches on the same kind byte, so a given kind only means something to the method whose cases
 * list it; in any other method it falls into that method's default branch. Parsing checks the
 * record's type URL, decodes the proto bytes, rejects any version other than 0 and maps the output
 * prefix type to a variant; serializing runs the same mappings the other way. The static helpers
 * throw exceptions with prefixed messages, and two of them rethrow checked exceptions without
 * declaring them.
 */
package unnamed;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * HMAC 与旧版 KMS 密钥的参数、密钥序列化及原语构造，按 kind 选择具体实现。
 */
public final class TinkKeyConverter implements ValueTransform, PrimitiveFactory, ParamsSerializer, ParamsParser,
        KeySerializerApi, KeyParserApi, FeatureFlag {
    /**
     * Fixed at construction. Recognised values are 10 and 20 for parseParameters, 12 and 22 for
     * parseKey, 9 and 19 for serializeParameters, 11 and 21 for serializeKey, and 7, 8, 14 and 15
     * for createPrimitive; every other value takes the envelope branch, or the legacy branch in
     * createPrimitive.
     */
    public final byte kind;

    public TinkKeyConverter(byte kind) {
        this.kind = kind;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * The message is "Fragment " followed directly by both values with no separator, so first "a"
     * and second "b" give "Fragment ab".
     */
    public static void throwFragmentError(Object first, Object second) {
        throw new FragmentException("Fragment " + first + second);
    }

    /**
     * The message is the prefix, then first, then second, joined with no separators.
     */
    public static void throwIllegalState(Object first, Object second, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void failState(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString().toString());
    }

    /**
     * Throws a real IOException from a method that declares none: sneakyThrow rethrows the caught
     * exception unchanged, so callers must be ready to see a checked IOException they were never
     * forced to catch.
     */
    public static void throwIo(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwUnmatchedBranch() {
        throw new UnmatchedBranchException();
    }

    public static void throwStateError(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Same pattern as throwIo, but for GeneralSecurityException; parseKey and createPrimitive use
     * it to fail with a fixed message.
     */
    public static void throwSecurity(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void raiseIllegalState(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * kind 10 decodes HMAC parameters, 20 KMS AEAD parameters and any other kind KMS envelope AEAD
     * parameters. Each branch builds parameters only after the record's type URL matches its own
     * key type, and a mismatch goes to SecurityFailures.throwGeneral with the received URL in the
     * message.
     */
    @Override
    public final KeyParameters parseParameters(ParametersRecord record) throws GeneralSecurityException {
        byte kind = this.kind;
        KeyParameters parameters = null;
        switch (kind) {
            case 10:
                {
                    // The cast is unchecked; a null type URL makes the equals call below throw
                    // NullPointerException rather than GeneralSecurityException.
                    String typeUrl = (String) record.typeUrl;
                    if (typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                        HmacFormatMessage format;
                        try {
                            // A proto parse failure is wrapped in GeneralSecurityException with
                            // the original exception kept as its cause.
                            format = HmacFormatMessage.parseFrom((ProtoBytes) record.value, ProtoExtensions.emptyRegistry());
                        } catch (ProtoParseException e) {
                            throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
                        }
                        // Only format version 0 is accepted; a format with version 1 fails here,
                        // before any field reaches the builder.
                        if (format.getVersion() != 0) {
                            throw new GeneralSecurityException(MiscUtils.concatInt(format.getVersion(),
                                    "Parsing HmacParameters failed: unknown Version "));
                        }
                        HmacParametersBuilder builder = HmacKeyParameters.builder();
                        // The key size comes from the size declared in the format, whereas
                        // parseKey takes it from the length of the actual key bytes.
                        builder.keySizeBytes = format.getKeySize();
                        builder.tagSizeBytes = format.getParams().getTagSize();
                        EnumMapping hashTypes = HmacProtoConverter.hashTypes;
                        HashTypeProto hash = format.getParams().getHash();
                        // The proto hash enum is looked up in the byProto map; a value with no
                        // entry gives null and is reported as an error instead of being stored in
                        // the builder.
                        Object hashType = ((Map) hashTypes.byProto).get(hash);
                        if (hashType == null) {
                            throw new GeneralSecurityException("Unable to convert proto enum: "
                                    .concat(String.valueOf(hash)));
                        }
                        builder.hashType = (HmacHashType) hashType;
                        // HmacProtoConverter.toVariant turns the record's output prefix type into
                        // the HMAC variant, and any failure there propagates from this method.
                        builder.variant = HmacProtoConverter.toVariant((KeyEnum) record.outputPrefixType);
                        parameters = builder.build();
                    } else {
                        SecurityFailures.throwGeneral(MiscUtils.concat(
                                "Wrong type URL in call to HmacProtoSerialization.parseParameters: ", typeUrl));
                    }
                    return parameters;
                }
            case 20:
                {
                    String typeUrl = (String) record.typeUrl;
                    if (typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                        KmsAeadFormatMessage format;
                        try {
                            format = KmsAeadFormatMessage.parseFrom((ProtoBytes) record.value, ProtoExtensions.emptyRegistry());
                        } catch (ProtoParseException e) {
                            throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                        }
                        String keyUri = format.getKeyUri();
                        // Only two prefix types are accepted: TINK becomes the KMS_TINK variant
                        // and RAW becomes KMS_NO_PREFIX; any other prefix type throws with its
                        // value in the message.
                        KeyEnum outputPrefix = (KeyEnum) record.outputPrefixType;
                        KeyEnum variant;
                        if (outputPrefix == KeyEnum.OUTPUT_TINK) {
                            variant = KeyEnum.KMS_TINK;
                        } else {
                            if (outputPrefix != KeyEnum.OUTPUT_RAW) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: "
                                        .concat(String.valueOf(outputPrefix)));
                            }
                            variant = KeyEnum.KMS_NO_PREFIX;
                        }
                        parameters = new KmsAeadParameters(keyUri, variant);
                    } else {
                        SecurityFailures.throwGeneral(MiscUtils.concat(
                                "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ", typeUrl));
                    }
                    return parameters;
                }
            default:
                {
                    String typeUrl = (String) record.typeUrl;
                    if (typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                        KmsEnvelopeFormatMessage format;
                        try {
                            format = KmsEnvelopeFormatMessage.parseFrom((ProtoBytes) record.value, ProtoExtensions.emptyRegistry());
                        } catch (ProtoParseException e) {
                            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                        }
                        // The decoded format and the record's raw output prefix type both go to
                        // KmsEnvelopeProtoConverter.toParameters, which builds the parameters;
                        // this branch adds no checks of its own.
                        parameters = KmsEnvelopeProtoConverter.toParameters(format, (KeyEnum) record.outputPrefixType);
                    } else {
                        SecurityFailures.throwGeneral(MiscUtils.concat(
                                "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ",
                                typeUrl));
                    }
                    return parameters;
                }
        }
    }

    /**
     * kind 12 restores an HMAC key, 22 a KMS AEAD key and any other kind a KMS envelope AEAD key,
     * each only when the record's type URL matches.
     */
    @Override
    public final CryptoKey parseKey(KeyRecord record) throws GeneralSecurityException {
        byte kind = this.kind;
        CryptoKey key = null;
        switch (kind) {
            case 12:
                if (((String) record.typeUrl).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    try {
                        // A GeneralSecurityException thrown inside this try, such as the version
                        // check, is not caught below and keeps its own message.
                        HmacKeyMessage message = HmacKeyMessage.parseFrom((ProtoBytes) record.value, ProtoExtensions.emptyRegistry());
                        if (message.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        HmacParametersBuilder builder = HmacKeyParameters.builder();
                        // The size is the length of the stored key bytes, so a 32-byte key value
                        // gives keySizeBytes 32 whatever the params say.
                        builder.keySizeBytes = message.getKeyValue().size();
                        builder.tagSizeBytes = message.getParams().getTagSize();
                        EnumMapping hashTypes = HmacProtoConverter.hashTypes;
                        HashTypeProto hash = message.getParams().getHash();
                        Object hashType = ((Map) hashTypes.byProto).get(hash);
                        if (hashType == null) {
                            throw new GeneralSecurityException("Unable to convert proto enum: "
                                    .concat(String.valueOf(hash)));
                        }
                        builder.hashType = (HmacHashType) hashType;
                        builder.variant = HmacProtoConverter.toVariant((KeyEnum) record.outputPrefixType);
                        HmacKeyParameters hmacParameters = builder.build();
                        // CompositeHolder tagged 18 serves as the HMAC key builder: first holds
                        // the parameters, second the wrapped key bytes, third the id requirement,
                        // and buildHmacKey assembles the key from them.
                        CompositeHolder keyBuilder = new CompositeHolder((byte) 18, false);
                        keyBuilder.second = null;
                        keyBuilder.third = null;
                        keyBuilder.first = hmacParameters;
                        byte[] keyBytes = message.getKeyValue().toByteArray();
                        // The raw key bytes are wrapped in SecretKeyBytes and then in a
                        // SecretWrapper tagged 29 before they go into the builder.
                        keyBuilder.second = new SecretWrapper(SecretKeyBytes.copyOf(keyBytes), (byte) 29);
                        // The id requirement is passed on as is and may be null.
                        keyBuilder.third = (Integer) record.idRequirement;
                        key = keyBuilder.buildHmacKey();
                    } catch (ProtoParseException | IllegalArgumentException e) {
                        throwSecurity("Parsing HmacKey failed");
                    }
                } else {
                    SecurityFailures.throwGeneral("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
                return key;
            case 22:
                if (((String) record.typeUrl).equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    try {
                        KmsAeadKeyMessage message = KmsAeadKeyMessage.parseFrom((ProtoBytes) record.value, ProtoExtensions.emptyRegistry());
                        // The error text appends the whole parsed message via String.valueOf, not
                        // just its version number.
                        if (message.getVersion() != 0) {
                            throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got "
                                    .concat(String.valueOf(message)));
                        }
                        String keyUri = message.getParams().getKeyUri();
                        KeyEnum outputPrefix = (KeyEnum) record.outputPrefixType;
                        KeyEnum variant;
                        if (outputPrefix == KeyEnum.OUTPUT_TINK) {
                            variant = KeyEnum.KMS_TINK;
                        } else {
                            if (outputPrefix != KeyEnum.OUTPUT_RAW) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: "
                                        .concat(String.valueOf(outputPrefix)));
                            }
                            variant = KeyEnum.KMS_NO_PREFIX;
                        }
                        // A KMS AEAD key carries no key bytes; it is built only from the key URI,
                        // the variant and the id requirement.
                        key = KmsAeadKeyValue.create(new KmsAeadParameters(keyUri, variant), (Integer) record.idRequirement);
                    } catch (ProtoParseException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
                    }
                } else {
                    SecurityFailures.throwGeneral("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
                }
                return key;
            default:
                if (((String) record.typeUrl).equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    try {
                        KmsEnvelopeKeyMessage message = KmsEnvelopeKeyMessage.parseFrom((ProtoBytes) record.value,
                                ProtoExtensions.emptyRegistry());
                        if (message.getVersion() != 0) {
                            throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got "
                                    .concat(String.valueOf(message)));
                        }
                        KmsEnvelopeFormatMessage format = message.getParams();
                        KeyEnum outputPrefix = (KeyEnum) record.outputPrefixType;
                        // Unlike the KMS AEAD branch, the accepted prefix type itself, TINK or
                        // RAW, is passed to the converter instead of being turned into a variant
                        // here; any other type throws.
                        KeyEnum prefix = KeyEnum.OUTPUT_TINK;
                        if (outputPrefix != prefix) {
                            prefix = KeyEnum.OUTPUT_RAW;
                            if (outputPrefix != prefix) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: "
                                        .concat(String.valueOf(outputPrefix)));
                            }
                        }
                        key = KmsEnvelopeKeyValue.create(KmsEnvelopeProtoConverter.toParameters(format, prefix),
                                (Integer) record.idRequirement);
                    } catch (ProtoParseException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
                    }
                } else {
                    SecurityFailures.throwGeneral("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                }
                return key;
        }
    }

    /**
     * kind 9 encodes HMAC parameters, 19 KMS AEAD parameters and any other kind KMS envelope
     * parameters. The cast in each branch throws ClassCastException when the parameters do not
     * match the kind.
     */
    @Override
    public final ParametersRecord serializeParameters(KeyParameters parameters) throws GeneralSecurityException {
        switch (this.kind) {
            case 9:
                {
                    HmacKeyParameters hmacParameters = (HmacKeyParameters) parameters;
                    KeyEnum outputPrefix = HmacProtoConverter.toOutputPrefix(hmacParameters.variant);
                    MessageBuilder builder = HmacFormatMessage.newBuilder();
                    HmacParamsMessage params = HmacProtoConverter.toProtoParams(hmacParameters);
                    // copyOnWrite runs before every direct write to builder.instance, following
                    // the protobuf lite builder pattern, so each setter changes the builder's own
                    // message instance.
                    builder.copyOnWrite();
                    ((HmacFormatMessage) builder.instance).setParams(params);
                    // Only the params and the key size are set; the format's version is not set
                    // here.
                    int keySize = hmacParameters.keySizeBytes;
                    builder.copyOnWrite();
                    ((HmacFormatMessage) builder.instance).setKeySize(keySize);
                    return ParametersRecord.create("type.googleapis.com/google.crypto.tink.HmacKey", outputPrefix,
                            ((HmacFormatMessage) builder.build()).toByteString());
                }
            case 19:
                {
                    KmsAeadParameters kmsParameters = (KmsAeadParameters) parameters;
                    // VariantMapper turns the KMS variant into the output prefix type stored in
                    // the record.
                    KeyEnum outputPrefix = VariantMapper.toOutputPrefix(kmsParameters.variant);
                    MessageBuilder builder = KmsAeadFormatMessage.newBuilder();
                    String keyUri = kmsParameters.keyUri;
                    builder.copyOnWrite();
                    ((KmsAeadFormatMessage) builder.instance).setKeyUri(keyUri);
                    return ParametersRecord.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", outputPrefix,
                            ((KmsAeadFormatMessage) builder.build()).toByteString());
                }
            default:
                {
                    KmsEnvelopeParameters envelopeParameters = (KmsEnvelopeParameters) parameters;
                    KeyEnum variant = envelopeParameters.variant;
                    KeyEnum outputPrefix;
                    // ENVELOPE_TINK maps to OUTPUT_TINK and ENVELOPE_NO_PREFIX to OUTPUT_RAW; any
                    // other variant throws. serializeKey repeats the same mapping, so a change
                    // here must be made there too.
                    if (KeyEnum.ENVELOPE_TINK != variant) {
                        if (KeyEnum.ENVELOPE_NO_PREFIX != variant) {
                            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
                        }
                        outputPrefix = KeyEnum.OUTPUT_RAW;
                    } else {
                        outputPrefix = KeyEnum.OUTPUT_TINK;
                    }
                    return ParametersRecord.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", outputPrefix,
                            KmsEnvelopeProtoConverter.toProtoFormat(envelopeParameters).toByteString());
                }
        }
    }

    /**
     * kind 11 encodes an HMAC key, 21 a KMS AEAD key and any other kind a KMS envelope key, each
     * into a KeyRecord with type URL, value, material type, prefix type and id requirement.
     */
    @Override
    public final KeyRecord serializeKey(CryptoKey key) throws GeneralSecurityException {
        switch (this.kind) {
            case 11:
                {
                    HmacSecretKey hmacKey = (HmacSecretKey) key;
                    MessageBuilder builder = HmacKeyMessage.newBuilder();
                    HmacParamsMessage params = HmacProtoConverter.toProtoParams(hmacKey.parameters);
                    builder.copyOnWrite();
                    ((HmacKeyMessage) builder.instance).setParams(params);
                    byte[] keyBytes = ((SecretKeyBytes) hmacKey.keyBytes.value).toBytes();
                    // The whole key array, from offset 0 to its full length, becomes the key_value
                    // bytes of the message.
                    LiteralProtoBytes keyValue = ProtoBytes.copyFrom(keyBytes, 0, keyBytes.length);
                    builder.copyOnWrite();
                    ((HmacKeyMessage) builder.instance).setKeyValue(keyValue);
                    // HMAC keys are marked MATERIAL_SYMMETRIC; the two KMS branches below use
                    // MATERIAL_REMOTE, since their messages hold only a URI and parameters and no
                    // key bytes.
                    return KeyRecord.create("type.googleapis.com/google.crypto.tink.HmacKey",
                            ((HmacKeyMessage) builder.build()).toByteString(), KeyEnum.MATERIAL_SYMMETRIC,
                            HmacProtoConverter.toOutputPrefix(hmacKey.parameters.variant), hmacKey.idRequirement);
                }
            case 21:
                {
                    KmsAeadKeyValue kmsKey = (KmsAeadKeyValue) key;
                    // The key message wraps a separately built format message that holds only the
                    // key URI; no version is set on either message.
                    MessageBuilder keyBuilder = KmsAeadKeyMessage.newBuilder();
                    MessageBuilder paramsBuilder = KmsAeadFormatMessage.newBuilder();
                    String keyUri = kmsKey.parameters.keyUri;
                    paramsBuilder.copyOnWrite();
                    ((KmsAeadFormatMessage) paramsBuilder.instance).setKeyUri(keyUri);
                    KmsAeadFormatMessage params = (KmsAeadFormatMessage) paramsBuilder.build();
                    keyBuilder.copyOnWrite();
                    ((KmsAeadKeyMessage) keyBuilder.instance).setParams(params);
                    return KeyRecord.create("type.googleapis.com/google.crypto.tink.KmsAeadKey",
                            ((KmsAeadKeyMessage) keyBuilder.build()).toByteString(), KeyEnum.MATERIAL_REMOTE,
                            VariantMapper.toOutputPrefix(kmsKey.parameters.variant), kmsKey.idRequirement);
                }
            default:
                {
                    KmsEnvelopeKeyValue envelopeKey = (KmsEnvelopeKeyValue) key;
                    MessageBuilder builder = KmsEnvelopeKeyMessage.newBuilder();
                    KmsEnvelopeFormatMessage params = KmsEnvelopeProtoConverter.toProtoFormat(envelopeKey.parameters);
                    builder.copyOnWrite();
                    ((KmsEnvelopeKeyMessage) builder.instance).setParams(params);
                    // The value is encoded before the variant check, so an unsupported variant
                    // throws only after encoding.
                    LiteralProtoBytes value = ((KmsEnvelopeKeyMessage) builder.build()).toByteString();
                    KeyEnum materialType = KeyEnum.MATERIAL_REMOTE;
                    KeyEnum variant = envelopeKey.parameters.variant;
                    KeyEnum outputPrefix;
                    if (KeyEnum.ENVELOPE_TINK != variant) {
                        if (KeyEnum.ENVELOPE_NO_PREFIX != variant) {
                            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
                        }
                        outputPrefix = KeyEnum.OUTPUT_RAW;
                    } else {
                        outputPrefix = KeyEnum.OUTPUT_TINK;
                    }
                    return KeyRecord.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", value, materialType,
                            outputPrefix, envelopeKey.idRequirement);
                }
        }
    }

    /**
     * Returns false for every kind.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Returns its input unchanged for every kind.
     */
    @Override
    public final float transform(float value) {
        return value;
    }

    /**
     * kind 7 returns an HmacPrimitive, 8 an HmacMac over the key, 14 a prefixed KMS AEAD, 15 a
     * prefixed envelope AEAD and any other kind a legacy primitive. The casts throw
     * ClassCastException when the key does not match the kind.
     */
    @Override
    public final Object createPrimitive(CryptoKey key) throws GeneralSecurityException {
        switch (this.kind) {
            case 7:
                {
                    HmacSecretKey hmacKey = (HmacSecretKey) key;
                    HmacPrimitive primitive = new HmacPrimitive();
                    // MiscUtils.fipsAllows(2) gates this branch; when it returns false,
                    // throwSecurity raises GeneralSecurityException with the FIPS message.
                    if (!MiscUtils.fipsAllows(2)) {
                        throwSecurity("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                        primitive = null;
                    }
                    return primitive;
                }
            case 8:
                {
                    HmacSecretKey hmacKey = (HmacSecretKey) key;
                    return new HmacMac(hmacKey);
                }
            case 14:
                {
                    KmsAeadKeyValue kmsKey = (KmsAeadKeyValue) key;
                    // The key URI is checked before the registry lookup, so a URI that
                    // KmsUriChecks rejects never reaches KmsAeadRegistry.
                    KmsUriChecks.check(kmsKey.parameters.keyUri);
                    RemoteAead remoteAead = KmsAeadRegistry.getAead(kmsKey.parameters.keyUri);
                    // The key's output prefix bytes go to PrefixedAead together with the remote
                    // AEAD.
                    byte[] prefix = kmsKey.outputPrefix.toBytes();
                    return new PrefixedAead(remoteAead, prefix);
                }
            case 15:
                {
                    KmsEnvelopeKeyValue envelopeKey = (KmsEnvelopeKeyValue) key;
                    KmsEnvelopeParameters parameters = envelopeKey.parameters;
                    String kekUri = parameters.kekUri;
                    DekParameters dekParameters = parameters.dekParameters;
                    // The KEK URI is checked first, then the registry supplies the remote AEAD
                    // that EnvelopeAead is built on.
                    KmsUriChecks.check(kekUri);
                    RemoteAead remoteAead = KmsAeadRegistry.getAead(kekUri);
                    byte[] prefixBytes = EnvelopeAead.prefixBytes;
                    DekTemplateMessage template;
                    try {
                        // 让编译器接受对受检异常的 catch
                        if (false) {
                            throw (ProtoParseException) null;
                        }
                        // The DEK parameters are serialized and then parsed back as a
                        // DekTemplateMessage; a parse failure becomes GeneralSecurityException
                        // with its cause kept.
                        template = DekTemplateMessage.parseFrom(
                                ParametersSerialization.serialize(dekParameters, AccessToken.INSTANCE),
                                ProtoExtensions.emptyRegistry());
                    } catch (ProtoParseException e) {
                        throw new GeneralSecurityException(e);
                    }
                    // The envelope AEAD is wrapped in PrefixedAead with the key's own output
                    // prefix bytes.
                    EnvelopeAead envelopeAead = new EnvelopeAead(template, remoteAead);
                    byte[] prefix = envelopeKey.outputPrefix.toBytes();
                    return new PrefixedAead(envelopeAead, prefix);
                }
            default:
                {
                    LegacyProtoKey legacyKey = (LegacyProtoKey) key;
                    KeyRecord serialization = legacyKey.serialization;
                    // The key manager registered for the record's type URL parses the serialized
                    // value; OutputPrefixes.check then validates the prefix type before the prefix
                    // for the id requirement is computed, and only after that is
                    // LegacyFullPrimitive returned.
                    KeyMessage message = (KeyMessage) KeyManagerRegistry.globalInstance
                            .getKeyManager(KeyMessage.class, (String) serialization.typeUrl)
                            .parse((ProtoBytes) serialization.value);
                    KeyEnum outputPrefix = (KeyEnum) serialization.outputPrefixType;
                    OutputPrefixes.check(outputPrefix);
                    OutputPrefixes.prefixFor(outputPrefix, (Integer) legacyKey.serialization.idRequirement).toBytes();
                    return new LegacyFullPrimitive();
                }
        }
    }

    // 绕过受检异常声明直接抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure makes the cast to T unchecked, so any Throwable, checked or not,
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
