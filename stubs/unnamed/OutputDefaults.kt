// Stands for the default output adapter of androidx.core's insets-animation pair.
package unnamed

class OutputDefaults private constructor() : OutputAdapter {
    companion object {
        @JvmField
        val INSTANCE = OutputDefaults()
    }
}
