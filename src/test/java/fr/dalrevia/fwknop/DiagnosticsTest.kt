package fr.dalrevia.fwknop

import android.os.Looper
import dagger.hilt.android.EntryPointAccessors
import fr.dalrevia.fwknop.presentation.DiagnosticsEntryPoint
import fr.dalrevia.fwknop.presentation.MainActivity
import java.net.InetAddress
import java.net.ServerSocket
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings
import unnamed.CryptoConfig
import unnamed.DefaultTarget
import fr.dalrevia.fwknop.presentation.diagnosticsViewModel
import unnamed.DiagnosticFailure
import unnamed.DiagnosticPhase
import unnamed.DiagnosticRoute
import unnamed.DiagnosticState
import unnamed.DiagnosticStep
import unnamed.ErrorText
import unnamed.ResourceUiText
import unnamed.SuccessStatus
import unnamed.TransportTimeout
import unnamed.UnresolvedServerHost
import unnamed.DigestType
import unnamed.FixedPort
import unnamed.HostTarget
import unnamed.KeyValue
import unnamed.KnockHistory
import unnamed.KnockHistoryRetention
import unnamed.NoExternalApp
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SaveRequest
import unnamed.Scope
import unnamed.ServerConfig
import unnamed.SourceIpConfig
import unnamed.SpaConfig
import unnamed.StandardAccess
import unnamed.Success

/** Diagnostics of saved profiles from the profile list, against a real fwknopd on loopback. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {
    private val random = SecureRandom()
    private val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
    private val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })

    private fun MainActivity.waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            assertTrue("no $what in ${composer.texts}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun MainActivity.steps() = composer.texts.filter { line -> DIAGNOSTIC_PHASES.any { line.startsWith("$it: ") } }

    private fun MainActivity.save(name: String, host: String, port: Int, access: String, key: String, source: SourceIpConfig = HostTarget("127.0.0.2")) = runBlocking {
        val crypto = CryptoConfig(KeyValue(key, true), KeyValue(hmacKey, true), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0)
        val saved = backend.send(SaveRequest(backend, null, SpaConfig(name, ServerConfig(host, FixedPort(port), Protocol.UDP),
            StandardAccess(ProtocolRule(access, null, false)), source, crypto, NoExternalApp, Scope, null), null))
        assertTrue(saved.toString(), saved is Success)
    }

    private fun MainActivity.run(action: String) {
        waitFor(action) { composer.actions.containsKey(action) }
        composer.actions.getValue(action).run()
    }

    @Test
    fun diagnosticsOfSavedProfileShowsEachStepThenThePortCheck() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val runLabel = activity.getString(R.string.diagnostic_run)
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { open ->
                val closed = ServerSocket(0).use { it.localPort }
                activity.save("office", "127.0.0.1", server.port, "tcp/${open.localPort},tcp/$closed", key)
                activity.run(activity.getString(R.string.card_diagnose, "office"))
                activity.run(runLabel)
                activity.waitFor("transport step") { activity.composer.texts.any { it.startsWith("TRANSPORT: Success") } }
                val steps = activity.steps()
                assertEquals("SERVER_DNS: Success, 127.0.0.1 -> 127.0.0.1", steps[0])
                assertEquals("SOURCE_IP: Success, 127.0.0.2", steps[1])
                assertEquals("ADDRESS_FAMILY: Success, IPV4 127.0.0.1", steps[2])
                assertTrue(steps[3], Regex("PACKET: Success, \\d{3} bytes").matches(steps[3]))
                assertEquals("TRANSPORT: Success, UDP port ${server.port}", steps[4])
                assertTrue(server.awaitLog("Final SPA Data").contains("Message String: 127.0.0.2,tcp/${open.localPort},tcp/$closed"))

                // With the port check on, the closed port is reported until something listens on it.
                val settings = EntryPointAccessors.fromApplication(activity, DiagnosticsEntryPoint::class.java).sessionController()
                runBlocking { settings.sendMessage(AppSettings(false, false, false, false, true, null, false, false, null, null, null, 10735)) }
                val check = activity.getString(R.string.diagnostic_port_check)
                activity.run(check)
                val blocked = activity.getString(R.string.diagnostic_port_closed, closed.toString())
                activity.waitFor("closed port") { activity.composer.texts.contains(blocked) }
                ServerSocket(closed, 1, InetAddress.getLoopbackAddress()).use {
                    activity.run(check)
                    val reachable = activity.getString(R.string.diagnostic_port_open, "${open.localPort}, $closed")
                    activity.waitFor("open ports") { activity.composer.texts.contains(reachable) }
                }
            }
        }
    }

    @Test
    fun missingKeyFailsThePacketStepUntilTypedAndUnresolvableServerFailsDns() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val runLabel = activity.getString(R.string.diagnostic_run)
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            activity.save("keyless", "127.0.0.1", server.port, "tcp/22", "")
            activity.run(activity.getString(R.string.card_diagnose, "keyless"))
            activity.run(runLabel)
            activity.waitFor("packet failure") { activity.composer.texts.any { it.startsWith("PACKET: Failed") } }
            assertEquals("PACKET: Failed, " + activity.getString(R.string.diagnostic_key_missing), activity.steps()[3])
            assertEquals("TRANSPORT: Skipped", activity.steps()[4])

            activity.composer.fields.getValue(activity.getString(R.string.diagnostic_key_hint)).accept("not base64!")
            activity.run(runLabel)
            val notBase64 = "PACKET: Failed, " + activity.getString(R.string.error_key_base64_chars)
            activity.waitFor("base64 failure") { activity.steps().getOrNull(3) == notBase64 }
            activity.composer.fields.getValue(activity.getString(R.string.diagnostic_key_hint)).accept(key)
            assertTrue(activity.getString(R.string.diagnostic_key_hint) + ": $key" in activity.composer.texts)
            activity.run(runLabel)
            activity.waitFor("transport step") { activity.composer.texts.any { it.startsWith("TRANSPORT: Success") } }
            assertTrue(server.awaitLog("Final SPA Data").contains("Message String: 127.0.0.2,tcp/22"))

            // A profile that resolves its source IP (lookup URL on loopback, STUN off): the step shows the lookups and the address found.
            val settings = EntryPointAccessors.fromApplication(activity, DiagnosticsEntryPoint::class.java).sessionController()
            runBlocking { settings.sendMessage(AppSettings(false, false, false, false, false, "https://127.0.0.1:9/ip", false, false, null, null, null, 10751 and (2 or 32).inv())) }
            activity.save("roaming", "127.0.0.1", server.port, "tcp/22", key, DefaultTarget)
            activity.navigator.navigate(DiagnosticRoute("roaming"))
            activity.run(runLabel)
            activity.waitFor("transport step") { activity.composer.texts.any { it.startsWith("TRANSPORT: Success") } }
            assertEquals("SOURCE_IP: Success, 127.0.0.1; HTTPS https://127.0.0.1:9/ip; KERNEL 127.0.0.1", activity.steps()[1])
        }

        // A server name that doesn't resolve, for a profile that looks up its source: the failure is logged too.
        activity.save("nowhere", "no-such-server.invalid", 62201, "tcp/22", key, DefaultTarget)
        activity.navigator.navigate(DiagnosticRoute("nowhere"))
        activity.run(runLabel)
        activity.waitFor("DNS failure") { activity.composer.texts.any { it.startsWith("SERVER_DNS: Failed") } }
        assertEquals("SERVER_DNS: Failed, " + activity.getString(R.string.diagnostic_server_unresolved, "no-such-server.invalid"), activity.steps()[0])
        assertEquals(listOf("SOURCE_IP: Skipped", "ADDRESS_FAMILY: Skipped", "PACKET: Skipped", "TRANSPORT: Skipped"), activity.steps().drop(1))
        val logged = KnockHistory(activity.backend.database) { KnockHistoryRetention.FOREVER }.entries().first()
        assertEquals(listOf("nowhere", "SERVER_UNRESOLVED", "no-such-server.invalid"), listOf(logged.nickName, logged.result, logged.errorDetail))

        // Edited, it is diagnosed anew from its card.
        activity.save("nowhere", "127.0.0.1", 62201, "tcp/22", key)
        while (activity.navigator.popBackStack()) Unit
        activity.run(activity.getString(R.string.card_diagnose, "nowhere"))
        activity.run(runLabel)
        activity.waitFor("DNS success") { activity.composer.texts.any { it.startsWith("SERVER_DNS: Success") } }
    }

    @Test
    fun errorsFailTheirPhaseOrTheFirstUnsettledStepAndSkipTheRest() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val model = activity.diagnosticsViewModel(DiagnosticRoute("office"))
        fun statuses() = (model.state.value as DiagnosticState).steps.map { (it as DiagnosticStep).status.toString().substringBefore('(') }
        // "office" is not stored: its load fails with the app's text for that.
        activity.waitFor("load error") { (model.state.value as DiagnosticState).error != null }
        assertEquals(ErrorText(ResourceUiText(R.string.knock_error_profile_not_found)), (model.state.value as DiagnosticState).error)

        model.updateItem(DiagnosticPhase.SERVER_DNS) { DiagnosticStep.copy(it as DiagnosticStep, SuccessStatus, null, null, 12) }
        model.updateSource(DiagnosticFailure("lost"))
        assertEquals(listOf("Success", "FailedStatus", "Skipped", "Skipped", "Skipped"), statuses())
        assertTrue((model.state.value as DiagnosticState).finished)

        model.cancelPending()
        assertEquals(List(5) { "Pending" }, statuses())
        model.updateSource(TransportTimeout)
        assertEquals(listOf("Skipped", "Skipped", "Skipped", "Skipped", "FailedStatus"), statuses())
        model.cancelPending()
        model.updateSource(UnresolvedServerHost("nowhere.invalid"))
        assertEquals(listOf("FailedStatus", "Skipped", "Skipped", "Skipped", "Skipped"), statuses())
        model.cancelPending()
        model.updateSource(null)
        assertEquals(List(5) { "Skipped" }, statuses())
    }

    companion object {
        val DIAGNOSTIC_PHASES = listOf("SERVER_DNS", "SOURCE_IP", "ADDRESS_FAMILY", "PACKET", "TRANSPORT")
    }
}
