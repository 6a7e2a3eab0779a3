/*
 * Stand-in for Tink's AndroidKeysetManager: the keyset a KeysetBuilder read or made, with the
 * master key that wraps it (null when the keyset is kept in clear text).
 */
package unnamed

class KeysetHolder(builder: KeysetBuilder) {
    @JvmField val masterKey: KeystoreCipher? = builder.masterKey

    private val manager: com.google.crypto.tink.KeysetManager = builder.keysetManager!!

    @Synchronized
    fun getHandle(): KeyHandle = KeyHandle(manager.keysetHandle)

    companion object {
        @JvmField val LOCK = Any()
    }
}
