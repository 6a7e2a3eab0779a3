/* Stand-in for protobuf-lite's CodedOutputStream over a sink: its buffer position and flush; it writes no wire format. */
package unnamed

import java.util.logging.Logger

class CodedOutput(@JvmField val sink: OutputSink, @JvmField val bufferSize: Int) {
    @JvmField var position: Int = 0

    fun flush() {}

    companion object {
        @JvmField val logger: Logger = Logger.getLogger(CodedOutput::class.java.name)
    }
}
