package fr.dalrevia.fwknop

import android.nfc.NdefMessage
import android.nfc.tech.Ndef
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowBasicTagTechnology

/**
 * The tag's NDEF I/O, which Robolectric's shadows do not reach (they stop at connect and close):
 * a read answers the message last written to the tag (by its id), else the message the tag came
 * with; a write keeps the message.
 */
@Implements(Ndef::class)
class ShadowNdefTag : ShadowBasicTagTechnology() {
    @RealObject
    private lateinit var ndef: Ndef

    @Implementation
    fun getNdefMessage(): NdefMessage? = written[ndef.tag.id.toList()] ?: ndef.cachedNdefMessage

    @Implementation
    fun writeNdefMessage(message: NdefMessage) {
        written[ndef.tag.id.toList()] = message
    }

    companion object {
        /** The messages written, by tag id. */
        val written = HashMap<List<Byte>, NdefMessage>()
    }
}
