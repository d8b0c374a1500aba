package unnamed

import android.net.Uri
import android.util.Log
import androidx.datastore.core.CorruptionException
import com.solnezo.launcher.AppInfo
import com.solnezo.launcher.BackgroundController
import com.solnezo.launcher.CategoryItem
import com.solnezo.launcher.MainActivity
import com.solnezo.launcher.RemoteServerService
import io.ktor.http.ContentType
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.MultipartEvent
import io.ktor.server.engine.CommandLineConfig
import io.ktor.server.engine.EngineConnectorBuilder
import io.ktor.server.http.content.staticResources
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.websocket.webSocket
import io.ktor.util.toLowerCasePreservingASCIIRules
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import io.netty.buffer.ByteBuf
import kotlinx.coroutines.Job
import kotlinx.io.Sink
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import java.net.InetAddress
import java.nio.ByteBuffer
import java.security.KeyStore
import kotlin.jvm.internal.DefaultConstructorMarker

// Shared callback; [kind] selects which action runs on [target].
class ActionHandler : CompletionHandler2, android.widget.TextView.OnEditorActionListener {
    val kind: Byte
    val target: Any?
    var field: android.widget.EditText? = null
    var root: android.view.View? = null

    // Editor form: IME Done or Enter in the folder title field runs the rename action [target] and hides the keyboard.
    constructor(target: Any?, field: android.widget.EditText, root: android.view.View) {
        this.kind = 29
        this.target = target
        this.field = field
        this.root = root
    }

    override fun onEditorAction(v: android.widget.TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean {
        val isEnter = event != null && event.keyCode == android.view.KeyEvent.KEYCODE_ENTER && event.action == android.view.KeyEvent.ACTION_DOWN
        if (actionId != android.view.inputmethod.EditorInfo.IME_ACTION_DONE && !isEnter) return false
        (target as Function0<*>).invoke()
        val editText = field ?: return true
        val imm = editText.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        editText.clearFocus()
        root?.requestFocus()
        return true
    }

    constructor(target: kotlinx.coroutines.CompletableDeferred<Any?>, marker: DefaultConstructorMarker?) {
        kind = 18
        this.target = target
    }

    constructor(target: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(value: Any?): Any? {
        when (kind.toInt()) {
            0 -> return Unit // library case: an R8-merged library callback with no public counterpart
            1 -> return if (value === target) "(this Collection)" else value.toString()
            2 -> {
                val al = target as FolderIconLoader
                val item = value as CategoryItem
                val ma = al.activity
                ma.selectedCategoryId = item.id
                val tvTitle = ma.categoryTitleView
                tvTitle?.let { it.text = item.name }

                val tvLabel = ma.categoryLabelView
                tvLabel?.let { it.text = item.name }

                val rv = ma.categoryRecyclerView
                val adapter = rv?.adapter
                if (adapter is CategoryAdapter) {
                    adapter.setSelectedCategory(ma.selectedCategoryId)
                }
                ma.applyCategoryFilter()
                MainActivity.reloadApps(ma, null, null, false, 11)
                return Unit
            }
            3 -> {
                val holder = target as TaggedHolder
                val item = value as AppInfo
                if (item.packageName != "com.solnezo.add_app") {
                    holder.showAppMenu(item)
                }
                return Unit
            }
            4 -> {
                val vwalls = target as BackgroundController
                val path = value as String?
                if (!path.isNullOrEmpty()) {
                    val uri = Uri.parse("asset:///$path")
                    vwalls.applyBackground(uri, true)
                }
                return Unit
            }
            5 -> {
                // library case: ktor attachJob's completion handler, cancels the channel on a failure
                if (value != null) (target as ByteReadChannel).cancel(value as Throwable)
                return Unit
            }
            6 -> return Unit // library case: ktor's internal CBCCipher writing into a Sink; nothing public does it
            7 -> return (target as CIOHeaders).entries().elementAt(value as Int) // library case: CIOHeaders.entries' entry at an index
            8 -> {
                val obj = target as Function0<*>
                obj.invoke()
                return Unit
            }
            9 -> {
                // library case: ktor certificates' subject-alternative-name lambda, the address bytes
                (value as Sink).write((target as InetAddress).address)
                return Unit
            }
            10 -> {
                // library case: ktor encodeURLPath's lambda, a byte percent-encoded
                (target as StringBuilder).append("%%%02X".format((value as Byte).toInt() and 0xff))
                return Unit
            }
            11 -> {
                val ip = target as EarthquakeItem
                val ip2 = value as EarthquakeItem
                return java.lang.Math.abs(ip2.time - ip.time) < 120000 &&
                        java.lang.Math.abs(ip2.latitude - ip.latitude) < 0.5 &&
                        java.lang.Math.abs(ip2.longitude - ip.longitude) < 0.5
            }
            12 -> {
                // library case: Netty EngineMain.createServer's configure; its Netty settings loader is internal
                (value as NettyApplicationEngine.Configuration).takeFrom((target as CommandLineConfig).engineConfig)
                return Unit
            }
            13 -> {
                // library case: Firebase Sessions' DataStore corruption handler; its fresh SessionData is internal
                // to firebase-sessions, so after the warning the corruption is passed on.
                val e = value as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", e)
                throw e
            }
            14 -> {
                // library case: ktor's HTTP/2 frame loop, the frame's bytes into the channel buffer
                val buf = target as ByteBuf
                val bb = value as ByteBuffer
                val size = buf.readableBytes()
                if (bb.remaining() > size) {
                    val limit = bb.limit()
                    bb.limit(bb.position() + size)
                    buf.readBytes(bb)
                    bb.limit(limit)
                } else {
                    buf.readBytes(bb)
                }
                return Unit
            }
            15 -> return Unit // library case: an R8-merged library subscriber with no public counterpart
            16 -> return (value as String).toLowerCasePreservingASCIIRules() to (target as ContentType) // library case: ktor loadMimes' pair
            17 -> {
                // library case: MultipartPart.release's handler, releases the headers on a failure
                if (value != null) (target as MultipartEvent.MultipartPart).headers.getCompleted().release()
                return Unit
            }
            18 -> {
                (target as kotlinx.coroutines.CompletableDeferred<Any?>).complete(null) // library case: completes the awaited deferred
                return Unit
            }
            19 -> return Unit // library case: an R8-merged library event handler; nothing public does it
            20 -> {
                (target as Job).cancel() // library case: ktor websocket pinger's handler, cancels the ping job
                return Unit
            }
            21 -> {
                // library case: kotlinx.serialization descriptor toString, one element
                val descriptor = target as SerialDescriptor
                val index = value as Int
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            22 -> return Unit // library case: an R8-merged library event sink; nothing public does it
            23 -> return Unit // library case: ktor's internal RawSourceChannel completion handler; nothing public does it
            24 -> {
                val service = target as RemoteServerService
                val routing = value as Routing
                RemoteServerService.instance
                routing.get("/") { IndexHtmlHandler(service)(this) }
                routing.get("/choice") { ChoicePageHandler(service).handle(this) }
                routing.staticResources("/", "web", "index.html")
                routing.get("/test") { AuthSuccessHandler(service).handle(this) }
                routing.get("/controller") { RemoteCommandHandler(service).handle(this) }
                routing.webSocket("/ws") { WebSocketSessionHandler(service).handle(this) }
                return Unit
            }
            25 -> {
                val ks = target as KeyStore? // none: its passwords are hidden (below)
                val configuration = value as NettyApplicationEngine.Configuration
                // The HTTPS connector (port 8888, key store alias "solnezo") takes its key store passwords from
                // ServiceProvider3 kinds 11 and 12, hidden strings that are not in the tree: it is skipped.

                val connectors2 = configuration.connectors
                val connector = EngineConnectorBuilder()
                connector.port = 8889
                connector.host = "0.0.0.0"
                connectors2.add(connector)

                return Unit
            }
            26 -> {
                val obje = target as Function0<*> // library case: a lazy provider, kotlin's Function0
                return obje.invoke()
            }
            27 -> return target as KSerializer<*> // library case: SerializersModuleCollector.contextual's provider, the fixed serializer
            28 -> return Unit // library case: ktor's internal SocketBase channel check; nothing public does it
            else -> {
                val chars = target as CharSequence
                val range = value as kotlin.ranges.IntRange
                return chars.subSequence(range).toString() // library case: kotlin text's range substring
            }
        }
    }
}
