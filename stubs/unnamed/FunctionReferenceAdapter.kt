// Stands for kotlin.jvm.internal.FunctionAdapter: a fun-interface instance made from a function reference.
package unnamed

interface FunctionReferenceAdapter {
    fun getFunctionDelegate(): CallableFunction
}
