/* Stand-in for Compose UI's SemanticsConfiguration: whether it clears the semantics below it. */
package unnamed

class HitSettings(@JvmField val isExclusive: Boolean)
