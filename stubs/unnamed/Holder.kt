/* Stand-in for SavedStateHandle's maps: saved values, state flows, mutable state flows. */
package unnamed

class Holder(
    @JvmField val primary: LinkedHashMap<String, Any?>,
    @JvmField val secondary: LinkedHashMap<String, Any?>,
    @JvmField val tertiary: LinkedHashMap<String, Any?>,
)
