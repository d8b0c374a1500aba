package com.solnezo.launcher

import io.ktor.network.tls.certificates.buildKeyStore
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import java.security.KeyStore
import javax.net.SocketFactory
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Dns
import okhttp3.OkHttpClient
import unnamed.HttpClientFactory

/** A test certificate for the given hosts: the TLS context a local server serves it with, and the trust manager that trusts it. */
class LocalTls(hosts: List<String>) {
    val trustManager: X509TrustManager
    val context: SSLContext = SSLContext.getInstance("TLS")

    init {
        val keyStore = buildKeyStore { certificate("local") { password = "changeit"; domains = hosts } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, "changeit".toCharArray()) }.keyManagers
        val trustStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            setCertificateEntry("local", keyStore.getCertificate("local"))
        }
        trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(trustStore) }.trustManagers[0] as X509TrustManager
        context.init(keyManagers, arrayOf(trustManager), null)
    }

    /**
     * Points the shared OkHttp client at the server on 127.0.0.1:port: every host resolves to 127.0.0.1 and the
     * sockets go to the server's port, so the code's https URLs (port 443) stay; the client trusts this certificate.
     */
    fun pointSharedClientAt(port: Int) {
        val toServer = object : SocketFactory() {
            fun local() = object : Socket() {
                override fun connect(endpoint: SocketAddress, timeout: Int) =
                    super.connect(InetSocketAddress((endpoint as InetSocketAddress).address, port), timeout)
            }
            override fun createSocket() = local()
            override fun createSocket(host: String, p: Int) = local().apply { connect(InetSocketAddress(host, p)) }
            override fun createSocket(host: String, p: Int, localHost: InetAddress, localPort: Int) = createSocket(host, p)
            override fun createSocket(host: InetAddress, p: Int) = local().apply { connect(InetSocketAddress(host, p)) }
            override fun createSocket(host: InetAddress, p: Int, localHost: InetAddress, localPort: Int) = createSocket(host, p)
        }
        HttpClientFactory.setClient(
            OkHttpClient.Builder()
                .dns(object : Dns { override fun lookup(hostname: String) = listOf(InetAddress.getByName("127.0.0.1")) })
                .socketFactory(toServer)
                .sslSocketFactory(context.socketFactory, trustManager)
                .build()
        )
    }
}
