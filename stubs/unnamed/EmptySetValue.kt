// Stands for kotlin.collections.EmptySet (its INSTANCE).
package unnamed

class EmptySetValue private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Set<Any?> = emptySet()
    }
}
