package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/**
 * A [KSerializer] that encodes and decodes [Pair] as a `kotlin.Pair` class with `first` and `second` elements.
 *
 * @param first a [KSerializer] for serializing the `first` element of a [Pair]
 * @param second a [KSerializer] for serializing the `second` element of a [Pair]
 */
class PairSerializer<A, B>(
    first: KSerializer<A>,
    second: KSerializer<B>
) : ym1<A, B, Pair<A, B>>(first, second) {
    /**
     * The serial name and the element names match kotlin.Pair, so the encoded form has first and
     * second fields in that order.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("kotlin.Pair") {
        element("first", first.descriptor)
        element("second", second.descriptor)
    }

    /**
     * The pair's first value is the key and its second value is the value.
     */
    override fun getKey(pair: Pair<A, B>): A = pair.first
    override fun getValue(pair: Pair<A, B>): B = pair.second

    override fun toResult(key: A, value: B): Pair<A, B> {
        return Pair(key, value)
    }
}
