package unnamed

import android.util.Log
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

/** One row of the knock_log table. */
data class KnockLogEntry(
    val id: Long,
    val timestamp: Long,
    val nickName: String,
    val protocol: String,
    val sourceIp: String?,
    val sourceIpMethod: String?,
    val sourceIpDetail: String?,
    val result: String,
    val errorDetail: String?,
    val kind: String,
)

/**
 * The knock history over the knock_log table of the profiles' database: the knock engine writes
 * to it through [journal] (SwitchLambda kind 25); DispatchLambda reads it newest first (its
 * default kind) and clears it (kind 28); [rows] follows it (KnockLogLoader); the entries older
 * than the retention setting ([retention]) are purged.
 */
class KnockHistory(private val database: ConfigDatabase, @JvmField val retention: suspend () -> KnockHistoryRetention) {

    /** Where the knock engine writes each knock it sends or fails to send. */
    val journal: KnockJournal get() = KnockJournal.of(database)

    /** Every entry, newest first; entries of the same time by descending id. */
    @Suppress("UNCHECKED_CAST")
    fun entries(): List<KnockLogEntry> = database.read { DispatchLambda(29.toByte()).invoke(it) } as List<KnockLogEntry>

    /** Writes [knock] as an entry of now. */
    fun insert(knock: Knock) {
        val (method, detail) = when (val host = knock.source?.method) {
            null -> null to null
            KernelHost -> "KERNEL" to null
            is HttpsHost -> "HTTPS" to host.url
            PromptedHost -> "PROMPTED" to null
            PacketSourceHost -> "PACKET_SOURCE" to null
            DnsHost -> "DNS" to null
            is StunHost -> "STUN" to host.server
            FixedHost -> "FIXED" to null
        }
        val status = knock.status
        journal.record(
            KnockJournalEntry(
                System.currentTimeMillis(), knock.nickName, knock.protocol.name, knock.source?.address, method, detail,
                if (status is OtherStatus) status.code else "SENT", (status as? OtherStatus)?.detail, knock.kind.name,
            ),
        )
    }

    fun clear() {
        database.write { DispatchLambda(28.toByte()).invoke(it) }
    }

    /** The entries, read again after every write while the database is open, none while it is closed. */
    fun rows(): Flow<Any?> =
        database.opened.map { if (it) database else null }.transformLatest { KnockLogLoader(0).invoke(this, it) }

    /** Removes the entries older than [retention] at [nowMillis]; keeps all with FOREVER. */
    fun purge(retention: KnockHistoryRetention, nowMillis: Long): Int {
        if (retention.days < 0) return 0
        val cutoff = nowMillis - TimeUnit.DAYS.toMillis(retention.days.toLong())
        return database.write { connection ->
            connection.prepare("DELETE FROM knock_log WHERE TIMESTAMP < ?").use { it.bindLong(1, cutoff); it.step() }
            SqlHelpers.getChangesCount(connection)
        }
    }

    /** Runs a history operation off the main thread; a failure is logged under [label], not thrown. */
    suspend fun <T> runOperation(label: String, block: suspend () -> T): T? =
        withContext(Dispatchers.IO) {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("KnockHistory", "$label failed", e)
                null
            }
        }

    suspend fun <T> execute(label: String, block: suspend () -> T): T? = runOperation(label, block)

    /** Runs [block] on this history as [runOperation] does (SuspendTask case 5), as compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    fun perform(label: String, block: Any, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { runOperation(label) { (block as suspend (KnockHistory) -> Any?)(this) } }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }
}
