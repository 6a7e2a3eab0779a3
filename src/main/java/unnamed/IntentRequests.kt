package unnamed

/** A request to start the activity whose IntentSender is kept under the request code. */
data class IntentRequest(@JvmField val requestCode: Int)

/** The activity start that StorageCoroutine label 3 hands to its launcher, with the request code. */
data class ActivityRequest(@JvmField val requestCode: Int)

/** A server-host lookup (the default label of StorageCoroutine runs it, mapping errors to UnresolvedServerHost). */
fun interface HostQuery {
    fun lookup(host: String): Outcome
}
