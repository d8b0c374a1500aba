/*
 * Base for messages that report their serialized size and write themselves to a CodedOutput;
 * toByteArray sizes a buffer exactly, writes into it and checks that it was filled.
 */
package unnamed;

import java.io.IOException;

public abstract class SerializableMessage {

    protected transient int cachedValue;

    public final byte[] toByteArray() {
        try {
            int size = getSerializedSize();
            byte[] result = new byte[size];
            CodedOutput output = new CodedOutput(result, size);
            writeTo(output);
            // Checks that writeTo produced exactly getSerializedSize bytes.
            output.verifyComplete();
            return result;
        } catch (IOException e) {
            // Reports the failure with the class name, and null is returned only if fail returns
            // normally.
            ErrorUtils.fail(WindowUtils.concat("Serializing ", getClass().getName(),
                    " to a byte array threw an IOException (should never happen)."), e);
            return null;
        }
    }

    public abstract void writeTo(CodedOutput output) throws CodedOutputException;

    public abstract int getSerializedSize();

    public abstract int sizeWithSchema(MessageSchema schema);
}
