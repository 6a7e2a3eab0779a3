/*
 * Stand-in for Compose's stringResource(id) / stringResource(id, args) under a shrunk holder
 * name; the strings come from the composer's context.
 */
package unnamed

object StringResources {
    @JvmStatic
    fun getString(id: Int, composer: ComposeContext): String = composer.context!!.resources.getString(id)

    @JvmStatic
    fun get(id: Int, composer: ComposeContext): String = getString(id, composer)

    @JvmStatic
    fun getFormattedString(id: Int, args: Array<Any?>, composer: ComposeContext): String =
        composer.context!!.resources.getString(id, *args)
}
