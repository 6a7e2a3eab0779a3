/* Stand-in for Compose's FontWeight. */
package unnamed

data class FontWeightValue(@JvmField val weight: Int) {
    companion object {
        @JvmField val DEFAULT = FontWeightValue(400)
    }
}
