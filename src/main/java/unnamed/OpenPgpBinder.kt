package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import org.openintents.openpgp.IOpenPgpService2
import org.openintents.openpgp.util.OpenPgpServiceConnection

/**
 * A client of the OpenPGP provider app: TaskLambda tag 19 binds the provider's service for it and
 * keeps the [connection] it was bound through, which the client unbinds when its call is done.
 */
open class OpenPgpBinder(context: Context) {
    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    var connection: OpenPgpServiceConnection? = null

    /** The bound provider service (tag 19), or null when the provider cannot be bound. */
    @Suppress("UNCHECKED_CAST")
    suspend fun bind(): IOpenPgpService2? =
        coroutineScope { (TaskLambda(this@OpenPgpBinder, null, 19) as suspend CoroutineScope.() -> Any?).invoke(this) } as IOpenPgpService2?
}

/** Resumes tag 19's wait with the bound service, or with null when binding failed. */
class BindCallback(private val waiter: CancellableWaiter) : OpenPgpServiceConnection.OnBound {
    override fun onBound(service: IOpenPgpService2) = waiter.resume(service)

    override fun onError(e: Exception) = waiter.resume(null)
}

/** Unbinds the connection of a bind that was cancelled. */
class UnbindHandler(
    private val binder: OpenPgpBinder,
    private val connection: OpenPgpServiceConnection,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        connection.unbindFromService()
    }
}
