/*
 * Accumulates UShort values in a growable array, appending after the given initial data; build
 * returns a copy trimmed to the written count.
 */
package unnamed

@OptIn(ExperimentalUnsignedTypes::class)
class ShortArrayBuilder(bufferWithData: UShortArray) : bh2<UShortArray>() {

    private var buffer = bufferWithData
        set(value) {
            field = value
        }

    override var position: Int =
        bufferWithData.size
        private set(value) {
            field = value
        }

    init {
        ensureCapacity(10)
    }

    fun append(s: UShort) {
        ensureCapacity()
        buffer[position++] = s
    }

    override fun build(): UShortArray = buffer.copyOf(position)

    override fun ensureCapacity(capacity: Int) {
        if (buffer.size < capacity) buffer = buffer.copyOf(buffer.size.let { oldSize ->
            val newSize0 = oldSize * 2
            // Doubles the size unless the request is larger. Size 10 needing 11 grows to 20;
            // needing 25, it grows to 25.
            if (capacity < newSize0) newSize0 else capacity
        })
    }
}
