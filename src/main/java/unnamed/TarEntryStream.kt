package unnamed

import java.io.InputStream

/**
 * The data of one tar entry: reads at most [size] bytes from the archive stream that
 * TaggedHolder.findEntriesJson left just past the entry's header.
 */
class TarEntryStream(val size: Long, holder: TaggedHolder) : InputStream() {
    private val input = holder.value as InputStream
    private var remaining = size

    override fun read(): Int {
        if (remaining <= 0) return -1
        val b = input.read()
        if (b != -1) remaining--
        return b
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (remaining <= 0) return -1
        val n = input.read(b, off, minOf(len.toLong(), remaining).toInt())
        if (n > 0) remaining -= n
        return n
    }

    override fun available(): Int = minOf(input.available().toLong(), remaining).toInt()

    override fun close() = input.close()
}
