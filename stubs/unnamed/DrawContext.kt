/*
 * Stand-in for Compose UI's ContentDrawScope; nothing is drawn here.
 */
package unnamed

open class DrawContext {
    fun drawContent() {}
}
