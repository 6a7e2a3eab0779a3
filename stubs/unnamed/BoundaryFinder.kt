// Stands for compose-ui-text's segment finder over word breaks (the four moves TaggedWorker kind 6 makes).
package unnamed

interface BoundaryFinder {
    fun previousNonWhitespace(index: Int): Int
    fun nextNonWhitespace(index: Int): Int
    fun nextNonWhitespaceBounded(index: Int): Int
    fun previousNonWhitespaceBounded(index: Int): Int
}
