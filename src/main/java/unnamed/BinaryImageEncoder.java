/*
 * Encoder that writes a binary image record to a ValueWriter as four named fields: base address,
 * size, name and uuid. The singleton instance and the field descriptors are created once, in the
 * static block.
 */
package unnamed;

import java.io.IOException;

public final class BinaryImageEncoder implements ObjectEncoder {
    public static final BinaryImageEncoder INSTANCE;
    public static final FieldDescriptor baseAddressKey;
    public static final FieldDescriptor sizeKey;
    public static final FieldDescriptor nameKey;
    public static final FieldDescriptor uuidKey;

    @Override
    public final void encode(Object object, Object output) throws IOException {
        // The object must be a BinaryImageImpl; any other BinaryImage makes the cast throw
        // ClassCastException.
        BinaryImage image = (BinaryImage)object;
        ValueWriter writer = (ValueWriter)output;
        long baseAddress = ((BinaryImageImpl)image).baseAddress;
        writer.writeLong(baseAddressKey, baseAddress);
        BinaryImageImpl imageImpl = (BinaryImageImpl)image;
        long size = imageImpl.size;
        writer.writeLong(sizeKey, size);
        writer.writeObject(nameKey, imageImpl.name);
        String uuid = imageImpl.uuid;
        // The uuid is written as bytes in CharsetHolder.CHARSET rather than as a String. A null
        // uuid is passed to the writer as null.
        byte[] uuidBytes = uuid != null ? uuid.getBytes(CharsetHolder.CHARSET) : null;

        writer.writeObject(uuidKey, uuidBytes);
    }

    static {
        // Built in a static block so that INSTANCE and every descriptor exist before any encode
        // call uses them.
        INSTANCE = new BinaryImageEncoder();
        baseAddressKey = FieldDescriptor.of("baseAddress");
        sizeKey = FieldDescriptor.of("size");
        nameKey = FieldDescriptor.of("name");
        uuidKey = FieldDescriptor.of("uuid");
    }
}
