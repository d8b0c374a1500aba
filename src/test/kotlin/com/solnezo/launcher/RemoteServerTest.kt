/*
 * Drives RemoteServerService under Robolectric and talks to it over real loopback sockets on port
 * 8889, with HttpURLConnection for plain requests and OkHttp websockets as phones. A test starts
 * the service through a ServiceController and waits until /choice answers; the @After methods
 * destroy it and wait until the port refuses connections so the next test can bind it. waitFor
 * keeps idling the main looper while polling, because the service's shutdown and the home screen's
 * updates need the main thread. The tests cover refused and accepted commands over HTTP and
 * websockets, key events over ADB, app launches, assistant commands and the home screen's
 * connection indicator.
 */
package com.solnezo.launcher

import adbd.AdbDaemonStandIn
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.AdbManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RemoteServerTest {
    @After
    fun drain() = drainHomeWork()

    /**
     * Set by startServer and destroyed after the test; null means no service is running, which
     * makes stopServer return at once.
     */
    private var controller: ServiceController<RemoteServerService>? = null

    private fun startServer(): RemoteServerService {
        // Waits first, since a server from an earlier test may still hold port 8889.
        waitForFreePort()
        controller = Robolectric.buildService(RemoteServerService::class.java).create()
        // create() can return before the server accepts connections, so /choice is retried until
        // it answers.
        getWhenUp("/choice")
        return controller!!.get()
    }

    /** Stops the service the way Android does; the server stops once the main thread has run. */
    @After
    fun stopServer() {
        // destroy() returns the controller, so the elvis returns only when no service was started
        // or the test already destroyed it.
        controller?.destroy() ?: return
        waitForFreePort()
    }

    private fun waitForFreePort() {
        // The port counts as free only when connecting throws IOException; a connect that succeeds
        // is closed at once and the wait goes on.
        waitFor("port 8889 free") {
            try { Socket("127.0.0.1", 8889).close(); false } catch (e: java.io.IOException) { true }
        }
    }

    /**
     * Returns the status code with the body; for 400 and above the body is read from the error
     * stream, so a 401 yields its reason text, and a missing stream gives an empty string.
     */
    private fun get(path: String): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:8889$path").openConnection() as HttpURLConnection
        connection.connectTimeout = 1000
        connection.readTimeout = 5000
        val code = connection.responseCode
        val stream = if (code < 400) connection.inputStream else connection.errorStream
        val body = stream?.bufferedReader()?.use { it.readText() } ?: ""
        connection.disconnect()
        return code to body
    }

    private fun getWhenUp(path: String): Pair<Int, String> {
        // Only connection failures are retried, every 200 ms for up to 20 seconds; after the
        // deadline the last IOException is rethrown.
        val deadline = System.currentTimeMillis() + 20000
        while (true) {
            try {
                return get(path)
            } catch (e: java.io.IOException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(200)
            }
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls for up to 60 seconds, advancing the main looper 50 ms and sleeping 50 ms between
        // checks, and fails with the given description on timeout.
        val deadline = System.currentTimeMillis() + 60000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out: $what")
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /** A phone on /ws: the frames it receives and the close it is sent. */
    private class Phone : WebSocketListener() {
        val opened = LinkedBlockingQueue<Boolean>()
        val messages = LinkedBlockingQueue<String>()
        val closes = LinkedBlockingQueue<Pair<Int, String>>()
        /**
         * Connecting starts in the constructor, so a new Phone is already dialling /ws; OkHttp
         * calls the listener on its own threads, and the blocking queues hand the events to the
         * test thread.
         */
        val socket: WebSocket = OkHttpClient().newWebSocket(Request.Builder().url("ws://127.0.0.1:8889/ws").build(), this)

        override fun onOpen(webSocket: WebSocket, response: Response) { opened.add(true) }
        override fun onMessage(webSocket: WebSocket, text: String) { messages.add(text) }
        /**
         * Records the server's close code and reason and answers with the same code, which
         * completes the close handshake.
         */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            closes.add(code to reason)
            webSocket.close(code, null)
        }
    }

    /** A phone on /ws, once the service counts it among its connected clients. */
    private fun phone(service: RemoteServerService): Phone = Phone().also {
        // The open is awaited for up to 30 seconds, then connectedClients is read under its own
        // lock until it holds a session, so a message sent next reaches a registered client.
        assertNotNull(it.opened.poll(30, TimeUnit.SECONDS))
        waitFor("client registered") { synchronized(service.connectedClients) { service.connectedClients.isNotEmpty() } }
    }

    @Test
    fun theIndexPageAndTheStaticWebAssetsAreServed() {
        startServer()
        val (code, body) = get("/")
        assertEquals(200, code)
        assertTrue(body.contains("/controller?action=keyevent"))

        val (staticCode, staticBody) = get("/index.html")
        assertEquals(200, staticCode)
        // The root path and /index.html must return the same body.
        assertEquals(body, staticBody)
    }

    @Test
    fun theTestPageConfirmsThePairing() {
        startServer()
        val (code, body) = get("/test")
        assertEquals(200, code)
        assertTrue(body.contains(RuntimeEnvironment.getApplication().getString(R.string.remote_auth_success)))
        assertTrue(body.contains("window.location.href"))
    }

    @Test
    fun theServerAnswersTheQrPageAndKeepsTheControllerForPremium() {
        startServer()
        val (code, body) = get("/choice")
        assertEquals(200, code)
        assertTrue(body.contains("href='/test'"))

        // Unpaid by default: phone commands are refused.
        val (denied, reason) = get("/controller?action=keyevent&keycode=3")
        assertEquals(401, denied)
        assertEquals("Premium Required", reason)
    }

    @Test
    fun aPhoneOnTheWebsocketIsRefusedCommandsWhileUnpaid() {
        AdbDaemonStandIn(5555).use { adbd ->
            val service = startServer()
            // The service opens an ADB connection while starting; waiting until AdbManager holds
            // one and is no longer connecting means a refused command cannot come from a missing
            // link.
            waitFor("adb connection") { AdbManager.connection != null && !AdbManager.connecting }
            val phone = phone(service)
            phone.socket.send("{\"action\":\"keyevent\",\"keycode\":\"3\"}")
            assertEquals("Premium Required", phone.messages.poll(10, TimeUnit.SECONDS))
            // Waits 300 ms before checking that adbd received nothing, so a late command would
            // still be seen.
            Thread.sleep(300)
            assertTrue(adbd.commands.isEmpty())
        }
    }

    /**
     * Runs unpayAfterTest after every test, including those that called payForTest.
     */
    @After
    fun unpay() = unpayAfterTest()

    @Test
    fun aPaidPhonesKeyEventReachesTheDeviceOverTheLocalAdbConnection() {
        AdbDaemonStandIn(5555).use { adbd ->
            startServer()
            // The server's start opened the ADB connection (LauncherAppLoader variant 0).
            waitFor("adb connection") { AdbManager.connection != null && !AdbManager.connecting }
            payForTest()
            // Only the first reply is checked, as 200 with the body OK.
            assertEquals(200 to "OK", get("/controller?action=keyevent&keycode=3"))
            get("/controller?action=keyevent&keycode=KEYCODE_HOME%3B%20reboot")
            get("/controller?action=keyevent&keycode=KEYCODE_DPAD_UP")
            // Three requests are sent but two commands are awaited: the keycode carrying an
            // encoded semicolon and reboot must not reach the shell.
            waitFor("key events") { adbd.commands.size >= 2 }
            // Only key codes reach the shell.
            assertEquals(listOf("input keyevent 3", "input keyevent KEYCODE_DPAD_UP"), adbd.commands.toList())
        }
    }

    @Test
    fun aPaidPhonesStartappOnTheWebsocketLaunchesTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        // Installs a package with one activity whose MAIN filter has the leanback launcher
        // category, the component the startapp message is expected to start.
        val info = ApplicationInfo().apply { packageName = "com.example.player" }
        pm.installPackage(PackageInfo().apply { packageName = "com.example.player"; applicationInfo = info })
        val component = ComponentName("com.example.player", "com.example.player.Main")
        pm.addActivityIfNotPresent(component).apply { applicationInfo = info }
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })

        // The phone connects before payForTest, so payment must apply to an already open session
        // when startapp arrives.
        val phone = phone(startServer())
        payForTest()
        phone.socket.send("{\"action\":\"startapp\",\"packagename\":\"com.example.player\"}")
        waitFor("app started") { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(component, started.component)
        // The start comes from the application context rather than an activity, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun aPaidPhonesAiCommandRunsTheAssistantsTool() {
        freshAssistant()
        // The home activity exists before the server starts so the command's effect can be checked
        // both in solnezo_prefs and on its aiStatusText view.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        startServer()
        payForTest()
        // The text hide%20categories arrives decoded as hide categories; the reply can come before
        // the tool has run, so the preference is awaited.
        assertEquals(200 to "OK", get("/controller?action=nexai&text=hide%20categories"))
        waitFor("tool run") { prefs.getBoolean("hide_top_categories", false) }
        // The feedback shows on the running home's status line.
        val status = activity.findViewById<android.widget.TextView>(R.id.aiStatusText)
        val done = activity.getString(R.string.ai_success_generic)
        waitFor("feedback") { status.text.toString() == done }
        // The assistant's posted follow-up work runs inside this test.
        drainAssistantWork()
    }

    @Test
    fun stoppingTheServiceClosesThePhonesSessions() {
        val phone = phone(startServer())
        // Destroying here and clearing controller keeps stopServer from destroying the service a
        // second time.
        controller!!.destroy()
        controller = null
        waitFor("close frame") { phone.closes.isNotEmpty() }
        // The close frame carries code 1000, normal closure, with the reason Server disconnected.
        assertEquals(1000 to "Server disconnected", phone.closes.poll())
        // The server itself stops after the phones were told.
        waitForFreePort()
    }

    @Test
    fun theHomeScreenShowsWhetherAPhoneIsConnected() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // nextStartedService pops one recorded start per call and returns null when none are left,
        // which ends the sequence.
        val started = generateSequence { org.robolectric.Shadows.shadowOf(activity.application).nextStartedService }
        assertTrue(started.any { it.component?.className == RemoteServerService::class.java.name })
        val scan = activity.findViewById<View>(R.id.remoteScanContainer)
        val connected = activity.findViewById<View>(R.id.remoteConnectedContainer)
        assertEquals(View.VISIBLE, scan.visibility)
        assertEquals(View.GONE, connected.visibility)

        // Robolectric only records the activity's service start, so the test starts the server
        // itself for the phone to reach.
        val phone = phone(startServer())
        waitFor("connected box") { connected.visibility == View.VISIBLE }
        assertEquals(View.GONE, scan.visibility)
        // An alpha of 1.0 on remoteStatusIcon is expected while a phone is connected.
        assertEquals(1.0f, activity.remoteStatusIcon.alpha)

        // A close from the phone with code 1000 must switch the home screen back to the scan box.
        phone.socket.close(1000, null)
        waitFor("scan box") { scan.visibility == View.VISIBLE }
        assertEquals(View.GONE, connected.visibility)
    }
}
