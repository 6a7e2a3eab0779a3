/*
 * Stand-in for a DisposableEffectResult holding the action its owner runs when the effect leaves.
 */
package unnamed

class ObserverDisposable(@JvmField val owner: EffectOwner, @JvmField val action: IndexedAction)
