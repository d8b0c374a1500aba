package unnamed

import com.solnezo.launcher.R
import com.solnezo.launcher.RemoteServerService
import io.ktor.http.ContentType
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext

/**
 * GET /choice, the page the home screen's QR code opens: the phone picks the remote served by
 * this TV (/) or the online remote (/test, which confirms the pairing and goes on to it).
 */
class ChoicePageHandler(private val service: RemoteServerService) {
    suspend fun handle(ctx: RoutingContext) {
        ctx.call.respondText(
            """
                    <html>
                    <head>
                        <meta charset="UTF-8">
                        <meta name="viewport" content="width=device-width, initial-scale=1">
                        <title>${service.getString(R.string.remote_choice_title)}</title>
                    </head>
                    <body style='background:#121212; color:white; font-family:sans-serif; display:flex; flex-direction:column; align-items:center; justify-content:center; height:100vh; text-align:center;'>
                        <h1>${service.getString(R.string.remote_choice_title)}</h1>
                        <a href='/' style='display:block; margin:12px; padding:16px 32px; background:#2979FF; color:white; text-decoration:none; border-radius:8px; font-size:18px;'>${service.getString(R.string.remote_choice_local)}</a>
                        <a href='/test' style='display:block; margin:12px; padding:16px 32px; background:#333333; color:white; text-decoration:none; border-radius:8px; font-size:18px;'>${service.getString(R.string.remote_choice_online)}</a>
                    </body>
                    </html>
                """.trimIndent(),
            ContentType.Text.Html
        )
    }
}
