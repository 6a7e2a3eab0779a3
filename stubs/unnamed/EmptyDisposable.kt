/*
 * Stand-in for a DisposableEffectResult that does nothing when disposed.
 */
package unnamed

class EmptyDisposable(@JvmField val kind: Byte) {
    fun dispose() {}
}
