package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import fr.dalrevia.fwknop.R
import javax.inject.Inject
import kotlinx.coroutines.delay

/**
 * Opens a profile's service after a successful knock, once the ExternalAppDelaySeconds of the
 * settings have passed (the server needs a moment to open the port): an SSH URI (OpenUrl) in the
 * app that views it, an OpenVPN profile (LaunchApp) in the OpenVPN app, a WireGuard tunnel and its
 * key (LaunchActivity) through the tunnel app's START_TUNNEL broadcast when that app is installed
 * (ScreenContentLambda.java kind 19, which stays out of the build).
 */
class ExternalAppLauncher @Inject constructor(private val settings: SessionController) {

    /** Returns the message to show when the service could not be opened, else null. */
    suspend fun launch(context: Context, config: SpaConfig): String? {
        val app = config.externalApp
        if (app == NoExternalApp) return null
        delay(UrlPolicy(settings, 0).getDelay())
        val error = when (app) {
            is LaunchActivity -> startTunnel(context, app.packageName, app.activityName)
            else -> try {
                context.startActivity(intentFor(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                null
            } catch (e: ActivityNotFoundException) {
                // The SSH link gets its own message; the VPN profile takes the other one.
                if (app is OpenUrl) R.string.external_app_no_ssh_app else R.string.external_app_no_app
            }
        }
        return error?.let(context::getString)
    }

    private fun intentFor(app: ExternalAppConfig): Intent = when (app) {
        is OpenUrl -> Intent(Intent.ACTION_VIEW, Uri.parse(app.url))
        is LaunchApp -> Intent(Intent.ACTION_MAIN).setClassName(OPENVPN_PACKAGE, "$OPENVPN_PACKAGE.api.ConnectVPN")
            .putExtra("$OPENVPN_PACKAGE.api.profileName", app.packageName)
        else -> throw IllegalArgumentException(app.toString())
    }

    private fun startTunnel(context: Context, tunnelName: String, key: String): Int? {
        try {
            // Throws when the package is not installed.
            context.packageManager.getPackageInfo(TUNNEL_PACKAGE, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return R.string.external_app_no_tunnel_app
        }
        // A blank key is reported instead of broadcasting.
        if (key.isBlank()) return R.string.external_app_blank_tunnel_key
        // setPackage limits delivery to that one package. The tunnel name and the key go as extras.
        context.sendBroadcast(
            Intent("$TUNNEL_PACKAGE.START_TUNNEL").setPackage(TUNNEL_PACKAGE).putExtra("tunnelName", tunnelName)
                .putExtra("key", key),
        )
        return null
    }

    companion object {
        const val TUNNEL_PACKAGE = "com.example.autotunnel"
        const val OPENVPN_PACKAGE = "de.blinkt.openvpn"
    }
}
