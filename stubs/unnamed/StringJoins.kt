// Stands for the string templates that the Kotlin compiler turned into StringBuilder helpers.
package unnamed

object StringJoins {
    /** "<first><a><second><b>" with [a] before [first]: "u<a>_a<b>" for ("u", "_a"). */
    @JvmStatic
    fun interleave(a: Int, b: Int, first: String, second: String): String = "$first$a$second$b"

    @JvmStatic
    fun concat(a: String, b: String, c: String): String = a + b + c
}
