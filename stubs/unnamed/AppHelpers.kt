/*
 * Stand-in for Compose's stringResource(id) under a shrunk holder name.
 */
package unnamed

object AppHelpers {
    @JvmStatic
    fun stringOf(id: Int, composer: ComposeContext): String = composer.context!!.resources.getString(id)
}
