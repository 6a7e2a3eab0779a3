/*
 * Stand-in for a DisposableEffectResult over a binding (kind 6: a view callback binding).
 */
package unnamed

class TaggedDisposable(@JvmField val binding: Any?, @JvmField val kind: Byte)
