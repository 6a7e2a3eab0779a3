package unnamed

import java.security.GeneralSecurityException

/** A vault keyset that cannot be read or made. */
class KeysetException(message: String) : GeneralSecurityException(message)
