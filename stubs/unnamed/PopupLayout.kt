/*
 * Stand-in for Compose UI's popup layout: the position provider it places itself by.
 */
package unnamed

class PopupLayout {
    @JvmField var positionProvider: PopupPositioner? = null

    fun setPositionProvider(provider: PopupPositioner) {
        positionProvider = provider
    }

    fun updatePosition() {}
}
