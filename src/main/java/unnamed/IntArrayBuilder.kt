/*
 * Collects ints into a growable array. The given buffer's existing values count as already
 * appended, and build returns a copy trimmed to position.
 */
package unnamed

class IntArrayBuilder(private var buffer: IntArray) : ArrayBuilder() {
    internal override var position = buffer.size
        private set

    init {
        ensureCapacity(10)
    }

    internal fun append(value: Int) {
        ensureCapacity()
        buffer[position++] = value
    }

    internal override fun build(): IntArray {
        return buffer.copyOf(position)
    }

    internal override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Growth at least doubles the buffer. For example, size 10 needing 11 grows to 20.
            buffer = buffer.copyOf(if (requiredCapacity < buffer.size * 2) buffer.size * 2 else requiredCapacity)
        }
    }
}
