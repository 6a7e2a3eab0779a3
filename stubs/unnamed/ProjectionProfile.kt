/* Stand-in for Compose UI's HitTestResult: the positions a hit test found, in order. */
package unnamed

class ProjectionProfile {
    @JvmField
    val hits = ArrayList<Long>()
}
