/* Stand-in for a merged composable lambda (kind byte) that runs a text field's label slot. */
package unnamed

class LambdaAdapter(@JvmField val content: ComposableFn, @JvmField val kind: Byte)
