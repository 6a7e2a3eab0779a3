package unnamed

/* What PasswordEncryptor.decrypt returns. */

class DecryptedData(@JvmField val data: ByteArray) : DecryptResult

/** The header was read but the password (or a changed byte) fails the tag check. */
object DecryptFailed : DecryptResult

/** Too short, another magic or version, or an iteration count out of range. */
object InvalidFormat : DecryptResult
