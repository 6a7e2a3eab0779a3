/*
 * Stand-in for the other interfaces the shrunk class implements: OffsetMapping's
 * transformedToOriginal, and a filter over key entries (isEnabled, isSupported).
 */
package unnamed

interface ValueEcho {
    fun echoValue(i: Int): Int

    fun isEnabled(ki: KeyInfo?): Boolean

    fun isSupported(ki: KeyInfo): Boolean
}
