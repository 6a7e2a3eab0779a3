/*
 * Stand-in for Tink's SharedPrefKeysetWriter under its shrunk name: hands on to the real writer,
 * which stores the keyset hex-encoded under the given name in the given preferences file.
 */
package unnamed

import android.content.Context
import com.google.crypto.tink.KeysetWriter
import com.google.crypto.tink.integration.android.SharedPrefKeysetWriter
import com.google.crypto.tink.proto.EncryptedKeyset
import com.google.crypto.tink.proto.Keyset

class SharedPrefsKeysetWriter(context: Context, keysetName: String, prefFileName: String?) : KeysetWriter {
    private val writer = SharedPrefKeysetWriter(context, keysetName, prefFileName)

    override fun write(keyset: Keyset) = writer.write(keyset)

    override fun write(keyset: EncryptedKeyset) = writer.write(keyset)
}
