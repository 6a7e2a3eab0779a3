package fr.dalrevia.fwknop

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import fr.dalrevia.fwknop.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.openintents.openpgp.util.KeychainStandIn
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.GpgKeyId
import unnamed.KnockController
import unnamed.KnockState
import unnamed.PgpApiClient

@RunWith(RobolectricTestRunner::class)
class OpenPgpKeyPickTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun keyPicksGoThroughTheProviderAndItsPickerAndStoreTheIds() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.composer.actions.getValue("New FWKNOP profile").run()
        val editor = activity.viewModels[activity.navigator.current] as KnockController

        // Both key rows show the none text until a key is picked.
        assertEquals(2, activity.composer.texts.count { it == activity.getString(R.string.editor_key_none) })
        // Without the provider app the editor says so.
        activity.composer.actions.getValue("Select recipient key").run()
        idle()
        assertTrue(activity.composer.texts.toString(), activity.getString(R.string.a_gpg_not_installed) in activity.composer.texts)

        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = PgpApiClient.PROVIDER
            applicationInfo = ApplicationInfo().apply { packageName = PgpApiClient.PROVIDER }
        })
        val provider = KeychainStandIn.forPackage(activity, PgpApiClient.PROVIDER)
        val recipient = 0x1A2B3C4D5E6F7081L
        val signer = -0x0123456789ABCDEFL
        provider.keyRing.add(KeychainStandIn.Key(recipient, "server <knock@example.org>", false))
        provider.keyRing.add(KeychainStandIn.Key(signer, "me <me@example.org>", true))

        // Each pick asks the provider, which shows its picker; the picked key comes back as the answer.
        for ((action, id) in listOf("Select recipient key" to recipient, "Select signing key" to signer)) {
            activity.composer.actions.getValue(action).run()
            idle()
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(PgpApiClient.PROVIDER, picker.intent.component!!.packageName)
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, provider.pick(picker.intent, id))
            idle()
        }
        val access = (editor.stateFlow.value as KnockState).profile.access
        assertEquals(GpgKeyId(recipient), access.gpgRecipient)
        assertEquals(GpgKeyId(signer), access.gpgSigner)
        assertTrue(activity.composer.texts.toString(), listOf("Recipient key", "1A2B3C4D5E6F7081", "Signing key", "FEDCBA9876543211").all { it in activity.composer.texts })
    }

    @Test
    fun aCancelledPickerStoresNothingAndTheNextPickStillWorks() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = PgpApiClient.PROVIDER
            applicationInfo = ApplicationInfo().apply { packageName = PgpApiClient.PROVIDER }
        })
        val provider = KeychainStandIn.forPackage(activity, PgpApiClient.PROVIDER)
        provider.keyRing.add(KeychainStandIn.Key(0x42L, "server <knock@example.org>", false))
        activity.composer.actions.getValue("New FWKNOP profile").run()
        val editor = activity.viewModels[activity.navigator.current] as KnockController

        activity.composer.actions.getValue("Select recipient key").run()
        idle()
        val cancelled = shadowOf(activity).nextStartedActivityForResult
        // The picker's answer to a cancel still carries the request; it must not count as a pick.
        shadowOf(activity).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, provider.pick(cancelled.intent, 0x42L))
        idle()
        assertEquals(null, (editor.stateFlow.value as KnockState).profile.access.gpgRecipient)
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)

        activity.composer.actions.getValue("Select recipient key").run()
        idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, provider.pick(picker.intent, 0x42L))
        idle()
        assertEquals(GpgKeyId(0x42L), (editor.stateFlow.value as KnockState).profile.access.gpgRecipient)
    }
}
