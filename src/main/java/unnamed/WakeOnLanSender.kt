package unnamed

import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wake-on-LAN for a profile (the lines of ResourceHelper.kt 292-304 wakeAndRecord and 350-385
 * sendMagicPacket; that merged class stays out of the build): the magic packet, six 0xFF bytes and
 * the MAC address sixteen times, then the SecureOn password bytes where set, goes through [sender]
 * to the profile's broadcast address and port; each send, sent or failed, is written to the
 * [journal] as a WAKE_ON_LAN entry.
 */
class WakeOnLanSender(
    private val sender: Broadcaster,
    private val journal: KnockJournal?,
    private val clock: Clock = Clock.systemUTC()
) {

    /** Success(KnockResult) or Failure(KnockError), logged either way. */
    suspend fun wake(config: SpaConfig): Outcome {
        val outcome = send(config)
        val info = EqualityPolicy.toErrorInfo(outcome)
        val (result, detail) = if (info is CodedErrorInfo) info.code to info.detail else "SENT" to null
        val entry = KnockJournalEntry(
            clock.millis(), config.nickname, KnockProtocol.UDP.name, null, null, null, result, detail, KnockKind.WAKE_ON_LAN.name
        )
        withContext(Dispatchers.IO) { journal?.record(entry) }
        return outcome
    }

    private suspend fun send(config: SpaConfig): Outcome {
        val wakeOnLan = config.wakeOnLan ?: return Failure(KnockConfigMissing)
        val packet = magicPacket(wakeOnLan.macAddress, wakeOnLan.password)
        val host = wakeOnLan.broadcast ?: config.server.host
        return when (val sent = sender.send(host, packet, wakeOnLan.port)) {
            is Success -> Success(KnockResult(config.nickname, host, wakeOnLan.port, KnockProtocol.UDP, null, null, packet.size))
            is Failure -> Failure(
                when (val error = sent.error) {
                    is UnresolvedServerHost -> KnockServerUnresolved(host)
                    LocalAddressError -> KnockLocalNetworkBlocked
                    else -> error
                }
            )
        }
    }

    companion object {
        /** [mac] as "AA:BB:CC:DD:EE:FF"; [password] the same way, or four bytes as a dotted address. */
        @JvmStatic
        fun magicPacket(mac: String, password: String?): ByteArray {
            val macBytes = mac.split(':', '-').map { it.toInt(16).toByte() }
            // Magic packet: six 0xFF bytes followed by the MAC address sixteen times.
            val header = ByteArray(6) { -1 }
            val body = List(16) { macBytes }.flatten()
            val passwordBytes = if (password != null) {
                if (password.contains('.')) {
                    password.split('.').map { it.toInt().toByte() }.toByteArray()
                } else {
                    password.split(':', '-').map { it.toInt(16).toByte() }.toByteArray()
                }
            } else {
                ByteArray(0)
            }
            return header + body + passwordBytes
        }
    }
}
