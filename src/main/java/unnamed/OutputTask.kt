package unnamed

import java.io.OutputStream

/**
 * Writes the bytes to the stream that SessionContext.writeTo opened (kind 21: an export file);
 * true once written, as writeTo reports it.
 */
class OutputTask(@JvmField val bytes: ByteArray, @JvmField val kind: Byte) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        (value as OutputStream).write(bytes)
        return true
    }
}
