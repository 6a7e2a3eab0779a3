/*
 * Stand-in for Compose UI's SemanticsConfiguration: values under semantics keys.
 */
package unnamed

class SemanticsConfig {
    @JvmField val values = HashMap<SemanticsKey, Any?>()

    fun set(key: SemanticsKey, value: Any?) {
        values[key] = value
    }
}
