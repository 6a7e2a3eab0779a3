package unnamed

import fr.dalrevia.fwknop.data.local.database.FwknopDatabase

/** The unlocked vault: its keyset, the field cipher made from it and the open database. */
class OpenVault(
    @JvmField val masterKey: KeyHandle,
    @JvmField val fieldCipher: FieldCipher,
    @JvmField val database: FwknopDatabase,
) : UnlockedVault(masterKey)
