/*
 * Stand-in for Tink's KeysetHandle.writeWithAssociatedData as a static helper: the keyset is
 * encrypted with the master key AEAD and handed to the writer.
 */
package unnamed

import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeysetWriter

object KeysetIo {
    @JvmStatic
    fun writeEncrypted(keyset: KeyHandle, writer: KeysetWriter, masterKey: Aead, associatedData: ByteArray) {
        keyset.handle.writeWithAssociatedData(writer, masterKey, associatedData)
    }
}
