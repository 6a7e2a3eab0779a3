/* Stand-in for androidx.window's BoundsHelper, of which callers name only the companion. */
package unnamed

class WindowBoundsHelper {
    companion object
}
