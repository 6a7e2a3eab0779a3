package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.CharConversionException;
import java.security.KeyStoreException;

public final class KeysetStore {

    public final Context context;

    /**
     * The preferences are loaded on first use through this LazyValue, not in the constructor.
     */
    public final LazyValue keysetPrefs$delegate;

    public KeysetStore(Context context) {
        this.context = context;
        AeadSetup.register();
        ScopedCallback prefsLoader = new ScopedCallback(this, (byte) 1);
        this.keysetPrefs$delegate = new LazyValue(prefsLoader);
    }

    public static String prefName(String str) {
        return TextConcat.join("keyset_", str);
    }

    public final void delete(String keyUri) {
        // commit writes synchronously and returns false if the write failed; that case is only
        // reported, not thrown.
        if (!((SharedPreferences) this.keysetPrefs$delegate.getValue()).edit().remove(prefName(keyUri)).commit()) {
            ErrorLogger.report("keyset delete not persisted");
        }
    }

    public final KeysetHolder readKeyset(String key, boolean useMasterKey) throws CharConversionException, KeyStoreException, KeysetException {
        KeysetBuilder builder = new KeysetBuilder();
        // Every builder field is reset to null before the used ones are set, so masterKey and
        // keyTemplate stay null unless set below.
        builder.context = null;
        builder.keysetName = null;
        builder.prefFileName = null;
        builder.masterKeyUri = null;
        builder.masterKey = null;
        builder.keyTemplate = null;
        String keysetName = prefName(key);
        builder.context = this.context;
        builder.keysetName = keysetName;
        builder.prefFileName = "fwknop_vault";
        String masterKeyUri = TextConcat.join("android-keystore://", key);
        if (!masterKeyUri.startsWith("android-keystore://")) {
            ErrorLogger.reject("key URI must start with android-keystore://");
        } else {
            builder.masterKeyUri = masterKeyUri;
            if (useMasterKey) {
                // Only with useMasterKey does the builder get a key template; getKeysetHandle
                // always passes false.
                builder.keyTemplate = TemplateFactory.defaultTemplate();
            }
            int wrapped;
            KeysetHolder holder;
            // Locks are taken builder first, then KeysetHolder.LOCK; other code taking both must
            // keep the same order.
            synchronized (builder) {
                if ((String) builder.keysetName == null) {
                    throw new IllegalArgumentException("keysetName cannot be null");
                }
                synchronized (KeysetHolder.LOCK) {
                    Context baseContext = (Context) builder.context;
                    String name = (String) builder.keysetName;
                    String fileName = (String) builder.prefFileName;
                    wrapped = 0;
                    byte[] keysetBytes;
                    if (name != null) {
                        Context applicationContext = baseContext.getApplicationContext();
                        // A null file name would fall back to the default preferences; here it is
                        // always the fixed vault file set above.
                        SharedPreferences preferences = fileName == null
                                ? PreferenceManager.getDefaultSharedPreferences(applicationContext)
                                : applicationContext.getSharedPreferences(fileName, 0);
                        try {
                            String stored = preferences.getString(name, null);
                            if (stored != null) {
                                keysetBytes = HexCodec.decode(stored);
                            } else {
                                keysetBytes = null;
                            }
                        } catch (ClassCastException | IllegalArgumentException e) {
                            // A stored value that is not a string or not valid hex becomes a
                            // CharConversionException naming the entry.
                            throw new CharConversionException(MessageText.concat("can't read keyset; the pref value ", name,
                                    " is not a valid hex string"));
                        }
                    } else {
                        ErrorLogger.reject("keysetName cannot be null");
                        keysetBytes = null;
                    }
                    String uri = (String) builder.masterKeyUri;
                    // With no stored keyset, the master key is fetched if a URI is set and a new
                    // keyset is generated. A stored one is decrypted with the master key when a
                    // URI is set and parsed directly otherwise.
                    if (keysetBytes == null) {
                        if (uri != null) {
                            builder.masterKey = builder.obtainMasterKey();
                        }
                        builder.keysetManager = builder.generateKeyset();
                    } else if (uri != null) {
                        builder.keysetManager = builder.decryptKeyset(keysetBytes);
                    } else {
                        builder.keysetManager = KeysetBuilder.parseKeyset(keysetBytes);
                    }
                    holder = new KeysetHolder(builder);
                }
            }
            // wrapped becomes 1 only if the holder ended up with a master key, and only then is
            // the holder returned.
            synchronized (holder) {
                if ((KeystoreCipher) holder.masterKey != null) {
                    wrapped = 1;
                }
            }
            if (wrapped != 0) {
                return holder;
            }
            // Otherwise, with useMasterKey, the entry is deleted from the lazily loaded
            // preferences and a warning is logged; the method then returns null.
            if (useMasterKey) {
                SharedPreferences prefs = (SharedPreferences) this.keysetPrefs$delegate.getValue();
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(prefName(key));
                editor.commit();
            }
            ErrorLogger.report("keyset not wrapped by the Android Keystore");
        }
        return null;
    }

    public final KeyHandle getKeysetHandle(String keyUri) {
        try {
            // A handle is read only for an id that already has a stored entry; a missing entry
            // raises VaultException.
            if (((SharedPreferences) this.keysetPrefs$delegate.getValue()).contains(prefName(keyUri))) {
                KeysetHolder holder = readKeyset(keyUri, false);
                if (holder == null) {
                    throw new VaultException("keyset not wrapped by the Android Keystore");
                }
                return holder.getHandle();
            }
            throw new VaultException("keyset missing");
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown as is through sneakyThrow, so callers see
            // the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
