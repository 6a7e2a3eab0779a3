package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The UDP sender of wake-on-LAN (ResourceHelper's MagicPacketSender): ResolveAndBroadcastJob
 * resolves the host through a route of [encoderFactory], refuses local and broadcast targets while
 * [config] says local-network access is restricted, and sends the payload three times.
 */
class Broadcaster(@JvmField val encoderFactory: RouteFactory, @JvmField val config: LocalNetworkGuard) {

    /** Success(Unit), or Failure of UnresolvedServerHost, LocalAddressError or KnockTransportError. */
    suspend fun send(host: String, payload: ByteArray, port: Int): Outcome = withContext(Dispatchers.IO) {
        // The job has no suspension point: it runs to its end here. A port out of range (the form lets one through) fails the send.
        try {
            ResolveAndBroadcastJob(this@Broadcaster, host, payload, port, null).invoke(this, null) as Outcome
        } catch (e: IllegalArgumentException) {
            toFailure(e)
        }
    }

    fun interface RouteFactory {
        fun create(): SocketRoute
    }

    /** Whether local-network access is restricted for the app (local targets are then refused). */
    fun interface LocalNetworkGuard {
        fun isEnabled(): Boolean
    }

    companion object {
        @JvmStatic
        fun toFailure(error: Exception): Failure = Failure(KnockTransportError(error))

        /** The app's sender: sockets on the route [networks] picks; restricted while ACCESS_LOCAL_NETWORK is not granted (API 36+). */
        @JvmStatic
        fun of(context: Context, networks: NetworkSelector): Broadcaster = Broadcaster({ networks.selectRoute() }) {
            Build.VERSION.SDK_INT >= 36 &&
                context.checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") != PackageManager.PERMISSION_GRANTED
        }
    }
}

/** A wake-on-LAN target refused as local while local-network access is restricted. */
object LocalAddressError
