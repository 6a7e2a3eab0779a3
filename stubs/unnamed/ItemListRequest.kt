/* Stand-in for Compose's AnimationSpec as an Animatable's animateTo takes it: the finite spec. */
package unnamed

typealias ItemListRequest = FiniteSpec
