package unnamed

import okhttp3.Call

/** Cancellation handler of a coroutine waiting on an OkHttp call: cancels the call. */
class CallCancelHandler(val call: Call, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
