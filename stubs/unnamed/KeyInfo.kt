/* Stand-in for a key entry whose enabled flag may be unset (null). */
package unnamed

class KeyInfo(@JvmField val enabled: Boolean?)
