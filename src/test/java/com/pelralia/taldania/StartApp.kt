/*
 * Launches the app once for a person to look at, with no assertions. HTTP settings point at a
 * fresh StubServer. An MQTT broker starts only when its binary is executable. The launcher
 * activity is then built through create, start and resume. After one idle of the main looper, the
 * window is drawn into a PNG and the visible texts are printed in view-tree order. The finally
 * block stops the server and any broker whatever the launch throws.
 */
package com.pelralia.taldania

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.net.ServerSocket
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

/**
 * Starts the app as a person opens it: the stand-in server (data folder target/start-data) and, when installed,
 * the MQTT broker; then the manifest's launcher intent. Writes target/screens/start.png and prints the texts shown.
 * Not part of the test run: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start(0, File("target/start-data").apply { mkdirs() }.toPath())
        listOf("api", "files", "dm", "ai", "app", "docs", "portal", "tianditu")
            .forEach { System.setProperty("taldania.$it", "http://127.0.0.1:${server.port()}/") }
        // broker is null when the binary is missing or not executable. The app then runs with no
        // taldania.mqtt property, and the finally block skips destroy.
        val broker = File("/usr/sbin/mosquitto").takeIf { it.canExecute() }?.let {
            val port = ServerSocket(0).use { socket -> socket.localPort }
            System.setProperty("taldania.mqtt", "tcp://127.0.0.1:$port")
            ProcessBuilder(it.path, "-p", port.toString()).start()
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            println("application: ${app.javaClass.name}")
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            // The condition is already true, so waitFor skips its loop, idles the main looper once
            // and returns. This runs the work already posted to the main thread without waiting
            // three seconds.
            waitFor(3) { true }
            println("screen: ${activity.javaClass.name}")
            val root = activity.window.decorView
            // The bitmap takes the decor view's laid-out size, which comes from the 360 by 640 dp
            // qualifier at mdpi, where one dp is one pixel. A zero width or height would make
            // createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/screens/start.png").apply { parentFile!!.mkdirs() }
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${png.path}")
            texts(root).forEach { println("text: $it") }
        } finally {
            broker?.destroy()
            server.stop()
        }
    }

    /**
     * Depth-first in child order. A view that is not VISIBLE is dropped with its whole subtree. A
     * TextView gives its text, or its hint when the text is blank, or nothing when both are blank.
     * Any other leaf gives nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text, view.hint).filterNotNull().map { it.toString() }.filter { it.isNotBlank() }.take(1)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
