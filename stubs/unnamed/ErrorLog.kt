/*
 * Two shrunk pieces under one name. As a class, a layout alignment lambda (kind 7: top,
 * kind 8: centred; Compose's Alignment.Vertical as (size, space) -> offset) that only fills a
 * parameter here, since nothing is laid out. Its static members are Kotlin's failure helpers:
 * check()/error() (IllegalStateException), require() (IllegalArgumentException).
 */
package unnamed

class ErrorLog(@JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(size: Any?, space: Any?): Any? {
        val s = (size as Number).toInt()
        val total = (space as Number).toInt()
        return if (kind.toInt() == 8) (total - s) / 2 else 0
    }

    companion object {
        @JvmStatic
        fun illegalState(message: Any?): Nothing = throw IllegalStateException(message.toString())

        @JvmStatic
        fun failState(message: Any?): Nothing = throw IllegalStateException(message.toString())

        @JvmStatic
        fun report(message: Any?): Nothing = throw IllegalStateException(message.toString())

        @JvmStatic
        fun fail(message: Any?): Nothing = throw IllegalStateException(message.toString())

        @JvmStatic
        fun fail(): Nothing = throw IllegalStateException("Check failed.")

        @JvmStatic
        fun failArgument(message: Any?): Nothing = throw IllegalArgumentException(message.toString())

        @JvmStatic
        fun unreachable(): Nothing = throw IllegalStateException("unreachable")

        @JvmStatic
        fun k(message: Any?): Nothing = throw IllegalStateException(message.toString())

        @JvmStatic
        fun n(message: Any?): Nothing = throw IllegalStateException(message.toString())
    }
}
