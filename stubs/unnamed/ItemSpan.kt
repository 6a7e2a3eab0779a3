/*
 * Stand-in for Compose foundation's GridItemSpan (a packed span value).
 */
package unnamed

class ItemSpan(@JvmField val packedValue: Long)
