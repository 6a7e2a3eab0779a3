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

        /** The RESULT code and detail of a failed knock (the codes of EqualityPolicy.toErrorInfo). */
        @JvmStatic
        fun codeOf(error: KnockError): Pair<String, String?> = when (error) {
            is KnockConfigInvalid -> "CONFIG" to error.reason.javaClass.simpleName.removePrefix("Config")
                .replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").uppercase()
            is KnockServerUnresolved -> "SERVER_UNRESOLVED" to error.host
            is KnockSourceIpUnresolved -> "SOURCE_IP_UNRESOLVED" to error.host
            is KnockServerFamilyMismatch -> "SERVER_FAMILY_MISMATCH" to "${error.first} / ${error.second}"
            is KnockTransportError -> "TRANSPORT" to error.cause.message
            KnockKeyMissing -> "KEY_MISSING" to null
            KnockSourceIpMissing -> "SOURCE_IP_MISSING" to null
            KnockSourceIpInvalid -> "SOURCE_IP_INVALID" to null
            KnockPacketGeneration -> "PACKET_GENERATION" to null
            KnockLocalNetworkBlocked -> "LOCAL_NETWORK_BLOCKED" to null
            KnockGpgKeysMissing -> "GPG_KEYS_MISSING" to null
            is KnockGpgFailure -> "GPG" to ((error.gpgError as? GpgFailed)?.message ?: error.gpgError.javaClass.simpleName)
            else -> error.javaClass.simpleName to null
        }
    }
}
