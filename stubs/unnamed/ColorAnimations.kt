/* Stand-in for Compose's animateColorAsState: nothing animates here, so the state holds the target colour. */
package unnamed

object ColorAnimations {
    @JvmStatic
    fun animateColorAsState(target: Long, spec: FiniteSpec, composer: ComposeContext, changed: Int, defaults: Int): StateValue =
        ObservableState(ColorValue(target))
}
