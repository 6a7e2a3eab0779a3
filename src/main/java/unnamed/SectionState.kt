package unnamed

/**
 * State of a settings section: its on/off toggle, whether it is locked (not editable), and the
 * details shown under it.
 */
class SectionState(
    @JvmField val toggle: Toggle,
    @JvmField val locked: Boolean,
    @JvmField val details: Any?,
) {
    class Toggle(@JvmField val checked: Boolean)
}
