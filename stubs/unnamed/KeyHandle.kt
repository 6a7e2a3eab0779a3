/*
 * Stand-in for Tink's KeysetHandle under its shrunk name: it holds the real handle and hands on
 * to it for primitives.
 */
package unnamed

import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.RegistryConfiguration

class KeyHandle(@JvmField val handle: KeysetHandle) {
    fun <P> getPrimitive(type: Class<P>): P = handle.getPrimitive(RegistryConfiguration.get(), type)
}
