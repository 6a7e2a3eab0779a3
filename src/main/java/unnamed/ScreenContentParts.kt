package unnamed

import android.content.Intent
import android.net.Uri

/* The app's pieces that ScreenContentLambda's bodies (top bar 18, external app 19, fields 25/26) call. */

/** The value callback of a text field or of onPlaced (kinds 0, 15, 17, 18): the new value goes into the state. */
class StateLambda(private val state: TextState, kind: Byte) : ValueCallback {
    override fun invoke(value: Any?): Any? {
        state.value = value
        return Unit
    }
}

/** The top bar's actions (kind 18): a button per label. */
class ItemState(@JvmField val labels: List<String>)

/** The top bar's actions row: each of the state's labels is a button that hands its label to the callback. */
class ItemLambda(private val state: ItemState, private val onClick: ValueCallback, kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        for (label in state.labels) {
            (composer as ComposeContext).clickable(null, ComposeFunction { c, _ -> (c as ComposeContext).text(label) }, true) { onClick.invoke(label) }
        }
        return Unit
    }
}

/** Starts an activity for the external app (kind 19). */
fun interface ActivityStarter {
    fun startActivity(intent: Intent)
}

/** The password fields (kind 26): the confirmation is asked when enabled (a password that protects a new backup). */
class ConfirmState(@JvmField val enabled: Boolean)

/** A labelled field's description (kind 25). */
class NfcKnockHelp(@JvmField val description: String?)

object ResultsInfo {
    /** What opens [target]: an SSH link in the app that views it, an OpenVPN profile in the OpenVPN app; null for none. */
    @JvmStatic
    fun intentFor(target: ExternalAppConfig, url: String?): Intent? = when (target) {
        is OpenUrl -> Intent(Intent.ACTION_VIEW, Uri.parse(url ?: target.url))
        is LaunchApp -> Intent(Intent.ACTION_MAIN).setClassName(OPENVPN_PACKAGE, "$OPENVPN_PACKAGE.api.ConnectVPN")
            .putExtra("$OPENVPN_PACKAGE.api.profileName", target.packageName)
        else -> null
    }

    /** Over the password fields: the confirmation's mismatch once one is typed. */
    @JvmStatic
    fun ConfirmHeader(state: ConfirmState, mismatch: Boolean, composer: ComposeContext, changed: Int) {
        if (mismatch) composer.text(StringResources.getString(fr.dalrevia.fwknop.R.string.backup_password_mismatch, composer))
    }

    /** A composable the first commit lacks, named only by ScreenContentLambda's restart kind 17: it shows nothing. */
    @JvmStatic
    fun ResultsRow(name: String, onClick: ValueCallback, resId: Int, composer: ComposeContext, changed: Int) {
    }

    const val OPENVPN_PACKAGE = "de.blinkt.openvpn"
}

/** The about card's row of link buttons (kind 14, which nothing builds): its links are not known here, so it shows none. */
class ActionLambda(private val launcher: ActivityLauncher, kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Unit
}
