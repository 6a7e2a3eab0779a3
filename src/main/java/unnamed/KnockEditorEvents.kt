package unnamed

import android.content.Intent
import java.util.Arrays
import java.util.Locale

/* The profile editor's events (KnockController.handleEvent) and the config-text helpers it calls. */

/** Sets the profile name. */
data class HostEvent(@JvmField val value: String) : KnockEvent
data class ConnectionEvent(@JvmField val value: ConnectionSettings) : KnockEvent
data class MessageEvent(@JvmField val value: MessageSettings) : KnockEvent
data class AccessEvent(@JvmField val value: AccessSettings) : KnockEvent
data class ServiceEvent(@JvmField val value: ServiceSettings) : KnockEvent
data class ExtraEvent(@JvmField val value: ExtraSettings) : KnockEvent

/** Pasted or scanned config text. */
data class RawConfigEvent(@JvmField val text: String) : KnockEvent

/** The answer to "apply all fields" (true) or "keys only" (false) for parsed config text. */
data class LegacyEvent(@JvmField val apply: Boolean) : KnockEvent

/** The parsed-config question dismissed. */
object Connect : KnockEvent

/** The password for pending encrypted config text. */
class EncryptedSend(@JvmField val password: CharArray) : KnockEvent

object PasswordDismissed : KnockEvent

/** An OpenPGP key pick to start. */
data class OpenSession(@JvmField val session: PendingSession) : KnockEvent

/** The OpenPGP provider's answer for a request code. */
class SessionClosed(@JvmField val sessionId: Int, @JvmField val data: Intent?, @JvmField val granted: Boolean) : KnockEvent

object Started : KnockEvent
object Stopped : KnockEvent

/** Which OpenPGP key the user picks: the recipient or the signer. */
enum class PendingSession { RECIPIENT, SIGNER }

data class SessionKey(@JvmField val id: Int)

/** Where the editor reads stored profiles from. */
class ConfigReader(@JvmField val backend: Backend)

/** A password held as chars; wipe() overwrites it. */
class SecureChars(@JvmField val value: CharArray, kind: Byte) {
    fun wipe() = Arrays.fill(value, '\u0000')
}

object Exhaustive {
    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException("unexpected event")
}

object StringTrimmer {
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()
}

/** Reads values of config text ("KEY=value" lines, parsed by Modifiers.parseConfig). */
class ProfileParser {
    companion object {
        /** The trimmed value, or null when the line is missing or empty. */
        @JvmStatic
        fun getString(lines: Map<*, *>, key: String): String? = (lines[key] as String?)?.trim()?.ifEmpty { null }

        /** true/yes/on/1 or false/no/off/0, any case; null otherwise. */
        @JvmStatic
        fun getBoolean(lines: Map<*, *>, key: String): Boolean? =
            when ((lines[key] as String?)?.trim()?.lowercase(Locale.ROOT)) {
                "true", "yes", "on", "1", "y" -> true
                "false", "no", "off", "0", "n" -> false
                else -> null
            }
    }
}
