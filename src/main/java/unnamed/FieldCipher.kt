package unnamed

/** Encrypts single field values of the open vault with the vault keyset's AEAD. */
class FieldCipher(@JvmField val cipher: CipherHandle)
