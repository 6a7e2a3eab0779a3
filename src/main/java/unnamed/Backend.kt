package unnamed

import android.content.Context
import android.util.Log
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/** The configs/knock_log schema of the app database (the open delegate's tables, version 6). */
class ConfigOpenDelegate : ConfigDatabaseDelegate(6, "fwknop.db", "8b2fe294a510ffef7ba7af3faec8b381")

/**
 * The app database "fwknop.db": the vault's, through its open database while it is unlocked; or,
 * without a vault, a file opened on the device's SQLite through the framework driver, where a new
 * file gets the delegate's tables and an existing one must pass the delegate's schema check.
 */
class ConfigDatabase(@JvmField val path: String, private val vault: VaultManager? = null) {
    private val delegate = ConfigOpenDelegate()
    private val plain: SQLiteConnection? = if (vault == null) AndroidSQLiteDriver().open(path) else null
    private val connection: SQLiteConnection
        get() = plain ?: ((vault!!.session.openVault.value ?: throw VaultException("vault locked")) as OpenVault).database.connection()

    /** Whether requests can run: always on a file of its own, while unlocked on the vault's. */
    val opened: Flow<Boolean> = vault?.session?.openVault?.map { it != null } ?: flowOf(true)

    /** Bumped after every write, so that readers of the configs table run their query again. */
    val changes = MutableStateFlow(0)

    init {
        if (vault == null) checkSchema()
    }

    private fun checkSchema() {
        val version = connection.prepare("PRAGMA user_version").use { it.step(); it.getLong(0).toInt() }
        if (version == 0) {
            delegate.onCreate(connection)
            connection.execSQL("PRAGMA user_version = " + delegate.version)
        } else {
            val result = delegate.validateSchema(connection)
            check(result.isValid) { "Migration didn't properly handle: " + result.message }
        }
    }

    fun <T> read(block: (SQLiteConnection) -> T): T = synchronized(this) { block(connection) }

    fun <T> write(block: (SQLiteConnection) -> T): T {
        val result = synchronized(this) {
            val connection = this.connection
            connection.execSQL("BEGIN IMMEDIATE TRANSACTION")
            try {
                val value = block(connection)
                connection.execSQL("END TRANSACTION")
                value
            } catch (e: Throwable) {
                connection.execSQL("ROLLBACK TRANSACTION")
                throw e
            }
        }
        changes.value = changes.value + 1
        return result
    }

    companion object {
        /**
         * The vault's database. The first start makes the vault (master key, keyset, database);
         * without the app lock it opens at once, under it the lock screen's unlock opens it.
         */
        @JvmStatic
        fun open(vault: VaultManager): ConfigDatabase {
            if (!(vault.lockState.value as VaultLockState).lockEnabled) {
                runCatching { runBlocking { vault.open() } }.onFailure { Log.w("ConfigDatabase", "vault not opened", it) }
            }
            return ConfigDatabase(vault.contextHolder.context.getDatabasePath("fwknop.db").path, vault)
        }

        @JvmStatic
        fun open(context: Context): ConfigDatabase = open(VaultManager(context))
    }
}

/** A request the backend runs against the configs table. */
abstract class BackendRequest {
    abstract fun run(dao: ConfigDao, database: ConfigDatabase): Any?
}

/** Whether a profile name is taken (the value is a Boolean). */
class LookupRequest(val dispatcher: Backend, val name: String, completion: Any?, arity: Int) : BackendRequest() {
    override fun run(dao: ConfigDao, database: ConfigDatabase): Any? = database.read { dao.exists(it, name) }
}

/**
 * Stores a profile. Saved under its own name, the row keeps its id; renamed (originalName differs),
 * the row under the original name goes in the same transaction.
 */
class SaveRequest(val dispatcher: Backend, val originalName: String?, val config: SpaConfig, completion: Any?) : BackendRequest() {
    override fun run(dao: ConfigDao, database: ConfigDatabase): Any? = database.write { connection ->
        val original = originalName?.let { dao.get(connection, it) }
        val current = dao.get(connection, config.nickname)
        if (original != null && originalName != config.nickname) dao.delete(connection, original.nickName)
        SwitchLambda(dao, ConfigMapping.toEntity(config, current?.id ?: original?.id ?: 0L), 13).invoke(connection)
        config
    }
}

/** The profile stored under a name, or ProfileNotFound. */
class LoadRequest(val dispatcher: Backend, val name: String) : BackendRequest() {
    override fun run(dao: ConfigDao, database: ConfigDatabase): Any? =
        database.read { dao.get(it, name) }?.let { ConfigMapping.toConfig(it) } ?: Failure(ProfileNotFound)
}

class DeleteRequest(val dispatcher: Backend, val name: String) : BackendRequest() {
    override fun run(dao: ConfigDao, database: ConfigDatabase): Any? = database.write { dao.delete(it, name) }
}

/**
 * The profile repository: runs requests off the main thread and turns a storage exception into
 * Failure(StorageError); observes the profile list.
 */
class Backend(@JvmField val database: ConfigDatabase) {
    @JvmField
    val dao = ConfigDao()

    suspend fun send(request: BackendRequest): Outcome = withContext(Dispatchers.IO) {
        try {
            val value = request.run(dao, database)
            if (value is Failure) value else Success(value)
        } catch (e: Exception) {
            Failure(StorageError(e))
        }
    }

    /** The profile stored under [name] (TaskLambda tag 9 calls it with its continuation passed by hand). */
    fun find(name: String, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { send(LoadRequest(this, name)) }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** The same load as the editor's (MergedSuspendLambda kind 19) calls it. */
    fun load(name: String, continuation: Continuation<Any?>): Any? = find(name, continuation)

    /** All profiles, sorted by name, emitted again after each write while the database is open (RepositoryRefresh). */
    @Suppress("UNCHECKED_CAST")
    val profiles: Flow<List<SpaConfig>> = database.opened.map { if (it) database else null }.transformLatest<ConfigDatabase?, Any?> { state ->
        suspendCoroutineUninterceptedOrReturn<Any?> { RepositoryRefresh(null, this@Backend).invoke(this, state, it) }
    } as Flow<List<SpaConfig>>
}
