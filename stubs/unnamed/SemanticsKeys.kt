/*
 * Stand-in for a Compose UI semantics key of a flag (a key whose value is Unit).
 */
package unnamed

object SemanticsKeys {
    @JvmField val FLAG_KEY = SemanticsKey("flag")
}
