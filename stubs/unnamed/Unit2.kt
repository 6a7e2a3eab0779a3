// Stand-in for kotlin.Unit under a shrunk holder name.
package unnamed

object Unit2 {
    val INSTANCE: Unit
        get() = Unit
}
