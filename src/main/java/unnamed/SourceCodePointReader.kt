package unnamed

/**
 * Makes the whole UTF-8 sequence available in the buffer before decoding it from an unbuffered
 * source.
 */
internal class SourceCodePointReader(
  private val source: ByteSource,
) : CodePointReader() {
  override fun exhausted(): Boolean = source.exhausted()

  override fun nextCodePoint(): Int {
    return when {
      // source is buffered, so we should read directly from source's buffer
      source is BufferedByteSource -> source.readCodePoint()
      // to read code point, source needs first byte to verify how many bytes to read
      else -> {
        source.require(byteCount = Byte.SIZE_BYTES.toLong())
        // ASCII and other lead bytes match no range and need only the one byte already required.
        when (source.buffer[0].toInt() and 0xFF) {
          // source need next 1 byte (2 bytes total)
          in 0xC0..0xDF -> source.require(byteCount = Byte.SIZE_BYTES * 2L)
          // source need next 2 bytes (3 bytes total)
          in 0xE0..0xEF -> source.require(byteCount = Byte.SIZE_BYTES * 3L)
          // source need next 3 bytes (4 bytes total)
          in 0xF0..0xF7 -> source.require(byteCount = Byte.SIZE_BYTES * 4L)
        }
        source.buffer.readCodePoint()
      }
    }
  }
}
