/*
 * Stand-in for the loading of SQLCipher's native library (System.loadLibrary("sqlcipher")), done
 * once on first use: there is no native library here, the SupportOpenHelperFactory stand-in
 * works on the device SQLite, so loading is a no-op.
 */
package unnamed

object NativeLibraries {
    @JvmField
    val loader: LazyValue = LazyValue({ true })
}
