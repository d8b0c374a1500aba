package unnamed

import com.solnezo.launcher.RemoteServerService
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import io.ktor.websocket.send
import org.json.JSONObject

/**
 * The live /ws session of a phone. The session is one of the service's connected clients while it
 * is open. Each text frame is a JSON object with the parameters of /controller (action =
 * keyevent/startapp/nexai with keycode, packagename, text), under the same premium rule.
 */
class WebSocketSessionHandler(private val service: RemoteServerService) {
    suspend fun handle(session: DefaultWebSocketServerSession) {
        synchronized(service.connectedClients) { service.connectedClients.add(session) }
        service.notifyClientsChanged()
        try {
            for (frame in session.incoming) {
                if (frame !is Frame.Text) continue
                if (!PremiumManager.getInstance(service).isPremium()) {
                    session.send("Premium Required")
                    continue
                }
                val message = try {
                    JSONObject(frame.readText())
                } catch (e: Exception) {
                    continue
                }
                when (message.optString("action").lowercase()) {
                    "keyevent" -> service.handleCommand(RemoteCommand(message.optString("keycode"), null))
                    "startapp" -> service.handleCommand(RemoteCommand("LAUNCH", message.optString("packagename")))
                    "nexai" -> service.handleCommand(RemoteCommand("NEXAI_CMD", message.optString("text")))
                }
            }
        } finally {
            synchronized(service.connectedClients) { service.connectedClients.remove(session) }
            service.notifyClientsChanged()
        }
    }
}
