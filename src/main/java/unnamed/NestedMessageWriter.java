/*
 * Writes a nested message field as length-delimited data: the tag with wire type 2, then the
 * message size computed through its schema, then the body written by the schema.
 */
package unnamed;

public final class NestedMessageWriter {
    public final Object writer;

    public NestedMessageWriter(CodedOutput osWriter) {
        this.writer = osWriter;
        // The CodedOutput keeps a back-reference to this writer in its nestedWriter field.
        osWriter.nestedWriter = this;
    }

    public NestedMessageWriter(ByteOutput osWriter) {
        this.writer = osWriter;
    }

    public void writeTo(int fieldNumber, Object value, MessageSchema schema) throws OutputException {
        CodedOutput osWriter = (CodedOutput) this.writer;
        SerializableMessage message = (SerializableMessage) value;
        osWriter.writeTag(fieldNumber, 2);
        osWriter.writeUInt32NoTag(message.sizeWithSchema(schema));
        schema.writeMessage(message, this);
    }
}
