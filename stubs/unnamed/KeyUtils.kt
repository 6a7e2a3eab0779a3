/*
 * Stand-in for two shrunk helpers under one holder name: Compose's Key(nativeKeyCode) (a key is its
 * Android key code here) and the lookup of a key entry's enabled flag.
 */
package unnamed

object KeyUtils {
    fun keyFor(keyCode: Int): Int = keyCode

    fun resolve(info: KeyInfo?): Boolean? = info?.enabled
}
