package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Kind 19: makes the pager's entries from its pages ("1/3", "2/3"...) and shows the page that the
 * saved state names (the first one at the start).
 */
class RefreshTask(val owner: PagerViewModel, val completion: Any?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pages = owner.pages
        owner.pageKeys = pages.mapIndexed { i, text -> PageEntry("${i + 1}/${pages.size}", text as String) }
        if (owner.pageKeys.isEmpty()) return
        val page = owner.savedState.get("page") as Int? ?: 0
        owner.loadPage(page.coerceIn(0, owner.pageKeys.size - 1))
    }
}
