/*
 * Stand-in for a lazy-grid line configuration: its first item index and the items' spans.
 */
package unnamed

class LineSpans(@JvmField val firstIndex: Int, @JvmField val spans: List<ItemSpan>)
