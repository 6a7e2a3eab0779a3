/* Stand-in for Compose's DrawModifierKt: drawWithCache and drawBehind add their block to the modifier chain. */
package unnamed

object DrawModifiers {
    @JvmStatic
    fun drawWithCache(modifier: UiModifier, block: DrawBlock): UiModifier = modifier.then(block)

    @JvmStatic
    fun drawBehind(modifier: UiModifier, block: DrawCallback): UiModifier = modifier.then(block)
}
