package unnamed

// What one probe gave: the address, or a ProbeFailure holding why it failed.
class ProbeOutcome(@JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = (value as? ProbeFailure)?.exception
    }
}

class ProbeFailure(@JvmField val exception: Throwable)
