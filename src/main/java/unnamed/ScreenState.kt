package unnamed

/** State of a collapsible screen section: still loading, switched on, folded away. */
class ScreenState(
    @JvmField val loading: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val collapsed: Boolean,
)
