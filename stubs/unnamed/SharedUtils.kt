/* Stand-in for library helpers under a shrunk holder name: a spring spec (mask: defaulted arguments) and a collection's size for a new list. */
package unnamed

object SharedUtils {
    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, threshold: Any?, mask: Int): SpringAnimSpec = SpringAnimSpec(dampingRatio, stiffness, threshold)

    @JvmStatic
    fun collectionSizeOrDefault(values: Iterable<*>, default: Int): Int = if (values is Collection<*>) values.size else default
}
