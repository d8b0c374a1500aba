/*
 * Names three layouts: whitespace-separated, array-wrapped, or detected automatically.
 */
package unnamed

enum class ArrayWrapMode {
    WHITESPACE_SEPARATED,
    ARRAY_WRAPPED,
    AUTO_DETECT
}
