package unnamed

// When a UDP query is sent again (milliseconds after the first send) and when it gives up.
data class RetryBackoff(val retryDeadline: Long, val retryBackoff: List<Long>)
