/*
 * Stand-in for kotlin.jvm.internal.Ref.ObjectRef: a mutable cell a lambda captures.
 */
package unnamed

class ValueHolder {
    @JvmField
    var value: Any? = null
}
