/*
 * Serves the bundled web/index.html asset as an HTML response, reading the whole file into a
 * string on every request.
 */
package unnamed

import com.solnezo.launcher.RemoteServerService
import io.ktor.http.ContentType
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext

class IndexHtmlHandler(private val service: RemoteServerService) {
    suspend operator fun invoke(call: RoutingContext) {
        val html = service.assets.open("web/index.html").bufferedReader().use { it.readText() }
        call.call.respondText(html, ContentType.Text.Html)
    }
}
