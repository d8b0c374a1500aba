/*
 * Speaks name: type 0 goes through speakText with runtime.ttsHolder, any other type through
 * runtime.speak.
 */
package unnamed

class ServiceCallCoroutine(private val type: Byte, private val runtime: AssistantRuntime, private val name: String) {
    suspend operator fun invoke(): Any? = when (type) {
        0.toByte() -> speakText(runtime.ttsHolder, name)
        else -> runtime.speak(name)
    }
}
