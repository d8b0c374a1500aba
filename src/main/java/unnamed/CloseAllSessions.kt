/*
 * Disconnects every WebSocket client of the service and then reports the stop on the main
 * dispatcher.
 */
package unnamed

import android.util.Log
import com.solnezo.launcher.RemoteServerService
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.websocket.CloseReason
import io.ktor.websocket.close
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoteServerService.closeAllSessions() {

        // The list is copied and cleared under its lock, so the suspending closes run outside the
        // lock and clients added afterwards are not closed here.
        val sessions: Iterable<DefaultWebSocketServerSession> =
            synchronized(connectedClients) {
                val snapshot = connectedClients.toList()
                connectedClients.clear()
                snapshot
            }

        for (session in sessions) {
            try {
                session.close(
                    CloseReason(
                        CloseReason.Codes.NORMAL,
                        "Server disconnected"
                    )
                )
            } catch (e: Exception) {
                // A failing close is logged and skipped, so the remaining sessions are still
                // closed.
                Log.e("RemoteServer", "Close failed for session")
            }
        }

        withContext(Dispatchers.Main) {
            notifyServiceStopped()
        }
    }
