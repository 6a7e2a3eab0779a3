/*
 * Stand-in for Kotlin's string-template concatenation (three parts joined with no separator).
 */
package unnamed

object MessageText {
    @JvmStatic
    fun concat(first: String?, second: Any?, third: String?): String = first + second + third
}
