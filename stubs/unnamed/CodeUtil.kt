// Stands for the string concatenation helper that the shrinker shared between callers (a + b + c).
package unnamed

object CodeUtil {
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = "$first$second$third"
}
