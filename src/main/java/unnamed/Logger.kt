package unnamed

import android.util.Log

/**
 * The assistant's error log: hands on to android.util.Log (tag "NexAI").
 */
object Logger {
    fun error(message: String) {
        Log.e("NexAI", message)
    }
}
