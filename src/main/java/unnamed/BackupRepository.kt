package unnamed

import fr.dalrevia.fwknop.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/* The backup file: JSON of the profiles (and, in a full backup, the settings), password-encrypted. */

/** A decrypted backup: the settings (full backups only), the profiles, the NFC tag key. */
class ImportResult(@JvmField val settings: AppSettings?, @JvmField val configs: List<SpaConfig>, @JvmField val comment: String?)

/** The bytes of an export file and the number of profiles in it. */
class EncryptedExport(@JvmField val data: ByteArray, @JvmField val count: Int)

typealias BackupCipher = BackupRepository
typealias BackupParser = BackupConversions

/**
 * Encrypts an ImportResult to file bytes (StorageCoroutine label 1) and decrypts file bytes back
 * (label 0), off the main thread.
 */
class BackupRepository(@JvmField val cipher: PasswordEncryptor = PasswordEncryptor(4, null)) {

    /** Success(ImportResult), or Failure(InvalidBackup / PasswordError). The password is wiped. */
    suspend fun decrypt(bytes: ByteArray, password: Password): Outcome = try {
        CoroutineBuilders.withContext(Dispatchers.Default, StorageCoroutine(this, bytes, password, null, 0)) as Outcome
    } finally {
        password.wipe()
    }

    suspend fun encrypt(result: ImportResult, password: Password): ByteArray =
        CoroutineBuilders.withContext(Dispatchers.Default, StorageCoroutine(result, this, password, null)) as ByteArray

    companion object {
        @JvmField
        val json = JsonFormat(Json)
    }
}

/** BackupPayload (the file's JSON) -> ImportResult; settings not in the file keep their defaults. */
object BackupConversions {
    @JvmStatic
    fun toImportResult(payload: BackupPayload): ImportResult {
        val s = payload.settings
        val defaults = AppSettings()
        val settings = if (s == null) null else AppSettings(
            s.dnsLookupEnabled, s.stunLookupEnabled, s.nfcKnockEnabled, s.notificationsEnabled, s.portCheckEnabled,
            s.ipLookupUrl, defaults.helpShown, defaults.lockSuggestionDismissed, AutoLockDelay.valueOf(s.autoLockDelay),
            defaults.themeMode, defaults.dynamicColor, defaults.knockHistoryRetention, defaults.externalAppDelaySeconds,
            VpnRouting.valueOf(s.vpnRouting)
        )
        val configs = payload.configs.map {
            val c = it as BackupConfig
            ConfigMapping.toConfig(
                ConfigEntity(
                    0L, c.nickName, c.accessIp, c.ports, c.serverIp, c.serverPort, c.serverTimeout, c.key, c.keyBase64,
                    c.hmac, c.natIp, c.natPort, c.serverCmd, c.hmacBase64, c.sshCmd, c.legacy, c.protocol, c.digestType,
                    c.hmacType, c.keepOpen, c.gpgSig, c.gpgKey, c.useGpg ?: false, c.knockSequence, c.knockDelay, c.wakeOnLan
                )
            )
        }
        return ImportResult(settings, configs, payload.nfcTagKey)
    }
}

/** All stored profiles, sorted by name. */
class ProfileListRequest : BackendRequest() {
    override fun run(dao: ConfigDao, database: ConfigDatabase): Any? =
        database.read { dao.all(it) }.map(ConfigMapping::toConfig)
}

/** Stores the profile under the given name (the caller checked that it is free). */
suspend fun Backend.importProfile(config: SpaConfig, name: String): Outcome = send(
    SaveRequest(this, null, SpaConfig(name, config.server, config.access, config.sourceIp, config.crypto, config.externalApp, config.method, config.wakeOnLan), null)
)

/** Builds the export file of all profiles and the settings, or of one profile. */
class BackupExporter(
    private val backend: Backend,
    private val settings: SessionController,
    private val repository: BackupRepository,
) {
    fun messageFor(mode: BackupMode): Int =
        if (mode == BackupMode.EXPORT_ALL) R.plurals.backup_exported_all else R.plurals.backup_exported_profile

    /** Success(EncryptedExport) or Failure(BackupError). The password is wiped. */
    suspend fun export(mode: BackupMode, nickname: String?, password: Password): Outcome {
        try {
            val loaded = backend.send(ProfileListRequest())
            if (loaded is Failure) return Failure(BackupStorageError(loaded.error))
            @Suppress("UNCHECKED_CAST")
            val all = (loaded as Success).value as List<SpaConfig>
            val configs = if (mode == BackupMode.EXPORT_CONFIG) all.filter { it.nickname == nickname } else all
            if (configs.isEmpty()) return Failure(NothingToExport)
            val appSettings = if (mode == BackupMode.EXPORT_ALL) settings.settingsFlow.first() else null
            val data = repository.encrypt(ImportResult(appSettings, configs, null), password)
            return Success(EncryptedExport(data, configs.size))
        } finally {
            password.wipe()
        }
    }
}

/** A full restore: the backed-up settings over the current ones, and the profiles in place of the stored ones. */
class BackupStore(private val backend: Backend, private val settings: SessionController) {
    @JvmName("restoreSuspending")
    suspend fun restore(result: ImportResult): Outcome =
        suspendCoroutineUninterceptedOrReturn { restore(result, it) }

    /**
     * restore as compiled code calls it, with RestoreContinuation as its frame: the current settings
     * are read (1), the backed-up ones written over them (2), then the profiles replaced (3).
     */
    fun restore(result: ImportResult?, continuation: Continuation<*>): Any? {
        val frame = if (continuation is RestoreContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            RestoreContinuation(this, continuation)
        }
        var value = frame.result
        while (true) {
            ResultUtils.throwOnFailure(value)
            value = when (frame.label) {
                0 -> {
                    frame.collector = result
                    frame.scope = result!!.settings
                    frame.label = if (frame.scope == null) 2 else 1
                    if (frame.scope == null) Unit else suspend { settings.settingsFlow.first() }.startCoroutineUninterceptedOrReturn(frame)
                }
                1 -> {
                    val s = frame.scope
                    val current = value as AppSettings
                    frame.label = 2
                    settings.sendMessage(
                        AppSettings(
                            s.dnsLookupEnabled, s.stunLookupEnabled, s.nfcKnockEnabled, s.notificationsEnabled, s.portCheckEnabled,
                            s.ipLookupUrl, current.helpShown, current.lockSuggestionDismissed, s.autoLockDelay, current.themeMode,
                            current.dynamicColor, current.knockHistoryRetention, current.externalAppDelaySeconds, s.vpnRouting
                        ),
                        frame
                    )
                }
                2 -> {
                    val configs = frame.collector.configs
                    frame.label = 3
                    // Every stored profile goes; the backed-up ones are inserted through one statement (SwitchLambda kind 14).
                    suspend {
                        backend.send(object : BackendRequest() {
                            override fun run(dao: ConfigDao, database: ConfigDatabase): Any? = database.write { connection ->
                                for (entity in dao.all(connection)) dao.delete(connection, entity.nickName)
                                SwitchLambda(dao, configs.map { ConfigMapping.toEntity(it, 0L) }, 14).invoke(connection)
                                configs.size
                            }
                        })
                    }.startCoroutineUninterceptedOrReturn(frame)
                }
                3 -> return value
                else -> ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
            }
            if (value === COROUTINE_SUSPENDED) return value
        }
    }
}
