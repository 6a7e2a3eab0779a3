package unnamed

/** A vault whose keys or metadata are missing or unusable. */
class VaultException(message: String) : IllegalStateException(message)
