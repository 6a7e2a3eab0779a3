/* Stand-in for Compose's animateDpAsState: nothing animates here, so the state holds the target size. */
package unnamed

object DpAnimations {
    @JvmStatic
    fun animateDpAsState(target: Float, spec: FiniteSpec, composer: ComposeContext): StateValue = ObservableState(DpValue(target))
}
