/*
 * Recognises two kinds of special inline descriptor: the JSON unquoted-literal descriptor and
 * those of the four unsigned integer types. Each check requires isInline before comparing by
 * equality.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Built once from the built-in unsigned serializers; membership is tested by descriptor equality.
 */
private val unsignedNumberDescriptors: Set<SerialDescriptor> = setOf(
    UInt.serializer().descriptor,
    ULong.serializer().descriptor,
    UByte.serializer().descriptor,
    UShort.serializer().descriptor
)

@ExperimentalSerializationApi
internal fun SerialDescriptor.isUnquotedLiteral(): Boolean = this.isInline && this == fg1.getJsonUnquotedLiteralDescriptor()

/**
 * Checks whether [this] is one of the unsigned number descriptors.
 */
@ExperimentalSerializationApi
internal fun SerialDescriptor.isUnsignedNumber(): Boolean = this.isInline && this in unsignedNumberDescriptors
