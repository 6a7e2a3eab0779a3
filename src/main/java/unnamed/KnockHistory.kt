package unnamed

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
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
 * The knock history over the knock_log table: the knock engine writes to it through [journal];
 * it lists newest first, is cleared, and loses the entries older than the retention setting.
 */
class KnockHistory(private val database: SQLiteDatabase) {

    /** Where the knock engine writes each knock it sends or fails to send. */
    val journal: KnockJournal get() = KnockJournal.of(database)

    /** Every entry, newest first; entries of the same time by descending id. */
    fun entries(): List<KnockLogEntry> =
        database.rawQuery("SELECT * FROM knock_log ORDER BY TIMESTAMP DESC, id DESC", null).use { rows ->
            val id = rows.getColumnIndexOrThrow("id")
            val timestamp = rows.getColumnIndexOrThrow("TIMESTAMP")
            val nickName = rows.getColumnIndexOrThrow("NICK_NAME")
            val protocol = rows.getColumnIndexOrThrow("PROTOCOL")
            val sourceIp = rows.getColumnIndexOrThrow("SOURCE_IP")
            val sourceIpMethod = rows.getColumnIndexOrThrow("SOURCE_IP_METHOD")
            val sourceIpDetail = rows.getColumnIndexOrThrow("SOURCE_IP_METHOD_DETAIL")
            val result = rows.getColumnIndexOrThrow("RESULT")
            val errorDetail = rows.getColumnIndexOrThrow("ERROR_DETAIL")
            val kind = rows.getColumnIndexOrThrow("KIND")
            val entries = ArrayList<KnockLogEntry>()
            while (rows.moveToNext()) {
                entries.add(
                    KnockLogEntry(
                        rows.getLong(id),
                        rows.getLong(timestamp),
                        rows.getString(nickName),
                        rows.getString(protocol),
                        if (rows.isNull(sourceIp)) null else rows.getString(sourceIp),
                        if (rows.isNull(sourceIpMethod)) null else rows.getString(sourceIpMethod),
                        if (rows.isNull(sourceIpDetail)) null else rows.getString(sourceIpDetail),
                        rows.getString(result),
                        if (rows.isNull(errorDetail)) null else rows.getString(errorDetail),
                        rows.getString(kind),
                    ),
                )
            }
            entries
        }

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
        database.execSQL("DELETE FROM knock_log")
    }

    /** Removes the entries older than [retention] at [nowMillis]; keeps all with FOREVER. */
    fun purge(retention: KnockHistoryRetention, nowMillis: Long): Int {
        if (retention.days < 0) return 0
        val cutoff = nowMillis - TimeUnit.DAYS.toMillis(retention.days.toLong())
        return database.delete("knock_log", "TIMESTAMP < ?", arrayOf(cutoff.toString()))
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
