package unnamed

import androidx.sqlite.SQLiteStatement

/** The knock_log table's insert binding (SwitchLambda kind 25 runs the statement). */
class KnockLogDao {
    @JvmField
    val insertAdapter = object : InsertAdapter() {
        override fun bind(statement: SQLiteStatement, entity: Any?) {
            val e = entity as KnockJournalEntry
            statement.bindLong(1, 0L)
            statement.bindLong(2, e.timestamp)
            statement.bindText(3, e.nickname)
            statement.bindText(4, e.protocol)
            text(statement, 5, e.sourceIp)
            text(statement, 6, e.sourceMethod)
            text(statement, 7, e.sourceDetail)
            statement.bindText(8, e.result)
            text(statement, 9, e.errorDetail)
            statement.bindText(10, e.kind)
        }
    }

    private fun text(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }
}
