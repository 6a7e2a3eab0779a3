package unnamed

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
        /** Writes entries into the knock_log table of [database] (SwitchLambda kind 25). */
        @JvmStatic
        fun of(database: ConfigDatabase): KnockJournal = KnockJournal { entry ->
            database.write { SwitchLambda(KnockLogDao(), entry, 25).invoke(it) }
        }
    }
}
