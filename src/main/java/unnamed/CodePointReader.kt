/*
 * Turns a source of Unicode code points, supplied by subclasses through nextCodePoint and
 * exhausted, into UTF-16 chars for a buffer reader. A code point above 0xFFFF becomes a surrogate
 * pair; if only the high half fits, the low half waits in bufferedChar and is written first on the
 * next read.
 */
package unnamed

@ng1
abstract class CodePointReader : Reader2 {
    private var bufferedChar: Char? = null

    abstract fun nextCodePoint(): Int

    abstract fun exhausted(): Boolean

    final override fun read(
        buffer: CharArray,
        bufferOffset: Int,
        count: Int,
    ): Int {
        var length = 0
        val ch = bufferedChar
        // A low surrogate left over from the previous call goes to the start of the buffer.
        if (ch != null) {
            buffer[bufferOffset] = ch
            bufferedChar = null
            length = 1
        }
        while (length < count && !exhausted()) {
            val nextCodePoint = nextCodePoint()
            if (nextCodePoint <= 0xFFFF) {
                buffer[length + bufferOffset] = nextCodePoint.toChar()
                length++
            } else {
                // Split into a surrogate pair; the low half waits for the next read if it doesn't fit.
                val highSurrogate = ((nextCodePoint ushr 10) + 0xD7C0).toChar()
                // For 0x1F600 the high half is 0x7D + 0xD7C0 = 0xD83D and the low half is 0x200 |
                // 0xDC00 = 0xDE00.
                val lowSurrogate = (nextCodePoint and 1023 or 56320).toChar()
                buffer[length + bufferOffset] = highSurrogate
                val bufferedOffset = length + 1
                if (bufferedOffset < count) {
                    buffer[bufferOffset + bufferedOffset] = lowSurrogate
                    length += 2
                } else {
                    bufferedChar = lowSurrogate
                    length = bufferedOffset
                }
            }
        }
        // A call that writes nothing reports end of input as -1.
        return if (length > 0) length else -1
    }
}
