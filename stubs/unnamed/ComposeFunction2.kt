// Stand-in for kotlin.jvm.functions.Function2 as a suspend lambda's (receiver, continuation) entry.
package unnamed

interface ComposeFunction2 : Function2<Any?, Any?, Any?>
