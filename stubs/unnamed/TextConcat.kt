/*
 * Stand-in for Kotlin's string-template concatenation (a prefix and a value, no separator).
 */
package unnamed

object TextConcat {
    @JvmStatic
    fun join(prefix: String?, value: Any?): String = prefix + value

    @JvmStatic
    fun concat(a: String?, x: Int, b: String?, y: Int, c: String?): String = a + x + b + y + c
}
