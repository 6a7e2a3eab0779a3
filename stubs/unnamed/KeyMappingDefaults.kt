/*
 * Stand-in for Compose foundation's defaultKeyMapping: the common key mapping (mode 17 of the
 * shrunk class that holds it), made on first use.
 */
package unnamed

object KeyMappingDefaults {
    @JvmField
    val FALLBACK: Lazy<Any> = lazy { NfcKeyWriter(17) }
}
