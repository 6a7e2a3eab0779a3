/*
 * Stand-in for the owner of a Compose DisposableEffect whose disposal runs an action.
 */
package unnamed

class EffectOwner
