/*
 * Stand-in for Tink's AeadConfig (tink-android) under a shrunk holder name: register() hands on
 * to the real AeadConfig.register().
 */
package unnamed

import com.google.crypto.tink.aead.AeadConfig

object AeadSetup {
    @JvmStatic
    fun register() {
        AeadConfig.register()
    }
}
