package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/** One row of the knock history (table knock_log): RESULT is "SENT" or the error's code; KIND is KNOCK or WAKE_ON_LAN. */
class KnockJournalEntry(
    @JvmField val timestamp: Long,
    @JvmField val nickname: String,
    @JvmField val protocol: String,
    @JvmField val sourceIp: String?,
    @JvmField val sourceMethod: String?,
    @JvmField val sourceDetail: String?,
    @JvmField val result: String,
    @JvmField val errorDetail: String?,
    @JvmField val kind: String = "KNOCK"
)

/** Where the engine logs each knock. */
fun interface KnockJournal {
    fun record(entry: KnockJournalEntry)

    companion object {
        /** Writes entries into the knock_log table of [database]. */
        @JvmStatic
        fun of(database: SQLiteDatabase): KnockJournal = KnockJournal { entry ->
            val values = ContentValues()
            values.put("TIMESTAMP", entry.timestamp)
            values.put("NICK_NAME", entry.nickname)
            values.put("PROTOCOL", entry.protocol)
            values.put("SOURCE_IP", entry.sourceIp)
            values.put("SOURCE_IP_METHOD", entry.sourceMethod)
            values.put("SOURCE_IP_METHOD_DETAIL", entry.sourceDetail)
            values.put("RESULT", entry.result)
            values.put("ERROR_DETAIL", entry.errorDetail)
            values.put("KIND", entry.kind)
            database.insertOrThrow("knock_log", null, values)
        }
    }
}
