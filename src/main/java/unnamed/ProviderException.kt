/*
 * Base for provider failures; each subclass supplies a short message and a hint.
 */
package unnamed

sealed class ProviderException(override val message: String) : Exception(message) {
    abstract fun getShortMessage(): String
    abstract fun getHint(): String
}
