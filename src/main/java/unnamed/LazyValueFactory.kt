package unnamed

import okhttp3.OkHttpClient

/** Initializer for lazy values; kind picks what is built (4: the OkHttp client of NvidiaProvider). */
class LazyValueFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        4 -> OkHttpClient()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
