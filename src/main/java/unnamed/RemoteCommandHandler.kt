/*
 * Handles a remote-control HTTP request. Non-premium users get 401 with no command run; otherwise
 * the action parameter picks a RemoteCommand for the service, and the reply is plain "OK".
 */
package unnamed

import com.solnezo.launcher.RemoteServerService
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext

class RemoteCommandHandler(private val service: RemoteServerService) {
    suspend fun handle(ctx: RoutingContext) {
        val isPremium = PremiumManager.getInstance(service).isPremium()
        if (!isPremium) {
            ctx.call.respond(HttpStatusCode.Unauthorized, "Premium Required")
            return
        }
        // Missing parameters become empty strings, and action is matched ignoring case. An unknown
        // action sends no command but still answers OK.
        val action = ctx.call.parameters["action"] ?: ""
        val keycode = ctx.call.parameters["keycode"] ?: ""
        val packageName = ctx.call.parameters["packagename"] ?: ""
        when (action.lowercase()) {
            "keyevent" -> service.handleCommand(RemoteCommand(keycode, null))
            "startapp" -> service.handleCommand(RemoteCommand("LAUNCH", packageName))
            "nexai" -> service.handleCommand(RemoteCommand("NEXAI_CMD", ctx.call.parameters["text"]))
        }
        ctx.call.respondText("OK", ContentType.Text.Plain)
    }
}
