/* Stand-in for Compose UI's LayoutNode as a hit test sees it: its node chain and its collapsed semantics. */
package unnamed

class HitNode(@JvmField val chain: HitChain, private val semantics: HitSettings?) {
    fun settings(): HitSettings? = semantics
}
