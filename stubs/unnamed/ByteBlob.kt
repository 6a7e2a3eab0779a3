/*
 * Stand-in for a holder of bytes to be Base64-encoded.
 */
package unnamed

class ByteBlob(@JvmField val data: ByteArray)
