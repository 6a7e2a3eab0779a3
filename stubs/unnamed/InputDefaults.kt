// Stands for the default input adapter of androidx.core's insets-animation pair.
package unnamed

class InputDefaults private constructor() : InputAdapter {
    companion object {
        @JvmField
        val INSTANCE = InputDefaults()
    }
}
