/*
 * Stand-in for a restored lazy-layout state: items, their packed longs and three ints.
 */
package unnamed

class RestoredState(
    @JvmField val items: ObjectListBuilder,
    @JvmField val longs: LongListBuilder,
    @JvmField val first: Int,
    @JvmField val second: Int,
    @JvmField val third: Int
)
