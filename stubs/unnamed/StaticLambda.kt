/* Stand-in for capture-free library lambdas under one holder (kind picks the body); none does anything that a caller here reads. */
package unnamed

class StaticLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
