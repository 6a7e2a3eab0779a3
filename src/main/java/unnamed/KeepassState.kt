package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A security state that names the KeePass database in use (EventSink kind 10); no screen here shows it. */
class SecurityState(@JvmField val keepassId: String?)

/** The KeePass screen's state: the database id, whether it is loading, and its error. */
data class KeepassUiState(@JvmField val keepassId: String?, @JvmField val loading: Boolean, @JvmField val error: String?) {
    companion object {
        /** copy() with a mask as copy$default takes it: a set bit keeps the field. */
        @JvmStatic
        fun copy(s: KeepassUiState, keepassId: String?, loading: Boolean, error: String?, mask: Int): KeepassUiState =
            KeepassUiState(
                if (mask and 1 != 0) s.keepassId else keepassId,
                if (mask and 2 != 0) s.loading else loading,
                if (mask and 4 != 0) s.error else error,
            )
    }
}

/** Holds the KeePass screen's state. */
class KeepassViewModel {
    @JvmField
    val uiState = MutableStateFlow<Any?>(KeepassUiState(null, false, null))
}
