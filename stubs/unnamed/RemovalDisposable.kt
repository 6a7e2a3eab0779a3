/*
 * Stand-in for a DisposableEffectResult that removes an entry from its owner when disposed.
 */
package unnamed

class RemovalDisposable(@JvmField val owner: Any?, @JvmField val entry: Any?, @JvmField val kind: Byte)
