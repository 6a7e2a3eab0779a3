/* Stand-in for kotlin's EmptyList as a list of anchors. */
package unnamed

object EmptyListValue : List<Anchor> by emptyList()
