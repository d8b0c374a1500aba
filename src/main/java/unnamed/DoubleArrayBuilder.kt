/*
 * Grows a DoubleArray as values are appended and returns a copy trimmed to the filled length,
 * growing capacity by at least double when needed.
 */
package unnamed

class DoubleArrayBuilder(bufferWithData: DoubleArray) :
    PrimitiveArrayBuilder<DoubleArray>() {

    private var buffer: DoubleArray = bufferWithData

    override var position: Int = bufferWithData.size
        private set

    init {
        // Ensure there's enough capacity for at least a few elements.
        ensureCapacity(10)
    }

    internal fun append(value: Double) {
        ensureCapacity()
        buffer[position++] = value
    }

    override fun build(): DoubleArray = buffer.copyOf(position)

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Example: a size of 10 with 11 required grows to 20, while a size of 0 with 10
            // required grows to 10, because doubling zero stays zero.
            val grown = buffer.size * 2
            buffer = buffer.copyOf(if (requiredCapacity < grown) grown else requiredCapacity)
        }
    }
}
