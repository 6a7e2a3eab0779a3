package unnamed

/**
 * No-argument lambdas sharing one class; [kind] picks the body. Kinds 10 to 15 are the empty
 * default callbacks of the NFC knock screen ({ }); kind 27 makes SettingsRoute's serializer.
 */
class NoArgLambda(@JvmField val kind: Byte) : ComposeScope {
    override fun invoke(): Any? = when (kind.toInt()) {
        in 10..15 -> Unit
        27 -> ObjectRouteSerializer("SettingsRoute", SettingsRoute.INSTANCE)
        else -> throw IllegalStateException("NoArgLambda kind $kind has no body")
    }
}
