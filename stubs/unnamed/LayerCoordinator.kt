/* Stand-in for the holder of Compose UI's NodeCoordinator.SemanticsSource (the hit-test source of semantics nodes). */
package unnamed

object LayerCoordinator {
    @JvmField
    val POINTER_SOURCE: Any = Any()
}
