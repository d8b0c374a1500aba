package com.solnezo.launcher

import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RemoteServerTest {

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

    @Test
    fun theServerAnswersTheQrPageAndKeepsTheControllerForPremium() {
        val controller = Robolectric.buildService(RemoteServerService::class.java).create()
        try {
            val (code, body) = getWhenUp("/choice")
            assertEquals(200, code)
            assertTrue(body.contains("href='/test'"))

            // Unpaid by default: phone commands are refused.
            val (denied, reason) = get("/controller?action=keyevent&keycode=3")
            assertEquals(401, denied)
            assertEquals("Premium Required", reason)
        } finally {
            controller.destroy()
        }
    }
}
