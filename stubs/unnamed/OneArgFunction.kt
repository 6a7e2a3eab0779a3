// Stands for kotlin.jvm.functions.Function1 as the restore function of a Saver.
package unnamed

fun interface OneArgFunction {
    fun invoke(value: Any?): Any?
}
