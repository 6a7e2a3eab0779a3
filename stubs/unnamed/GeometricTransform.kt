/* Stand-in for Compose's TextGeometricTransform, of which callers use the default. */
package unnamed

class GeometricTransform {
    companion object {
        @JvmField val DEFAULT = GeometricTransform()
    }
}
