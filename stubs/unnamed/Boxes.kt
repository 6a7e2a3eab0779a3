/* Stand-in for Compose's Box with a modifier only: nothing is laid out or drawn here. */
package unnamed

object Boxes {
    @JvmStatic
    fun box(modifier: UiModifier, composer: ComposeContext, changed: Int) {}
}
