package fr.dalrevia.fwknop

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import fr.dalrevia.fwknop.presentation.MainActivity
import fr.dalrevia.fwknop.presentation.historyViewModel
import java.io.File
import java.security.SecureRandom
import java.time.Clock
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Destination
import unnamed.FixedHost
import unnamed.Knock
import unnamed.KnockFailure
import unnamed.KnockKind
import unnamed.KnockRecord
import unnamed.OtherStatus
import unnamed.SentStatus
import unnamed.StatefulCollector
import unnamed.ConfigDatabase
import unnamed.KnockHistory
import unnamed.KnockJournalEntry
import unnamed.KnockHistoryRetention
import unnamed.KnockProtocol
import unnamed.KnockRunner
import unnamed.KnockSpec
import unnamed.SocketRoute
import unnamed.SpaDigest
import unnamed.CryptoConfig
import unnamed.DigestType
import unnamed.FixedPort
import unnamed.KeyValue
import unnamed.HostTarget
import unnamed.NoExternalApp
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SaveRequest
import unnamed.SpaKnock
import unnamed.ServerConfig
import unnamed.SpaConfig
import unnamed.StandardAccess
import unnamed.Backend
import unnamed.DefaultCallbacks
import unnamed.DefaultTarget
import unnamed.HttpsSource
import unnamed.KnockOptions
import unnamed.ProfileKnock
import unnamed.ResolvedAddress

/** History: knocks logged by the engine are listed newest first, purged by retention, cleared. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    private fun spec(nickname: String, port: Int, key: String, hmacKey: String) =
        KnockSpec(nickname, "127.0.0.1", port, KnockProtocol.UDP, "127.0.0.2", "FIXED", "tcp/22", null, null, 0,
            SpaDigest.SHA256, key, true, hmacKey, true, SpaDigest.SHA256, false, null, 0)

    @Test
    fun listsNewestFirstPurgesByRetentionAndClears() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        val database = ConfigDatabase(File.createTempFile("history", ".db").also { it.delete() }.path)
        val history = KnockHistory(database) { KnockHistoryRetention.FOREVER }
        val now = Clock.systemUTC()

        // A knock 40 days ago that failed (no key), then one sent now to fwknopd.
        val old = KnockRunner(Clock.offset(now, Duration.ofDays(-40)), random, history.journal, { SocketRoute.Plain })
        runBlocking {
            try {
                old.run(spec("old", 9, "", ""))
            } catch (expected: KnockFailure) {
            }
        }
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            runBlocking { KnockRunner(now, random, history.journal, { SocketRoute.Plain }).run(spec("office", server.port, key, hmacKey)) }
            server.awaitLog("Final SPA Data")
        }

        val entries = history.entries()
        assertEquals(listOf("office", "old"), entries.map { it.nickName })
        with(entries[0]) {
            assertEquals(listOf("UDP", "127.0.0.2", "FIXED", "SENT", null, "KNOCK"),
                listOf(protocol, sourceIp, sourceIpMethod, result, errorDetail, kind))
        }
        assertEquals("KEY_MISSING", entries[1].result)

        // The history screen's records, mapped from the rows by StatefulCollector state 10.
        val records = ArrayList<Any?>()
        runBlocking { StatefulCollector(FlowCollector { records.add(it) }, 10).emit(entries) }
        val (officeRecord, oldRecord) = records.single() as List<*>
        assertEquals(Knock("office", KnockProtocol.UDP, Destination("127.0.0.2", FixedHost), SentStatus, KnockKind.KNOCK),
            (officeRecord as KnockRecord).knock)
        assertEquals(OtherStatus("KEY_MISSING", null), (oldRecord as KnockRecord).knock.status)

        assertEquals(0, history.purge(KnockHistoryRetention.FOREVER, now.millis()))
        assertEquals(0, history.purge(KnockHistoryRetention.DAYS_90, now.millis()))
        assertEquals(1, history.purge(KnockHistoryRetention.DAYS_30, now.millis()))
        assertEquals(listOf("office"), history.entries().map { it.nickName })

        // Profiles whose source is looked up: "home" found through a URL, kept with the row; "away"
        // found by no lookup, logged though never sent.
        val profiles = ProfileKnock(Backend(database), KnockRunner(now, random, history.journal, { SocketRoute.Plain })) { config, _ ->
            ResolvedAddress("127.0.0.3", HttpsSource("https://ip.example/")).takeIf { config.nickname == "home" }
        }
        val crypto = CryptoConfig(KeyValue(key, true), KeyValue(hmacKey, true), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0)
        for (name in listOf("home", "away")) runBlocking {
            profiles.knock(SpaConfig(name, ServerConfig("127.0.0.1", FixedPort(9), Protocol.UDP), StandardAccess(ProtocolRule("tcp/22", null, false)),
                DefaultTarget, crypto, NoExternalApp, SpaKnock, null), KnockOptions(null, null, null), DefaultCallbacks.ignoreProgress)
        }
        val (away, home) = history.entries()
        assertEquals(listOf("home", "127.0.0.3", "HTTPS", "https://ip.example/", "SENT"), listOf(home.nickName, home.sourceIp, home.sourceIpMethod, home.sourceIpDetail, home.result))
        assertEquals(listOf("away", "UDP", "SOURCE_IP_UNRESOLVED", "127.0.0.1"), listOf(away.nickName, away.protocol, away.result, away.errorDetail))

        history.clear()
        assertTrue(history.entries().isEmpty())
    }

    @Test
    fun aKnockFromTheListIsShownInTheHistoryWithItsSourceMethodOldOnesArePurgedAndClearEmptiesIt() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val backend = activity.backend
            // The allowed source is the profile's own (method FIXED).
            val crypto = CryptoConfig(KeyValue(key, true), KeyValue(hmacKey, true), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0)
            runBlocking {
                backend.send(SaveRequest(backend, null, SpaConfig("office", ServerConfig("127.0.0.1", FixedPort(server.port), Protocol.UDP),
                    StandardAccess(ProtocolRule("tcp/22", null, false)), HostTarget("127.0.0.2"), crypto, NoExternalApp, SpaKnock, null), null))
            }
            val end = System.nanoTime() + 10_000_000_000L
            while (activity.composer.actions["Knock office"] == null && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
            activity.composer.actions.getValue("Knock office").run()
            while (activity.composer.texts.none { it.startsWith("Sent") } && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.composer.texts.toString(), activity.composer.texts.contains("Sent to 127.0.0.1"))
            assertTrue(server.awaitLog("Final SPA Data").contains("Message String: 127.0.0.2,tcp/22"))

            // An entry 40 days old, past the default retention (30 days), that opening the history purges.
            SQLiteDatabase.openDatabase(backend.database.path, null, SQLiteDatabase.OPEN_READWRITE).use {
                it.execSQL("INSERT INTO knock_log (TIMESTAMP, NICK_NAME, PROTOCOL, RESULT) VALUES (?, 'old', 'UDP', 'KEY_MISSING')",
                    arrayOf(System.currentTimeMillis() - Duration.ofDays(40).toMillis()))
            }
            activity.composer.actions.getValue("Knock history").run()
            while (activity.composer.actions["Clear history"] == null && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
            val lines = activity.composer.texts.drop(1)
            assertEquals(1, lines.size)
            assertTrue(lines[0], lines[0].endsWith(", office, UDP, 127.0.0.2 (FIXED), SENT"))

            // A knock logged while the history is open is listed at once, first.
            activity.historyViewModel().repository.journal.record(
                KnockJournalEntry(System.currentTimeMillis() + 1000, "home", "TCP", null, null, null, "SENT", null))
            while (activity.composer.texts.size < 3 && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.composer.texts.toString(), activity.composer.texts[1].endsWith(", home, TCP, SENT"))

            activity.composer.actions.getValue("Clear history").run()
            while (activity.composer.texts.none { it == "No knocks yet" } && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("Knock history", "No knocks yet"), activity.composer.texts)
        }
    }
}
