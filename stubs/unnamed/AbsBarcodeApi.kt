/* Stand-in for the record a draft store saves, as its save reads it: the name it is filed under. */
package unnamed

interface AbsBarcodeApi {
    val appName: String
}
