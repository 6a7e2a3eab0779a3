/*
 * Stand-in for Compose's SlotWriter, in the plainest form: groups of five ints (key, flags, parent,
 * size, data anchor) and their slots without gaps; the composer here keeps no slot table, so nothing
 * creates one.
 */
package unnamed

class SlotTableWriter {
    @JvmField var groups = IntArray(0)
    @JvmField var slots = arrayOfNulls<Any?>(0)
    @JvmField val anchors = ArrayList<Anchor>()
    @JvmField var sourceInformationMap: Map<Anchor, Any?>? = null
    @JvmField var currentGroup = 0
    @JvmField var currentSlot = 0
    @JvmField var parent = -1
    @JvmField var groupGapStart = 0
    @JvmField var slotsGapStart = 0
    @JvmField var slotsGapLen = 0
    @JvmField var slotsGapOwner = 0
    @JvmField var nodeCount = 0

    fun size(): Int = groups.size / 5

    fun groupIndexToAddress(index: Int): Int = index

    fun groupSize(index: Int): Int = groups[index * 5 + 3]

    fun parentOf(groups: IntArray, index: Int): Int = groups[index * 5 + 2]

    fun dataIndex(groups: IntArray, address: Int): Int = if (address < groups.size / 5) groups[address * 5 + 4] else slots.size

    fun insertGroups(count: Int) {}

    fun insertSlots(count: Int, group: Int) {}

    fun moveGroupGapTo(index: Int) {}

    fun moveSlotGapTo(index: Int, group: Int) {}

    fun updateParentAnchors(parent: Int) {}

    fun updateContainsMark(group: Int) {}

    fun startGroup() {}

    fun endGroup() {}

    fun skipToGroupEnd() {}

    fun advanceBy(amount: Int) {
        currentGroup += amount
    }

    fun removeGroup(): Boolean = false

    fun removeGroups(start: Int, count: Int): Boolean = false

    fun removeSlots(start: Int, count: Int, group: Int) {}

    companion object {
        @JvmStatic
        fun dataIndexToDataAnchor(index: Int, gapStart: Int, gapLen: Int, capacity: Int): Int = index
    }
}
