package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of AiMediaDownloader's client; hands each request on to okhttp's chain
 * unchanged (what else the original did is not known from its caller).
 */
class HttpRequestBuilderJvm : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
