/*
 * Models a protocol-buffer-style message with an int32 field 1 and an AssociationDetail
 * sub-message field 2, whose presence is tracked by bits 1 and 2 of bitField0. The parsing
 * constructor reads tagged fields from a FieldReader and keeps fields it does not recognize as raw
 * bytes in unknownFields, which writeTo replays after the known fields. The serialized size and
 * the initialization check are each computed once and cached, so fields must not change once
 * either has been read.
 */
package unnamed;

import java.io.IOException;

public final class ProductAssociation extends AbstractTypedAssociation {
    public static final MessageParser PARSER = new MessageParser((byte) 6);
    public static final ProductAssociation DEFAULT_INSTANCE = new ProductAssociation();
    /**
     * -1 means not yet checked, 0 means missing a required part, and 1 means fully initialized.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public final ByteSequence unknownFields;
    public int value;
    public AssociationDetail subMessage;
    /**
     * Bit 1 marks value as present and bit 2 marks subMessage as present; both are required by
     * isInitialized.
     */
    public int bitField0;

    static {
        DEFAULT_INSTANCE.value = 0;
        DEFAULT_INSTANCE.subMessage = AssociationDetail.DEFAULT_INSTANCE;
    }

    public ProductAssociation() {
        this.unknownFields = ByteSequence.EMPTY;
    }

    public ProductAssociation(FieldReader input, ExtensionLookup registry) {
        try {
            this.value = 0;
            this.subMessage = AssociationDetail.DEFAULT_INSTANCE;
            ByteSequenceOutput unknownFieldsBuilder = new ByteSequenceOutput();
            FieldWriter codedCollection = FieldWriter.newInstance(unknownFieldsBuilder, 1);
            boolean isDone = false;

            try {
                while(!isDone) {
                    try {
                        // A tag is field number shifted left three bits plus the wire type, so 8
                        // is field 1 as a varint and 18 is field 2 length-delimited; tag 0 means
                        // end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0 |= 1;
                                this.value = input.readInt32();
                                continue;
                            } else {
                                if (tag == 18) {
                                    AssociationDetailBuilder subBuilder = null;
                                    // A repeated field 2 is merged into the earlier one instead of
                                    // replacing it, following the usual sub-message merge rule.
                                    if ((this.bitField0 & 2) == 2) {
                                        AssociationDetail subMessage = this.subMessage;
                                        subBuilder = AssociationDetailBuilder.newBuilder();
                                        subBuilder.mergeFrom(subMessage);
                                    }

                                    this.subMessage = (AssociationDetail) input.readMessage(AssociationDetail.PARSER, registry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.subMessage);
                                        this.subMessage = subBuilder.buildPartial();
                                    }

                                    this.bitField0 |= 2;
                                    continue;
                                }

                                // Unknown fields are copied into codedCollection; a false return
                                // from skipField ends parsing, just as tag 0 does.
                                if (input.skipField(tag, codedCollection)) {
                                    continue;
                                }
                            }

                            isDone = true;
                            continue;
                        }

                        isDone = true;
                    } catch (MessageParseException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        MessageParseException inv = new MessageParseException(e.getMessage());
                        inv.unfinishedMessage = this;
                        throw inv;
                    }
                }
            } finally {
                // The finally block sets unknownFields on every exit, even after a parse error; a
                // flush failure is ignored there.
                try {
                    codedCollection.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = unknownFieldsBuilder.toByteSequence();
                }

            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ProductAssociation(ProductAssociationBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; otherwise the cached size is returned, so later field changes
        // are not reflected in it.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            int size1 = 0;
            if ((this.bitField0 & 1) == 1) {
                size1 = FieldWriter.computeInt32Size(1, this.value);
            }

            if ((this.bitField0 & 2) == 2) {
                size1 += FieldWriter.computeMessageSize(2, this.subMessage);
            }

            size1 += this.unknownFields.size();
            this.memoizedSerializedSize = size1;
            return size1;
        }
    }

    @Override
    public final MessageBuilder newBuilder() {
        ProductAssociationBuilder builder = new ProductAssociationBuilder((byte) 0);
        AssociationDetail subMessage = AssociationDetail.DEFAULT_INSTANCE;
        builder.detail = subMessage;
        return builder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        ProductAssociationBuilder builder = new ProductAssociationBuilder((byte) 0);
        AssociationDetail subMessage = AssociationDetail.DEFAULT_INSTANCE;
        builder.detail = subMessage;
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(FieldWriter codedCollection) {
        // Called for its side effect of filling the size caches before writing.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedCollection.writeInt32(1, this.value);
        }

        if ((this.bitField0 & 2) == 2) {
            codedCollection.writeMessage(2, this.subMessage);
        }

        codedCollection.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        // Missing field 1 or field 2, or an uninitialized sub-message, caches 0; only a full pass
        // caches 1.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else if ((this.bitField0 & 1) != 1) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if ((this.bitField0 & 2) != 2) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.subMessage.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    // Rethrows checked exceptions from the parsing constructor without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
