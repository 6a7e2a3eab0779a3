package unnamed

// A source-IP lookup being started with the given source (reported to the knock's listener).
data class SourceEvent(@JvmField val value: Any?) : KnockEvent
