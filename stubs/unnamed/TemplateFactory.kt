/*
 * Stand-in for Tink's predefined key templates (KeyTemplates.get): the template a new vault
 * keyset is generated from, AES256-GCM.
 */
package unnamed

import com.google.crypto.tink.KeyTemplate
import com.google.crypto.tink.KeyTemplates

object TemplateFactory {
    @JvmStatic
    fun defaultTemplate(): KeyTemplate = KeyTemplates.get("AES256_GCM")
}
