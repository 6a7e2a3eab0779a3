package unnamed

/** The vault keyset opened by an unlock, kept in the session until the vault locks. */
open class UnlockedVault(@JvmField val keyset: KeyHandle)
