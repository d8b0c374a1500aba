/*
 * Base for protocol-buffer-style messages that carry extension fields in a FieldSet backed by a
 * SmallSortedMap. isInitialized, getSerializedSize, getExtension and hasExtension read that map,
 * walking first its sorted list part and then its overflow part. parseExtension is the decode
 * path: it splits a wire tag and looks up the GeneratedExtension registered for this message's
 * default instance. It then either skips the field or reads it (packed, scalar or nested message)
 * into the set. The extension accessors first check, through verifyContainingType, that the
 * extension belongs to this message type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ExtendableMessage
        extends AbstractTypedAssociation {
    /**
     * Comes from the Builder2 when the builder constructor is used, otherwise from a fresh empty
     * set.
     */
    public final FieldSet extensionSet;

    public ExtendableMessage() {
        extensionSet = new FieldSet();
    }

    public ExtendableMessage(Builder2 builder) {
        // The message keeps the builder's own FieldSet object. It is made immutable, and the
        // builder's extensionsMutable flag is cleared, before the message takes it over.
        FieldSet currentFieldSet = builder.extensions;
        currentFieldSet.makeImmutable();
        builder.extensionsMutable = false;
        this.extensionSet = currentFieldSet;
    }

    public final boolean isInitialized() {
        FieldSet fieldSet = this.extensionSet;

        // SmallSortedMap keeps its first entries in a sorted list and the rest in an overflow map,
        // so both parts must be scanned. The first uninitialized entry ends the check with false.
        SmallSortedMap currentMap = fieldSet.fields;
        for (int mapEntryIndex = 0; mapEntryIndex < currentMap.list.size(); mapEntryIndex += 1) {
            Map.Entry nextEntry = (Map.Entry) currentMap.list.get(mapEntryIndex);
            if (!FieldSet.isEntryInitialized(nextEntry)) {
                return false;
            }
        }
        for (Map.Entry nextEntry : (Iterable<Map.Entry>) currentMap.getOverflowEntries()) {
            if (!FieldSet.isEntryInitialized(nextEntry)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds FieldSet.computeFieldSize for every extension entry, list part first and then overflow
     * part. An empty set gives 0.
     */
    public final int getSerializedSize() {
        int sizeCounter = 0;
        FieldSet currentFieldSet = this.extensionSet;
        SmallSortedMap currentMap = currentFieldSet.fields;
        for (int mapEntryIndex = 0; mapEntryIndex < currentMap.list.size(); mapEntryIndex += 1) {
            Map.Entry nextEntry = (Map.Entry) currentMap.list.get(mapEntryIndex);
            sizeCounter += FieldSet.computeFieldSize((FieldDescriptor2) nextEntry.getKey(), nextEntry.getValue());
        }
        for (Map.Entry nextEntry : (Iterable<Map.Entry>) currentMap.getOverflowEntries()) {
            sizeCounter += FieldSet.computeFieldSize((FieldDescriptor2) nextEntry.getKey(), nextEntry.getValue());
        }
        return sizeCounter;
    }

    public final Object getExtension(GeneratedExtension extensionType) {
        verifyContainingType(extensionType);
        FieldDescriptor2 extensionDescriptor = extensionType.descriptor;
        FieldSet currentFieldSet = this.extensionSet;
        // A missing extension yields the extension's defaultValue rather than null.
        Object fieldValue = currentFieldSet.fields.get(extensionDescriptor);
        if (fieldValue == null) {
            return extensionType.defaultValue;
        }
        // Repeated enum values are converted one by one through fromStoredValue into a new
        // ArrayList. Other repeated values are returned as the stored list itself, and a singular
        // value is converted once.
        if (extensionDescriptor.repeated) {
            Object value;
            if (extensionDescriptor.type.javaType == JavaType.ENUM) {
                value = new ArrayList();
                for (Object listItem : (List) fieldValue) {
                    ((ArrayList) value).add(extensionType.fromStoredValue(listItem));
                }
            } else {
                value = fieldValue;
            }
            return value;
        }
        return extensionType.fromStoredValue(fieldValue);
    }

    public final boolean hasExtension(GeneratedExtension generatedExtension) {
        verifyContainingType(generatedExtension);
        FieldDescriptor2 fieldDescriptor = generatedExtension.descriptor;
        FieldSet fieldSet = this.extensionSet;
        fieldSet.getClass();
        // Presence is defined only for singular extensions. A repeated descriptor goes to
        // Errors2.fail and, if that call returns, the method reports false.
        if (!fieldDescriptor.repeated) {
            return fieldSet.fields.get(fieldDescriptor) != null;
        } else {
            Errors2.fail("hasField() can only be called on non-repeated fields.");
            return false;
        }
    }

    public final void clear() {
        FieldSet fieldSet = this.extensionSet;
        fieldSet.makeImmutable();
    }

    /**
     * The ignored writer is only handed to skipField for fields that are not read. Read fields
     * return true, and skipped fields return whatever skipField returns.
     */
    public final boolean parseExtension(CodedReader input, CodedWriter ignored, ExtensionLookup extensionRegistry, int tag) {
        LiteMessage messagetype = getDefaultInstance();

        // A tag holds the field number above three wire-type bits, so tag 26 gives field 3 and
        // wire type 2 (length-delimited).
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        // Extensions are registered per containing type, so the lookup key pairs this message's
        // default instance with the field number.
        ExtensionKey extensionRegistryLite = new ExtensionKey(messagetype, fieldNumber);
        Map extensionsByNumberRegistry = extensionRegistry.extensionsByNumber;
        GeneratedExtension extension = (GeneratedExtension) extensionsByNumberRegistry.get(extensionRegistryLite);

        boolean unknown;
        boolean packed;
        if (extension != null) {
            FieldDescriptor2 fieldDescriptor = extension.descriptor;
            FieldSet fieldSet = FieldSet.EMPTY;

            FieldType2 fieldType2 = fieldDescriptor.type;
            // A wire type equal to the declared type's gives a normal read. A mismatch is accepted
            // as packed data only when the field is repeated, packable and arrived as wire type 2.
            // Any other mismatch, or an unregistered extension, marks the field unknown.
            if (wireType == fieldType2.wireType) {
                unknown = false;
                packed = false;
            } else {
                unknown = false;
                if (fieldDescriptor.repeated && fieldType2.isPackable() && wireType == 2) {
                    packed = true;
                } else {
                    packed = false;
                    unknown = true;
                }
            }
        } else {
            unknown = true;
            packed = false;
        }
        if (unknown) {
            return input.skipField(tag, ignored);
        }

        FieldSet fieldSet = this.extensionSet;
        if (packed) {
            // The varint is the packed payload length. pushLimit bounds reads to it so the loop
            // below stops at the payload's end, and popLimit then restores the outer limit.
            int limit = input.pushLimit(input.readRawVarint32());
            FieldDescriptor2 fieldDescriptor = extension.descriptor;
            if (fieldDescriptor.type == FieldType2.ENUM) {
                if (input.getBytesUntilLimit() > 0) {
                    input.readRawVarint32();
                    throw null;
                }
            } else {
                // Packed elements are appended to the repeated extension in arrival order.
                while (input.getBytesUntilLimit() > 0) {
                    Object item = FieldSet.readValue(input, fieldDescriptor.type);
                    fieldSet.addRepeatedField(fieldDescriptor, item);
                }
            }
            input.popLimit(limit);
            return true;
        }
        FieldDescriptor2 fieldDescriptor = extension.descriptor;
        FieldType2 fieldType = fieldDescriptor.type;
        boolean isRepeated = fieldDescriptor.repeated;
        FieldType2 readType = fieldDescriptor.type;
        int ordinal = fieldType.javaType.ordinal();
        if (ordinal == 7) {
            input.readRawVarint32();
            throw null;
        }
        Object object;
        if (ordinal != 8) {
            object = FieldSet.readValue(input, readType);
        } else {
            // Message-typed value: merge into the existing value's builder or a fresh one
            LiteMessageBuilder value = null;
            // A singular message extension that already has a value is merged into through that
            // value's builder, so repeated occurrences combine. Repeated fields always start from
            // a new builder from the prototype.
            if (!isRepeated) {
                LiteMessage current = (LiteMessage) fieldSet.fields.get(fieldDescriptor);
                if (current != null) {
                    value = current.toBuilder();
                }
            }
            if (value == null) {
                value = extension.messagePrototype.newBuilderForType();
            }
            // Groups have no length prefix, and the nested merge stops at an end-group tag. That
            // tag must be the field number shifted left three with wire type 4, for example 44 for
            // field 5. recursionDepth is raised around the merge so that checkRecursionLimit can
            // bound the nesting.
            if (readType == FieldType2.GROUP) {
                short number = fieldDescriptor.number;
                input.checkRecursionLimit();
                input.recursionDepth++;
                value.mergeFrom(input, extensionRegistry);
                input.checkLastTagWas(number << 3 | 4);
                input.recursionDepth--;
            } else {
                // A length-delimited message is read under a limit equal to its declared length.
                // checkLastTagWas(0) requires the nested merge to have ended by reaching that
                // limit rather than on some other tag.
                int length = input.readRawVarint32();
                input.checkRecursionLimit();
                int oldLimit = input.pushLimit(length);
                input.recursionDepth++;
                value.mergeFrom(input, extensionRegistry);
                input.checkLastTagWas(0);
                input.recursionDepth--;
                input.popLimit(oldLimit);
            }
            object = value.buildPartial();
        }
        // toStoredValue turns the read value into its stored form. Repeated extensions append it,
        // while singular ones replace any earlier value.
        if (isRepeated) {
            fieldSet.addRepeatedField(fieldDescriptor, extension.toStoredValue(object));
            return true;
        }
        fieldSet.setField(fieldDescriptor, extension.toStoredValue(object));
        return true;
    }

    public final void verifyContainingType(GeneratedExtension generatedExtension) {
        // Compared by identity, so only the exact instance returned by getDefaultInstance counts
        // as a match.
        if (generatedExtension.containingType != getDefaultInstance()) {
            Errors2.fail(
                    "This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.");
        }
    }

}
