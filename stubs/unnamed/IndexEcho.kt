/* Stand-in for Compose's OffsetMapping (originalToTransformed), as the identity mapping implements it. */
package unnamed

interface IndexEcho {
    fun echoIndex(i: Int): Int
}
