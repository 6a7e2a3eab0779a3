package fr.dalrevia.fwknop

import android.os.Looper
import fr.dalrevia.fwknop.presentation.MainActivity
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Broadcaster
import unnamed.Failure
import unnamed.KnockHistory
import unnamed.KnockHistoryRetention
import unnamed.LocalAddressError
import unnamed.SocketRoute
import unnamed.ProfileType
import unnamed.SpaConfigForm
import unnamed.Success
import unnamed.WakeOnLanForm

/** Wake-on-LAN: a profile made in the form, woken from the list, sends the magic packet and is logged. */
@RunWith(RobolectricTestRunner::class)
class WakeOnLanTest {
    @Test
    fun wakesAProfileFromTheListAndLogsIt() {
        // The profile's broadcast address is the loopback listener's.
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { listener ->
            listener.soTimeout = 10_000
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // A SecureOn password follows the packet: six bytes like a MAC, or four as a dotted address.
            for ((name, password) in listOf("nas" to "01:02:03:04:05:FF", "pc" to "10.0.0.254")) {
                val form = SpaConfigForm(name, ProfileType.WAKE_ON_LAN, wakeOnLan = WakeOnLanForm("00-11-22-aa-bb-cc", listener.localPort.toString(), "127.0.0.1", password))
                assertTrue(runBlocking { activity.requestResolver.buildTarget(form, null) } is Success)
            }
            val end = System.nanoTime() + 10_000_000_000L
            while (activity.composer.actions["Wake nas"] == null && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
            activity.composer.actions.getValue("Wake nas").run()
            while (activity.composer.texts.none { it.startsWith("Sent") } && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.composer.texts.toString(), activity.composer.texts.contains("Sent to 127.0.0.1"))

            val packet = DatagramPacket(ByteArray(200), 200)
            listener.receive(packet)
            val mac = byteArrayOf(0x00, 0x11, 0x22, 0xaa.toByte(), 0xbb.toByte(), 0xcc.toByte())
            val expected = ByteArray(6) { -1 } + (1..16).flatMap { mac.toList() }
            assertArrayEquals(expected + byteArrayOf(1, 2, 3, 4, 5, -1), packet.data.copyOf(packet.length))

            val entries = KnockHistory(activity.backend.database) { KnockHistoryRetention.FOREVER }.entries()
            with(entries.single()) {
                assertEquals(listOf("nas", "UDP", "SENT", "WAKE_ON_LAN"), listOf(nickName, protocol, result, kind))
            }

            // The dotted password's packet (106 bytes) comes after the first one's two resends.
            activity.composer.actions.getValue("Wake pc").run()
            listener.soTimeout = 200
            val pcEnd = System.nanoTime() + 10_000_000_000L
            while (packet.length != 106 && System.nanoTime() < pcEnd) {
                shadowOf(Looper.getMainLooper()).idle()
                try { listener.receive(packet) } catch (e: SocketTimeoutException) { }
            }
            assertArrayEquals(expected + byteArrayOf(10, 0, 0, -2), packet.data.copyOf(packet.length))
        }
    }

    /** While local-network access is restricted, local and broadcast targets are refused before anything is sent. */
    @Test
    fun refusesLocalTargetsWhileLocalNetworkAccessIsRestricted() = runBlocking {
        val restricted = Broadcaster({ SocketRoute.Plain }) { true }
        for (host in listOf("255.255.255.255", "192.168.1.255", "10.0.0.7", "169.254.1.1", "224.0.0.1")) {
            assertEquals(host, Failure(LocalAddressError), restricted.send(host, ByteArray(102), 9))
        }
        // A port out of range (the form lets one through) fails the send, not the app.
        assertTrue(Broadcaster({ SocketRoute.Plain }) { false }.send("127.0.0.1", ByteArray(102), 99999) is Failure)
    }
}
