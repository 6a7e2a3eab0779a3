package unnamed

/*
 * The profile view that NfcKeyWriter.collectFlags and shouldWake read: what must be asked for
 * before a knock can go out without the user.
 */

/** What must be asked for before knocking: the key, or the source IP. */
enum class Flag { KEY, SOURCE_IP }

/** How a profile knocks; DEFAULT is a plain SPA knock. */
enum class PromptMethod { DEFAULT, PORT_KNOCK }

/** The profile's kind as far as waking is concerned. */
enum class PromptKind { FWKNOP, PORT_KNOCK, WAKE_ON_LAN }

/** A key held as text; empty when it is asked for at knock time. */
class PromptKey(@JvmField val value: String)

/** The server reached directly, with the key to knock it with. */
class DirectAddress(@JvmField val info: PromptKey)


class PromptAccess(@JvmField val route: Any)

/** The allowed source IP is given by the user at knock time. */
object GivenSource

class PromptProfile(
    @JvmField val method: PromptMethod,
    @JvmField val access: PromptAccess,
    @JvmField val sourceIp: Any,
    @JvmField val knockType: PromptKind,
)
