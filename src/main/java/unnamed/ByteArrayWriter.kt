/*
 * Collects bytes after the starting array's contents, growing the backing array as needed, and
 * returns a copy cut to the written length.
 */
package unnamed

import kotlin.math.max

class ByteArrayWriter : ArrayBuilder {

    private var buffer: ByteArray
    override var position: Int
        private set

    constructor(buffer: ByteArray) : super() {
        this.buffer = buffer
        position = buffer.size
        ensureCapacity(10)
    }

    internal fun append(b: Byte) {
        ensureCapacity()
        buffer[position++] = b
    }

    override fun build(): ByteArray {
        return buffer.copyOf(position)
    }

    override fun ensureCapacity(i: Int) {
        if (buffer.size < i)
            // Grows to double the size, or to i if that is larger.
            buffer = buffer.copyOf(max(buffer.size * 2, i))
    }
}
