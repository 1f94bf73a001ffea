package com.valvivio.video

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Starts the server replacement (stubs/server/Server.java) once per test JVM, on the port that
 * src/main/assets/releaseNetworkConfig.json gives the app (80: ApiConstant drops explicit ports),
 * and keeps the verification codes it logs. Test classes with their own Robolectric @Config run in
 * other class loaders, each with its own copy of this object: the running server and the codes are
 * therefore kept in JVM-wide system properties.
 */
object LocalServer {
    private const val PID = "localserver.pid"
    private const val OPTIONS = "localserver.options"
    private const val SMS = "localserver.sms."

    /** Extra options (e.g. "--release", "341:5.20.0:URL") restart the server when they differ from the running one's. */
    fun start(vararg options: String) = synchronized(System.getProperties()) {
        val wanted = options.joinToString(" ")
        val running = System.getProperty(PID)?.let { ProcessHandle.of(it.toLong()).orElse(null) }
        if (running != null && running.isAlive && System.getProperty(OPTIONS) == wanted) return@synchronized
        running?.apply { destroy(); onExit().get() }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val p = ProcessBuilder(listOf(java, "stubs/server/Server.java", "--port", "80") + options)
            .redirectErrorStream(true).start()
        System.setProperty(PID, p.pid().toString())
        System.setProperty(OPTIONS, wanted)
        Runtime.getRuntime().addShutdownHook(Thread { p.destroy() })
        val listening = CountDownLatch(1)
        Thread {
            p.inputStream.bufferedReader().forEachLine { line ->
                if (System.getenv("SERVER_LOG") != null) System.err.println("[server] " + line)
                val parts = line.split(" ")
                when (parts[0]) {
                    "LISTENING" -> listening.countDown()
                    "SMS" -> System.setProperty(SMS + parts[1], parts[2])
                }
            }
        }.apply { isDaemon = true }.start()
        check(listening.await(60, TimeUnit.SECONDS)) { "server replacement did not start" }
    }

    /** The code the server last sent to this phone number, taken once: waits until its log line has been read. */
    fun smsCode(phone: String): String {
        repeat(200) {
            (System.getProperties().remove(SMS + phone) as String?)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no SMS code for $phone")
    }
}
