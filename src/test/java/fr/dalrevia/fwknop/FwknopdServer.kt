package fr.dalrevia.fwknop

import java.io.File
import java.net.DatagramSocket
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * Debian's fwknopd in the foreground and test mode, as a UDP server on a free loopback port, with
 * its own config and access files in a temp folder; [log] is what it printed.
 */
class FwknopdServer(accessLines: List<String>) : AutoCloseable {
    val port: Int = DatagramSocket(0).use { it.localPort }
    private val dir: File = Files.createTempDirectory("fwknopd").toFile()
    private val output = File(dir, "fwknopd.log")
    private val process: Process

    init {
        val conf = File(dir, "fwknopd.conf")
        conf.writeText("UDPSERV_PORT $port\nENABLE_UDP_SERVER Y\nPCAP_INTF lo\nFIREWALL_EXE /bin/true\n")
        val access = File(dir, "access.conf")
        access.writeText((listOf("SOURCE ANY") + accessLines).joinToString("\n", postfix = "\n"))
        process = ProcessBuilder(
            "fwknopd", "-f", "-t", "-U", "-v", "-c", conf.path, "-a", access.path,
            "-p", File(dir, "fwknopd.pid").path, "-r", File(dir, "run").path, "-d", File(dir, "digest.cache").path
        ).redirectErrorStream(true).redirectOutput(output).start()
        awaitLog("Kicking off UDP server")
    }

    val log: String get() = if (output.exists()) output.readText() else ""

    /** Waits until the log holds [text] (at most 10 s) and returns the log. */
    fun awaitLog(text: String): String {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (System.nanoTime() < end) {
            val current = log
            if (current.contains(text)) return current
            check(process.isAlive) { "fwknopd stopped:\n$current" }
            Thread.sleep(50)
        }
        throw AssertionError("fwknopd never logged '$text':\n$log")
    }

    override fun close() {
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
        dir.deleteRecursively()
    }
}
