package unnamed

import android.net.Uri
import android.util.Log
import com.solnezo.launcher.AppInfo
import com.solnezo.launcher.BackgroundController
import com.solnezo.launcher.CategoryItem
import com.solnezo.launcher.MainActivity
import com.solnezo.launcher.RemoteServerService
import io.ktor.http.CodecsKt
import io.ktor.http.ContentType
import io.ktor.http.MimesKt
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.MultipartEvent
import io.ktor.network.sockets.SocketBase
import io.ktor.network.tls.certificates.CertificatesKt
import io.ktor.network.tls.cipher.CBCCipher
import io.ktor.server.engine.CommandLineConfig
import io.ktor.server.engine.EngineConnectorBuilder
import io.ktor.server.engine.EngineSSLConnectorBuilder
import io.ktor.server.http.content.staticResources
import io.ktor.server.netty.EngineMain
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.netty.http2.HttpFrameAdapterKt
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.websocket.webSocket
import io.ktor.utils.io.ByteChannelUtilsKt
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.RawSourceChannel
import io.ktor.websocket.PingPongKt
import io.netty.buffer.ByteBuf
import java.net.InetAddress
import java.nio.ByteBuffer
import java.security.KeyStore

// Shared callback; [kind] selects which action runs on [target].
class ActionHandler : CompletionHandler2 {
    val kind: Byte
    val target: Any?

    constructor(target: CoroutineScopeHolder, marker: Marker?) {
        kind = 18
        this.target = target
    }

    constructor(target: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(value: Any?): Any? {
        when (kind.toInt()) {
            0 -> return q1.a(target as q1, value as dg1)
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
                ma.onCategoryChanged()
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
            5 -> return ByteChannelUtilsKt.a(target as ByteReadChannel, value as Throwable)
            6 -> return CBCCipher.a(target as CBCCipher, value as o43)
            7 -> return CIOHeaders.a(target as CIOHeaders, value as Int?)
            8 -> {
                val obj = target as PrefsEditor
                obj.invoke()
                return Unit
            }
            9 -> return CertificatesKt.h(target as InetAddress, value as o43)
            10 -> return CodecsKt.b(target as StringBuilder, value as Byte?)
            11 -> {
                val ip = target as EarthquakeItem
                val ip2 = value as EarthquakeItem
                return java.lang.Math.abs(ip2.time - ip.time) < 120000 &&
                        java.lang.Math.abs(ip2.latitude - ip.latitude) < 0.5 &&
                        java.lang.Math.abs(ip2.longitude - ip.longitude) < 0.5
            }
            12 -> return EngineMain.a(target as CommandLineConfig, value as NettyApplicationEngine.Configuration)
            13 -> {
                val dh = target as DataStoreHolder
                val e = value as fa0
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", e)
                return SessionDataState(dh.dataFactory.create(null), null, null)
            }
            14 -> return HttpFrameAdapterKt.a(target as ByteBuf, value as ByteBuffer)
            15 -> return (target as Subscriber).receive(value as Int?)
            16 -> return MimesKt.a(target as ContentType, value as String?)
            17 -> return MultipartEvent.MultipartPart.a(target as MultipartEvent.MultipartPart, value as Throwable)
            18 -> {
                (target as CoroutineScopeHolder).complete(null)
                return Unit
            }
            19 -> return EventSource.handle(target as EventSource, value as Event)
            20 -> return PingPongKt.a(target as CompletableState, value as Throwable)
            21 -> return IndexedLookup.at(target as ly2, value as Int?)
            22 -> return EventSink.handle(target as EventSink, value as Event)
            23 -> return RawSourceChannel.a(target as RawSourceChannel, value as Throwable)
            24 -> {
                val service = target as RemoteServerService
                val routing = value as Routing
                RemoteServerService.instance
                routing.get("/", IndexHtmlHandler(service, null))
                routing.get("/choice", ChoicePageHandler(service, null))
                routing.staticResources("/", "web", "index.html")
                routing.get("/test", AuthSuccessHandler(service, null))
                routing.get("/controller", RemoteCommandHandler(service, null))
                routing.webSocket("/ws", handler = WebSocketSessionHandler(service, null))
                return Unit
            }
            25 -> {
                val ks = target as KeyStore
                val configuration = value as NettyApplicationEngine.Configuration
                val keyStorePassword = ServiceProvider3(11.toByte())
                val privateKeyPassword = ServiceProvider3(12.toByte())

                val connectors = configuration.connectors
                val sslConnector = EngineSSLConnectorBuilder(ks, "solnezo", keyStorePassword, privateKeyPassword)
                sslConnector.port = 8888
                sslConnector.host = "0.0.0.0"
                connectors.add(sslConnector)

                val connectors2 = configuration.connectors
                val connector = EngineConnectorBuilder()
                connector.port = 8889
                connector.host = "0.0.0.0"
                connectors2.add(connector)

                return Unit
            }
            26 -> {
                val obje = target as Supplier2
                return obje.invoke()
            }
            27 -> return ListConverters.convert(target as Serializer2, value as List<*>)
            28 -> return SocketBase.f(target as SocketBase, value as Throwable)
            else -> {
                val chars = target as CharSequence
                val range = value as jb1
                return p83.m1(chars, range)
            }
        }
    }
}
