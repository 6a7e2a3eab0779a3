package fr.dalrevia.fwknop

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import fr.dalrevia.fwknop.presentation.MainActivity
import fr.dalrevia.fwknop.presentation.diagnosticsViewModel
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermissions
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.openintents.openpgp.util.KeychainStandIn
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CryptoConfig
import unnamed.DiagnosticRoute
import unnamed.DigestType
import unnamed.FixedPort
import unnamed.HostTarget
import unnamed.KeyValue
import unnamed.KnockListModel
import unnamed.NoExternalApp
import unnamed.OpenPendingIntentEvent
import unnamed.PgpApiClient
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SaveRequest
import unnamed.SpaKnock
import unnamed.ServerConfig
import unnamed.SpaConfig
import unnamed.StandardAccess

/** A GPG profile knocked from the list: the provider encrypts and signs, fwknopd checks the HMAC, decrypts and checks the signature. */
@RunWith(RobolectricTestRunner::class)
class GpgKnockTest {
    private fun gpg(home: File, vararg args: String, input: String? = null): String {
        val process = ProcessBuilder(listOf("/usr/bin/gpg", "--batch", "--yes", "--homedir", home.path) + args).redirectErrorStream(false).start()
        process.outputStream.use { out -> input?.let { out.write(it.toByteArray()) } }
        val output = process.inputStream.readBytes().decodeToString()
        check(process.waitFor() == 0) { "gpg ${args.toList()}: ${process.errorStream.readBytes().decodeToString()}" }
        return output
    }

    /** Makes an unprotected RSA key in [home] (signing primary, with an encryption subkey if [subkey]); returns its id and fingerprint. */
    private fun newKey(home: File, name: String, subkey: Boolean): Pair<String, String> {
        val encryption = if (subkey) "Subkey-Type: RSA\nSubkey-Length: 2048\nSubkey-Usage: encrypt\n" else ""
        gpg(home, "--gen-key", input = "Key-Type: RSA\nKey-Length: 2048\nKey-Usage: sign\n$encryption" +
            "Name-Real: $name\nName-Email: $name@example.org\nExpire-Date: 0\n%no-protection\n%commit\n")
        val colons = gpg(home, "--list-keys", "--with-colons").lines()
        return colons.first { it.startsWith("pub:") }.split(':')[4] to colons.first { it.startsWith("fpr:") }.split(':')[9]
    }

    @Test
    fun aGpgProfileIsEncryptedAndSignedByTheProviderAndDecodedByFwknopd() {
        val dir = Files.createTempDirectory("gpg").toFile()
        val (serverHome, clientHome) = listOf("server", "client").map {
            Files.createDirectory(dir.toPath().resolve(it), PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwx------"))).toFile()
        }
        try {
            val (serverId, _) = newKey(serverHome, "server", true)
            val (clientId, clientFingerprint) = newKey(clientHome, "client", false)
            // The server trusts the client's key; the provider holds the server's public key and the client's secret key.
            gpg(serverHome, "--import", input = gpg(clientHome, "--export", "--armor"))
            gpg(serverHome, "--quick-lsign-key", clientFingerprint)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
                packageName = PgpApiClient.PROVIDER
                applicationInfo = ApplicationInfo().apply { packageName = PgpApiClient.PROVIDER }
            })
            val provider = KeychainStandIn.forPackage(activity, PgpApiClient.PROVIDER)
            provider.importKeys(gpg(serverHome, "--export", "--armor").byteInputStream())
            provider.importKeys(gpg(clientHome, "--export-secret-keys", "--armor").byteInputStream())

            val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { SecureRandom().nextBytes(it) })
            FwknopdServer(listOf("HMAC_KEY_BASE64 $hmacKey", "GPG_HOME_DIR ${serverHome.path}", "GPG_DECRYPT_ID $serverId", "GPG_ALLOW_NO_PW Y",
                "GPG_FINGERPRINT_ID $clientFingerprint")).use { server ->
                runBlocking {
                    activity.backend.send(SaveRequest(activity.backend, null, SpaConfig("vault", ServerConfig("127.0.0.1", FixedPort(server.port), Protocol.UDP),
                        StandardAccess(ProtocolRule("tcp/22", null, false)), HostTarget("127.0.0.2"),
                        CryptoConfig(KeyValue("", false), KeyValue(hmacKey, true), DigestType.SHA256, DigestType.SHA256, false, true,
                            java.lang.Long.parseUnsignedLong(serverId, 16), java.lang.Long.parseUnsignedLong(clientId, 16)),
                        NoExternalApp, SpaKnock, null), null))
                }
                val looper = shadowOf(Looper.getMainLooper())
                val end = System.nanoTime() + 10_000_000_000L
                while (activity.composer.actions["Knock vault"] == null && System.nanoTime() < end) looper.idle()
                activity.composer.actions.getValue("Knock vault").run()
                while (activity.composer.texts.none { it.startsWith("Sent") } && System.nanoTime() < end) looper.idle()
                assertTrue(activity.composer.texts.toString(), "Sent to 127.0.0.1" in activity.composer.texts)
                val decoded = server.awaitLog("Final SPA Data")
                assertTrue(decoded, decoded.contains("Encryption Type: 2 (GPG)"))
                assertTrue(decoded, decoded.contains("Message String: 127.0.0.2,tcp/22"))
                assertTrue(decoded, decoded.contains("HMAC Type: 3 (SHA256)"))
                assertTrue(decoded, decoded.contains("GPG sig fpr: $clientFingerprint"))
            }
        } finally {
            for (home in listOf(serverHome, clientHome)) {
                ProcessBuilder("gpgconf", "--homedir", home.path, "--kill", "gpg-agent").start().waitFor()
            }
            dir.deleteRecursively()
        }
    }

    /** A knock from the list that needs the provider's own screen (OpenPendingIntentEvent from SuspendTask case 6) shows that screen. */
    @Test
    fun aProviderScreenThatAKnockFromTheListAsksForIsShown() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Intent("org.example.PROVIDER_SCREEN")
        activity.pgp.registry.pendingIntents[7] = PendingIntent.getActivity(activity, 0, screen, PendingIntent.FLAG_IMMUTABLE)
        val model = activity.viewModels[KnockListModel::class] as KnockListModel
        runBlocking { model.events.send(OpenPendingIntentEvent(7)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.action, shadowOf(activity).nextStartedActivityForResult?.intent?.action)

        // Diagnostics show it too, and its outcome reaches the app's registry.
        val second = Intent("org.example.DIAGNOSTICS_PROVIDER_SCREEN")
        activity.pgp.registry.pendingIntents[8] = PendingIntent.getActivity(activity, 1, second, PendingIntent.FLAG_IMMUTABLE)
        runBlocking { activity.diagnosticsViewModel(DiagnosticRoute("home")).eventChannel.send(OpenPendingIntentEvent(8)) }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(activity).nextStartedActivityForResult
        assertEquals(second.action, shown?.intent?.action)
        shadowOf(activity).receiveResult(shown.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!activity.pgp.registry.pendingIntents.containsKey(8))
    }
}
