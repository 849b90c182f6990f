package it.relax

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.RelaxServer
import java.nio.file.Paths

/** Starts the stand-in server on a free port of this machine and points the app's settings at it. */
fun startServer(): RelaxServer {
    val server = RelaxServer.start(0, Paths.get("stubs/relax-data.json"))
    pointAppAt(server.port())
    return server
}

fun pointAppAt(port: Int) = runBlocking {
    val store = (RuntimeEnvironment.getApplication() as MyApp).preferencesDataStore
    store.setServerAddress("127.0.0.1")
    store.setServerPort(port)
}

/** Runs the main looper until the condition holds, as the app's callbacks arrive from the network. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(20)
    }
}
