/*
 * Answers an HTTP request with an HTML page that confirms remote authorisation, built from the
 * service's localized strings. The page's script sends the browser on to a remote-control page two
 * seconds later. This device's local IP address is carried in that URL's fragment.
 */
package unnamed

import com.solnezo.launcher.R
import com.solnezo.launcher.RemoteServerService
import io.ktor.http.ContentType
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext

class AuthSuccessHandler(private val service: RemoteServerService) {
    suspend fun handle(ctx: RoutingContext) {
        // When no local IP address is found, the loopback address is used instead, so the fragment
        // is never empty.
        val host = HttpClientFactory.getLocalIpAddress() ?: "127.0.0.1"
        // trimIndent strips the template's common leading whitespace before it is sent as
        // text/html.
        ctx.call.respondText(
            """
                    <html>
                    <head>
                        <meta charset="UTF-8">
                        <title>${service.getString(R.string.remote_auth_success)}</title>
                        <script>
                            setTimeout(function() {
                                window.location.href = 'https://remote-control.example/#' + '$host';
                            }, 2000);
                        </script>
                    </head>
                    <body style='background:#121212; color:white; font-family:sans-serif; display:flex; flex-direction:column; align-items:center; justify-content:center; height:100vh; text-align:center;'>
                        <h1 style='color:#44ff44;'>${service.getString(R.string.remote_auth_success)}</h1>
                        <p style='font-size:18px;'>${service.getString(R.string.remote_auth_desc)}</p>
                        <p>${service.getString(R.string.remote_auth_redirect)}</p>
                    </body>
                    </html>
                """.trimIndent(),
            ContentType.Text.Html
        )
    }
}
