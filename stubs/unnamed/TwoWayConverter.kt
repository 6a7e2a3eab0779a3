/* Stand-in for Compose's TwoWayConverter: a value to its animation vector and back. */
package unnamed

class TwoWayConverter(@JvmField val toVector: (Any?) -> Any?, @JvmField val fromVector: (Any?) -> Any?) {
    @JvmField val vectorizer = Conversion(toVector)
    @JvmField val unvectorizer = Conversion(fromVector)

    class Conversion(private val function: (Any?) -> Any?) {
        fun convert(value: Any?): Any? = function(value)
    }
}
