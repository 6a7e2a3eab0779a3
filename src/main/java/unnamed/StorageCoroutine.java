/*
 * Packs twelve separate coroutine bodies into one SuspendLambda class, picked by the label byte: 0
 * through 10 plus a default branch. The bodies cover backup decryption and encryption, writing
 * export data and PNG images to a Uri, launching an intent, completing NFC sessions, starting
 * transition tasks, storing secrets, decoding encrypted config text, decrypting GPG messages, and
 * a call whose errors are reported as an unresolved server host. invoke asks create for a fresh
 * instance holding the same captured values, then runs its invokeSuspend with Unit. The type and
 * meaning of first, second and third change per label, so each label must be built with the
 * constructor that fills the fields its body reads.
 */
package unnamed;

import android.content.IntentSender;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.text.Charsets;

public final class StorageCoroutine extends SuspendLambda implements Function2 {
    /**
     * Chosen at construction and never changed; it selects the branch in invoke, create and
     * invokeSuspend alike.
     */
    public final byte label;
    /**
     * Not final because create fills it with the invoke argument after construction for labels 3,
     * 5, 6 and 9; the other labels set it in the constructor.
     */
    public Object first;
    public final Object second;
    public final Object third;

    /**
     * Labels 3, 4, 6 and 9 return Unit regardless of the body's result; the others return whatever
     * invokeSuspend produced, such as a Success or Failure.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                CoroutineScope scope = (CoroutineScope) obj;
                StorageCoroutine storageCoroutine = (StorageCoroutine) create((Continuation) obj2, scope);
                Unit unit = Unit.INSTANCE;
                return storageCoroutine.invokeSuspend(unit);
            case 1:
                CoroutineScope scope2 = (CoroutineScope) obj;
                return ((StorageCoroutine) create((Continuation) obj2, scope2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                CoroutineScope scope3 = (CoroutineScope) obj;
                return ((StorageCoroutine) create((Continuation) obj2, scope3)).invokeSuspend(Unit.INSTANCE);
            case 3:
                ((StorageCoroutine) create((Continuation) obj2, (IntentRequest) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((StorageCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                CoroutineScope scope4 = (CoroutineScope) obj;
                return ((StorageCoroutine) create((Continuation) obj2, scope4)).invokeSuspend(Unit.INSTANCE);
            case 6:
                ((StorageCoroutine) create((Continuation) obj2, (AuthResult) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                CoroutineScope scope5 = (CoroutineScope) obj;
                return ((StorageCoroutine) create((Continuation) obj2, scope5)).invokeSuspend(Unit.INSTANCE);
            case 8:
                CoroutineScope scope6 = (CoroutineScope) obj;
                return ((StorageCoroutine) create((Continuation) obj2, scope6)).invokeSuspend(Unit.INSTANCE);
            case 9:
                ((StorageCoroutine) create((Continuation) obj2, (AuthResult) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                CoroutineScope scope7 = (CoroutineScope) obj;
                return ((StorageCoroutine) create((Continuation) obj2, scope7)).invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineScope scope8 = (CoroutineScope) obj;
                return ((StorageCoroutine) create((Continuation) obj2, scope8)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Builds a new instance for the given continuation carrying this instance's captured values;
     * the constructor overload decides which field each value lands in.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.label) {
            case 0:
                // Arguments go in as first, third, second because the five-argument constructor
                // assigns its second parameter to third and its third to second, so each value
                // ends up in the same field.
                return new StorageCoroutine((BackupCipher) this.first, (byte[]) this.third, (SecretRef) this.second, continuation, (byte) 0);
            case 1:
                return new StorageCoroutine((ImportResult) this.third, (BackupCipher) this.first, (SecretRef) this.second, continuation);
            case 2:
                return new StorageCoroutine((BackupViewModel) this.first, (Uri) this.third, (Outcome) this.second, continuation, (byte) 2);
            case 3:
                StorageCoroutine storageCoroutine3 = new StorageCoroutine((TagReadViewModel) this.third, (Function2) this.second, continuation, (byte) 3);
                storageCoroutine3.first = obj;
                return storageCoroutine3;
            case 4:
                return new StorageCoroutine((SnapshotState) this.first, (DialogHostNavigator) this.third, (StateList) this.second, continuation, (byte) 4);
            case 5:
                StorageCoroutine storageCoroutine5 = new StorageCoroutine((TransitionState) this.third, (TargetState) this.second, continuation, (byte) 5);
                storageCoroutine5.first = obj;
                return storageCoroutine5;
            case 6:
                StorageCoroutine storageCoroutine6 = new StorageCoroutine((VaultViewModel) this.second, (byte[]) this.third, continuation);
                storageCoroutine6.first = obj;
                return storageCoroutine6;
            case 7:
                return new StorageCoroutine((PagerViewModel) this.first, (Uri) this.third, (Bitmap) this.second, continuation, (byte) 7);
            case 8:
                return new StorageCoroutine((ConfigTransferViewModel) this.first, (String) this.third, (SecretRef) this.second, continuation, (byte) 8);
            case 9:
                StorageCoroutine storageCoroutine9 = new StorageCoroutine((ConfigTransferViewModel) this.third, (SecretRef) this.second, continuation, (byte) 9);
                storageCoroutine9.first = obj;
                return storageCoroutine9;
            case 10:
                return new StorageCoroutine((GpgViewModel) this.first, (GpgKeyRing) this.third, (String) this.second, continuation, (byte) 10);
            default:
                return new StorageCoroutine((ComposeScope) this.first, (HostQuery) this.third, (String) this.second, continuation, (byte) 11);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                AppUtils.throwOnFailure(obj);
                InvalidBackup invalidBackup = InvalidBackup.INSTANCE;
                BackupCipher repository = (BackupCipher) this.first;
                // Decrypts the backup bytes in third with the password chars held by the SecretRef
                // in second; InvalidFormat becomes InvalidBackup and DecryptFailed becomes
                // PasswordError, so a malformed file and a wrong password give different failures.
                DecryptResult decryptResult = repository.cipher.decrypt((byte[]) this.third, (char[]) ((SecretRef) this.second).value);
                if (decryptResult.equals(InvalidFormat.INSTANCE)) {
                    return new Failure(invalidBackup);
                }
                if (decryptResult.equals(DecryptFailed.INSTANCE)) {
                    return new Failure(PasswordError.INSTANCE);
                }
                if (decryptResult instanceof DecryptedData) {
                    byte[] plainBytes = ((DecryptedData) decryptResult).data;
                    // The plaintext is decoded as UTF-8 JSON into a BackupPayload and converted to
                    // an ImportResult; an IllegalArgumentException from either step is reported as
                    // an invalid backup, and the finally zeroes the plaintext on every exit,
                    // success included.
                    try {
                        return new Success(BackupConversions.toImportResult((BackupPayload) BackupCipher.json.decode((ValueSerializer) BackupPayload.Companion.serializer(), new String(plainBytes, Charsets.UTF_8))));
                    } catch (IllegalArgumentException e) {
                        return new Failure(invalidBackup);
                    } finally {
                        Arrays.fill(plainBytes, 0, plainBytes.length, (byte) 0);
                    }
                }
                // Any other DecryptResult ends here and the body returns null.
                WarningLog.unreachable();
                return null;
            case 1:
                AppUtils.throwOnFailure(obj);
                JsonFormat jsonFormat = BackupCipher.json;
                ValueSerializer serializer = (ValueSerializer) BackupPayload.Companion.serializer();
                ImportResult importResult = (ImportResult) this.third;
                importResult.getClass();
                AppSettings appSettings = importResult.settings;
                Settings backupSettings;
                // Enum settings are stored by name(), and a missing settings object stays null in
                // the payload.
                if (appSettings != null) {
                    boolean dnsLookupEnabled = appSettings.dnsLookupEnabled;
                    boolean stunLookupEnabled = appSettings.stunLookupEnabled;
                    boolean nfcKnockEnabled = appSettings.nfcKnockEnabled;
                    boolean notificationsEnabled = appSettings.notificationsEnabled;
                    boolean portCheckEnabled = appSettings.portCheckEnabled;
                    String ipLookupUrl = appSettings.ipLookupUrl;
                    String autoLockDelay = appSettings.autoLockDelay.name();
                    String vpnRouting = appSettings.vpnRouting.name();
                    backupSettings = new Settings(dnsLookupEnabled, stunLookupEnabled, nfcKnockEnabled, notificationsEnabled, portCheckEnabled, ipLookupUrl, autoLockDelay, vpnRouting);
                } else {
                    backupSettings = null;
                }
                ArrayList arrayList = new ArrayList(Collections2.sizeOrDefault(importResult.configs, 10));
                Iterator it = importResult.configs.iterator();
                while (it.hasNext()) {
                    // Each SpaConfig goes through ConfigMapping.toEntity with 0L and its entity
                    // fields are then copied into a BackupConfig.
                    ConfigEntity config = ConfigMapping.toEntity((SpaConfig) it.next(), 0L);
                    String name = config.nickName;
                    String host = config.accessIp;
                    String port = config.ports;
                    String protocol = config.serverIp;
                    String accessPorts = config.serverPort;
                    String allowIp = config.serverTimeout;
                    String encryptionKey = config.key;
                    boolean encryptionKeyBase64 = config.keyBase64;
                    String hmacKey = config.hmac;
                    String hmacType = config.natIp;
                    String natAccess = config.natPort;
                    String natPort = config.serverCmd;
                    boolean hmacKeyBase64 = config.hmacBase64;
                    String digestType = config.sshCmd;
                    boolean natEnabled = config.legacy;
                    String resolveUrl = config.protocol;
                    String serverCommand = config.digestType;
                    String encryptionMode = config.hmacType;
                    boolean legacyMode = config.keepOpen;
                    long createdAt = config.gpgSig;
                    long updatedAt = config.gpgKey;
                    Boolean natLocal = config.useGpg;
                    String gpgKeyId = config.knockSequence;
                    int serverTimeout = config.knockDelay;
                    String groupName = config.wakeOnLan;
                    // The arguments are positional and follow the BackupConfig constructor order.
                    // For example, the NAT fields sit between hmac and serverCmd, so keep this
                    // list in step with the constructor.
                    arrayList.add(new BackupConfig(name, host, port, protocol, accessPorts, allowIp, encryptionKey, encryptionKeyBase64, hmacKey, hmacType, natAccess, natPort, hmacKeyBase64, digestType, natEnabled, resolveUrl, serverCommand, encryptionMode, legacyMode, createdAt, updatedAt, natLocal, gpgKeyId, serverTimeout, groupName));
                }
                String comment = importResult.comment;
                if (comment == null) {
                    comment = null;
                }
                BackupPayload backupData = new BackupPayload(backupSettings, arrayList, comment);
                jsonFormat.getClass();
                BackupCipher repository2 = (BackupCipher) this.first;
                serializer.getClass();
                TextWriter textWriter = new TextWriter((byte) 4);
                // reuse a pooled char buffer when one is available
                CharArrayPool charArrayPool = CharArrayPool.INSTANCE;
                char[] pooled;
                synchronized (charArrayPool) {
                    ArrayStack arrays = charArrayPool.arrays;
                    // Takes the most recently pooled array while holding the pool's lock and
                    // lowers totalSize by its length.
                    pooled = (char[]) (arrays.isEmpty() ? null : arrays.removeLast());
                    if (pooled != null) {
                        charArrayPool.totalSize -= pooled.length;
                    } else {
                        pooled = null;
                    }
                }
                // Without a pooled array the writer starts with a fresh 128-char buffer.
                textWriter.buffer = pooled == null ? new char[128] : pooled;
                String jsonText;
                try {
                    WriteMode mode = WriteMode.OBJ;
                    // One encoder slot per WriteMode entry is handed to the JsonEncoder.
                    JsonEncoder[] encoders = new JsonEncoder[WriteMode.ENTRIES.size()];
                    new JsonEncoder(new JsonComposer(textWriter), jsonFormat, mode, encoders).encodeSerializableValue(serializer, backupData);
                    jsonText = textWriter.toString();
                } finally {
                    // release runs even if encoding throws, after the text has been taken.
                    textWriter.release();
                }
                byte[] bytes = jsonText.getBytes(Charsets.UTF_8);
                bytes.getClass();
                try {
                    // The UTF-8 JSON is encrypted with the password chars, and the plain bytes are
                    // zeroed in the finally even when encrypt throws.
                    return repository2.cipher.encrypt(bytes, (char[]) ((SecretRef) this.second).value);
                } finally {
                    Arrays.fill(bytes, 0, bytes.length, (byte) 0);
                }
            case 2:
                AppUtils.throwOnFailure(obj);
                // second must be a Success whose value is an EncryptedExport, or the casts throw
                // ClassCastException; only its data bytes are passed to the storage writer for the
                // Uri in third.
                return ((BackupViewModel) this.first).storage.writeTo((Uri) this.third, new OutputTask(((EncryptedExport) ((Success) ((Outcome) this.second)).value).data, (byte) 21));
            case 3:
                IntentRequest request = (IntentRequest) this.first;
                AppUtils.throwOnFailure(obj);
                // request comes from the invoke argument through create; a null request ends at
                // the unreachable warning and returns null.
                if (request != null) {
                    int requestCode = request.requestCode;
                    IntentSender sender = ((TagReadViewModel) this.third).activityLauncher.getIntentSender(requestCode);
                    // A null sender skips the callback, but the body still returns Unit.
                    if (sender != null) {
                        ((Function2) this.second).invoke(new ActivityRequest(requestCode), sender);
                    }
                    return Unit.INSTANCE;
                }
                WarningLog.unreachable();
                return null;
            case 4:
                AppUtils.throwOnFailure(obj);
                Iterable iterable = (Iterable) ((SnapshotState) this.first).getValue();
                DialogHostNavigator navigator = (DialogHostNavigator) this.third;
                StateList pending = (StateList) this.second;
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    NfcSession nfcSession = (NfcSession) it2.next();
                    // Marks complete each session in the snapshot that is neither on the
                    // navigator's back stack nor in pending; for example with snapshot [a, b, c],
                    // back stack [a] and pending [b], only c is marked.
                    if (!((List) navigator.getState().backStack.values.getValue()).contains(nfcSession) && !pending.contains(nfcSession)) {
                        navigator.getState().markComplete(nfcSession);
                    }
                }
                return Unit.INSTANCE;
            case 5:
                AppUtils.throwOnFailure(obj);
                CoroutineScope scope = (CoroutineScope) this.first;
                TransitionState transitionState = (TransitionState) this.third;
                TargetState targetState = (TargetState) this.second;
                // Starts two ScopedTask children on the scope from the invoke argument, variant 1
                // first and then variant 2, and returns the result of the second launch.
                Coroutines.launch(scope, null, new ScopedTask(transitionState, targetState, null, (byte) 1), 1);
                return Coroutines.launch(scope, null, new ScopedTask(transitionState, targetState, null, (byte) 2), 1);
            case 6:
                AuthResult authResult = (AuthResult) this.first;
                AppUtils.throwOnFailure(obj);
                VaultViewModel vaultModel = (VaultViewModel) this.second;
                SecretStore secretStore = vaultModel.secretStore;
                // The cipher comes from the auth result's crypto object and is used to save the
                // payload bytes held in third.
                CipherHandle cipherHandle = CryptoUtils.cipherOf(authResult.cryptoObject);
                byte[] payload = (byte[]) this.third;
                payload.getClass();
                secretStore.save(cipherHandle, payload);
                return Unit.INSTANCE;
            case 7:
                AppUtils.throwOnFailure(obj);
                // Writes the bitmap in second as PNG to the Uri in third through the page cache.
                return ((PagerViewModel) this.first).getPageCache().writeTo((Uri) this.third, new PngOutput((Bitmap) this.second));
            case 8:
                AppUtils.throwOnFailure(obj);
                ConfigTransferViewModel configModel = (ConfigTransferViewModel) this.first;
                ConfigCodec codec = configModel.codec;
                String encodedText = (String) this.third;
                char[] password = (char[]) ((SecretRef) this.second).value;
                InvalidEncryptedText invalidText = InvalidEncryptedText.INSTANCE;
                encodedText.getClass();
                // Text lacking the "FWKNOP-ENC1:" prefix fails as InvalidEncryptedText before any
                // decoding.
                if (!StringUtils.startsWith(encodedText, "FWKNOP-ENC1:", false)) {
                    return new Failure(invalidText);
                }
                byte[] decoded;
                try {
                    // The prefix is removed and surrounding whitespace trimmed before Base64
                    // decoding; malformed Base64 throws IllegalArgumentException and becomes the
                    // same invalid-text failure.
                    decoded = ConfigCodec.BASE64_DECODER.decode(StringOps.trim(StringOps.removePrefix(encodedText, "FWKNOP-ENC1:")).toString());
                } catch (IllegalArgumentException e) {
                    decoded = null;
                }
                if (decoded == null) {
                    return new Failure(invalidText);
                }
                // Only DecryptFailed maps to WrongPassword; a bad container format is reported as
                // invalid text.
                DecryptResult textResult = codec.cipher.decrypt(decoded, password);
                if (textResult.equals(InvalidFormat.INSTANCE)) {
                    return new Failure(invalidText);
                }
                if (textResult.equals(DecryptFailed.INSTANCE)) {
                    return new Failure(WrongPassword.INSTANCE);
                }
                if (!(textResult instanceof DecryptedData)) {
                    WarningLog.unreachable();
                    return null;
                }
                byte[] compressed = ((DecryptedData) textResult).data;
                // The decrypted bytes are inflated as zlib data in 1024-byte chunks into an
                // in-memory buffer.
                Inflater inflater = new Inflater();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                String text = null;
                try {
                    inflater.setInput(compressed);
                    byte[] chunk = new byte[1024];
                    while (true) {
                        if (inflater.finished()) {
                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                            byteArray.getClass();
                            text = new String(byteArray, Charsets.UTF_8);
                            break;
                        }
                        int inflate = inflater.inflate(chunk);
                        // No output while the inflater wants more input or a dictionary means the
                        // stream cannot finish, so the loop stops with text still null.
                        if (inflate == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                            break;
                        }
                        byteArrayOutputStream.write(chunk, 0, inflate);
                        // output larger than 16384 bytes is rejected
                        if (byteArrayOutputStream.size() > 16384) {
                            // The size check runs after each write, so output of exactly 16384
                            // bytes can still finish; with 20000 bytes of output and full chunks,
                            // the seventeenth chunk brings the size to 17408 and the loop stops
                            // with text null.
                            break;
                        }
                    }
                } catch (DataFormatException e) {
                } finally {
                    // Ends the inflater to free its native memory and zeroes the decrypted bytes
                    // on every path, including a DataFormatException.
                    inflater.end();
                    Arrays.fill(compressed, 0, compressed.length, (byte) 0);
                }
                // Any path that did not reach finished(), whether truncated, corrupt or over the
                // limit, gives InvalidEncryptedText.
                return text != null ? new Success(text) : new Failure(invalidText);
            case 9:
                AuthResult passphraseAuth = (AuthResult) this.first;
                AppUtils.throwOnFailure(obj);
                PassphraseStore passphraseStore = ((ConfigTransferViewModel) this.third).passphraseStore;
                SealingCipher passphraseCipher = CryptoUtils.cipherOf(passphraseAuth.cryptoObject);
                char[] passphraseChars = (char[]) ((SecretRef) this.second).value;
                // Encodes the passphrase chars to UTF-8 without building a String, copies exactly
                // the remaining bytes, then zeroes the encoded buffer's whole backing array, which
                // can be longer than the copied length.
                ByteBuffer encoded = Charsets.UTF_8.encode(CharBuffer.wrap(passphraseChars));
                byte[] passphraseBytes = new byte[encoded.remaining()];
                encoded.get(passphraseBytes);
                Arrays.fill(encoded.array(), (byte) 0);
                try {
                    // Seals the bytes with the cipher from the auth result and
                    // PassphraseStore.ASSOCIATED_DATA and writes the sealed result; the plain copy
                    // is zeroed in the finally even if sealing or writing throws.
                    byte[] sealed = passphraseCipher.encrypt(passphraseBytes, PassphraseStore.ASSOCIATED_DATA);
                    sealed.getClass();
                    passphraseStore.storage.write(sealed);
                    return Unit.INSTANCE;
                } finally {
                    Arrays.fill(passphraseBytes, 0, passphraseBytes.length, (byte) 0);
                }
            case 10:
                AppUtils.throwOnFailure(obj);
                GpgCodec gpgCodec = ((GpgViewModel) this.first).gpg;
                GpgKeyRing keyRing = (GpgKeyRing) this.third;
                String input = (String) this.second;
                InputTooLarge inputTooLarge = InputTooLarge.INSTANCE;
                // Trailing '=' padding is stripped first, so both the prefix check and the length
                // limit apply to the trimmed text.
                String trimmed = StringOps.trimEnd(input, '=');
                // Text not starting with "hQ" is rejected as NotGpgMessage without attempting
                // decryption.
                if (!StringUtils.startsWith(trimmed, "hQ", false)) {
                    NotGpgMessage notGpgMessage = NotGpgMessage.INSTANCE;
                    int stability = GpgCodec.STABILITY;
                    return new Failure(new GpgFailure(notGpgMessage));
                }
                if (trimmed.length() > GpgLimits.DEFAULT.maxLength) {
                    int stability2 = GpgCodec.STABILITY;
                    return new Failure(new GpgFailure(inputTooLarge));
                }
                // A null result from GpgCodec.decrypt means decryption failed.
                String decrypted = GpgCodec.decrypt(keyRing, trimmed);
                if (decrypted == null) {
                    return new Failure(DecryptionFailed.INSTANCE);
                }
                // The first two characters of the plaintext are dropped, and a remainder over 1500
                // characters fails as InputTooLarge; for example a 1502-character plaintext passes
                // as 1500 characters, while 1503 fails.
                String message = StringOps.drop(2, decrypted);
                if (message.length() > 1500) {
                    return new Failure(new GpgFailure(inputTooLarge));
                }
                return new Success(message);
            default:
                String host = (String) this.second;
                AppUtils.throwOnFailure(obj);
                try {
                    // never runs; lets the checked IOException below be caught
                    if (false) {
                        throw (IOException) null;
                    }
                    // The result of call is cast to Outcome and returned as is; IOException,
                    // IllegalArgumentException and SecurityException all become
                    // UnresolvedServerHost carrying the host string from second.
                    return (Outcome) ((ComposeScope) this.first).call();
                } catch (IOException e) {
                    return new Failure(new UnresolvedServerHost(host));
                } catch (IllegalArgumentException e) {
                    return new Failure(new UnresolvedServerHost(host));
                } catch (SecurityException e) {
                    return new Failure(new UnresolvedServerHost(host));
                }
        }
    }

    /**
     * Label 1 constructor; the import result goes to third and the cipher to first, where case 1
     * of invokeSuspend reads them. Arity 2 matches Function2.
     */
    public StorageCoroutine(ImportResult importResult, BackupCipher repository, SecretRef secretRef, Continuation continuation) {
        super(2, continuation);
        this.label = (byte) 1;
        this.third = importResult;
        this.first = repository;
        this.second = secretRef;
    }

    /**
     * Leaves first null; labels 3, 5 and 9 use this overload and rely on create to fill first
     * before invokeSuspend runs.
     */
    public StorageCoroutine(Object obj, Object obj2, Continuation continuation, byte b) {
        super(2, continuation);
        this.label = b;
        this.third = obj;
        this.second = obj2;
    }

    /**
     * The second parameter is stored in third and the third in second, so callers pass values in
     * first, third, second order.
     */
    public StorageCoroutine(Object obj, Object obj2, Object obj3, Continuation continuation, byte b) {
        super(2, continuation);
        this.label = b;
        this.first = obj;
        this.third = obj2;
        this.second = obj3;
    }

    /**
     * Label 6 constructor; create fills first with the AuthResult afterwards.
     */
    public StorageCoroutine(VaultViewModel vaultModel, byte[] bytes, Continuation continuation) {
        super(2, continuation);
        this.label = (byte) 6;
        this.second = vaultModel;
        this.third = bytes;
    }
}
