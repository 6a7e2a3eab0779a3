/*
 * Runs one of two vault operations as a single-step coroutine body, chosen by kind2. Kind 0 tears
 * the vault down: it closes the open database, deletes the database file, clears stored metadata,
 * deletes every key store entry and marks the vault locked. Any other kind unlocks it: it loads or
 * creates the master key, opens the encrypted database with a passphrase derived from that key,
 * publishes it in the session and marks the vault unlocked. invoke builds a fresh instance bound
 * to the given continuation and runs invokeSuspend on it at once, so there is no suspension point.
 * Both paths share the VaultManager's session and lockState holders.
 */
package unnamed;

import android.content.SharedPreferences;

import fr.dalrevia.fwknop.data.local.database.FwknopDatabase;

import java.security.KeyStore;
import java.util.Set;
import java.util.UUID;

import kotlin.coroutines.Continuation;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

public final class VaultUnlockCoroutine extends SuspendLambda implements UnaryFunction {
    public final byte kind2;
    public final VaultManager vault;

    public VaultUnlockCoroutine(VaultManager vault, Continuation completion, byte b) {
        super(1, completion);
        this.kind2 = b;
        this.vault = vault;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        Continuation completion = (Continuation) obj;
        switch (this.kind2) {
            case 0:
                // A new instance is made so each run carries the caller's continuation; kind 0
                // stays 0 and every other kind becomes 1.
                new VaultUnlockCoroutine(this.vault, completion, (byte) 0).invokeSuspend(unit);
                return unit;
            default:
                new VaultUnlockCoroutine(this.vault, completion, (byte) 1).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.kind2) {
                case 0: {
                    ResultChecks.throwOnFailure(obj);
                    MutableStateHolder openVault = this.vault.session.openVault;
                    Object current;
                    OpenVault closing;
                    // Take the open vault out of the session atomically.
                    do {
                        current = openVault.getValue();
                        closing = (OpenVault) current;
                    } while (!openVault.compareAndSet(current, null));
                    // A null result means no vault was open, so there is nothing to close.
                    if (closing != null) {
                        closing.database.close();
                    }
                    VaultWiper wiper = this.vault.wiper;
                    KeyStoreManager keyStoreManager = (KeyStoreManager) wiper.keyStoreManager;
                    ((DatabaseFiles) wiper.databaseFiles).context.deleteDatabase("fwknop.db");
                    if (((VaultMetadataStore) wiper.metadata).preferences().edit().clear().commit()) {
                        // Entries are deleted one at a time and a failure on one alias is
                        // swallowed, so one bad entry does not stop the rest or the lock-state
                        // update.
                        for (String alias : (Set<String>) keyStoreManager.aliases()) {
                            try {
                                ((KeyStore) keyStoreManager.keyStore.getValue()).deleteEntry(alias);
                            } catch (Throwable ignored) {
                            }
                        }
                        MutableStateHolder lockState = this.vault.lockState;
                        // The LOCKED state takes lockEnabled from the current settings, not from
                        // the previous lock state.
                        boolean lockEnabled = this.vault.settings.current().lockEnabled;
                        VaultLockState locked = new VaultLockState(LockState.LOCKED, lockEnabled);
                        lockState.updateState(null, locked);
                        return UnitValue.INSTANCE;
                    }
                    // Reached only when the preferences commit returns false.
                    ErrorLogger.error("vault metadata not cleared");
                    return null;
                }
                default: {
                    ResultChecks.throwOnFailure(obj);
                    VaultSession session = this.vault.session;
                    MutableStateHolder lockState = this.vault.lockState;
                    // Setup runs only when the session view has no current value; otherwise the
                    // existing vault is kept and only the lock state changes.
                    if (session.view.current.getValue() == null) {
                        VaultKeySetup setup = this.vault.keySetup;
                        boolean lockEnabled = ((VaultLockState) lockState.getValue()).lockEnabled;
                        MasterKeyLoader keyLoader = (MasterKeyLoader) setup.keyLoader;
                        KeyStoreManager keyStoreManager = (KeyStoreManager) setup.keyStoreManager;
                        ActiveAliasHolder aliasHolder = (ActiveAliasHolder) setup.aliasHolder;
                        VaultMetadataStore metadata = (VaultMetadataStore) setup.metadata;
                        String activeAlias = metadata.read().masterKeyAlias;
                        KeyHandle masterKey;
                        if (activeAlias == null) {
                            // No master key yet: start from an empty database and create one.
                            aliasHolder.set(null);
                            ((DatabaseFiles) setup.databaseFiles).context.deleteDatabase("fwknop.db");
                            PreferenceEntry entry = (PreferenceEntry) setup.preferenceEntry;
                            SharedPreferences.Editor editor = ((SharedPreferences) entry.preferences.getValue()).edit();
                            String key = entry.key;
                            // The preference entry must be removed and committed before a key is
                            // made; a failed commit stops the unlock before any key is generated.
                            if (!editor.remove(key).commit()) {
                                Errors.illegalState(key.concat(" not cleared"));
                                return null;
                            }
                            // Each new master key gets a fresh random alias, so a new key never
                            // takes the name of an earlier one.
                            String alias = "fwknop_master_" + UUID.randomUUID();
                            keyStoreManager.generateKey(alias, new KeyOptions(lockEnabled));
                            masterKey = keyLoader.open(alias, true).masterKey();
                            // The alias and lockEnabled flag are written only after the new key
                            // has been opened, and a failed commit ends the unlock before any
                            // database is built.
                            if (!metadata.preferences().edit().putString("active_alias", alias).putBoolean("lock_enabled", lockEnabled).commit()) {
                                ErrorLogger.error("vault metadata not persisted");
                                return null;
                            }
                        } else {
                            // A stored alias whose key store entry is gone is fatal here; no
                            // replacement key is created on this path.
                            if (!((KeyStore) keyStoreManager.keyStore.getValue()).containsAlias(activeAlias)) {
                                throw new VaultException("master key missing");
                            }
                            aliasHolder.set(activeAlias);
                            masterKey = keyLoader.loadMasterKey(activeAlias);
                        }
                        CipherHandle cipher = KeysetCipher.wrap(masterKey);
                        FieldCipher fieldCipher = new FieldCipher(cipher);
                        ContextHolder contextHolder = this.vault.contextHolder;
                        byte[] passphrase = this.vault.passphraseDeriver.derive(cipher);
                        NativeLibraries.loader.getValue();
                        DatabaseBuilder builder = CommonFactories.databaseBuilder(contextHolder.context, FwknopDatabase.class, "fwknop.db");
                        builder.openHelperFactory = new SupportOpenHelperFactory(passphrase);
                        builder.addMigrations(DatabaseMigrations.FIRST, DatabaseMigrations.FIFTH, DatabaseMigrations.SECOND, DatabaseMigrations.THIRD, DatabaseMigrations.FOURTH);
                        FwknopDatabase database = (FwknopDatabase) builder.build();
                        // Opening the writable database now makes a bad passphrase or migration
                        // fail here; the database is closed before rethrowing so its handle is not
                        // left open.
                        try {
                            database.getOpenHelper().getWritableDatabase();
                        } catch (Exception e) {
                            database.close();
                            throw e;
                        }
                        OpenVault opened = new OpenVault(masterKey, fieldCipher, database);
                        session.openVault.updateState(null, opened);
                    }
                    // Retry until the unlocked state is stored.
                    Object current;
                    // Each attempt builds its copy from the value just read, so fields another
                    // writer set in between are kept.
                    while (!lockState.compareAndSet(current = lockState.getValue(), VaultLockState.copy((VaultLockState) current, LockState.UNLOCKED, false, 2))) {
                    }
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the key store or database are rethrown as they are, without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
