package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** An option the history filter leaves out. */
class FilterOption(@JvmField val name: String)

/**
 * The history filter (EventSink kind 7 sets it): the groups shown and the option left out. copy()
 * takes a bit mask as the compiler's copy$default does: a set bit keeps the field.
 */
data class AppSettingsCopy(@JvmField val groups: List<*>, @JvmField val excluded: FilterOption?, @JvmField val query: String?) {
    companion object {
        @JvmStatic
        fun copy(s: AppSettingsCopy, groups: List<*>?, excluded: FilterOption?, query: String?, mask: Int): AppSettingsCopy =
            AppSettingsCopy(
                if (mask and 1 != 0) s.groups else groups!!,
                if (mask and 2 != 0) s.excluded else excluded,
                if (mask and 4 != 0) s.query else query,
            )
    }
}

/** The history filter's state holder; no screen here shows a filter. */
class HistoryFilterModel {
    @JvmField
    val state = MutableStateFlow<Any?>(AppSettingsCopy(emptyList<Any?>(), null, null))
}
