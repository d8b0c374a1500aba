/*
 * Serializes a native library record by writing its arch, library name and build id, in that
 * order, to the ValueWriter under three fixed field keys.
 */
package unnamed;

import java.io.IOException;

public final class NativeLibraryEncoder implements ObjectEncoder {
    public static final NativeLibraryEncoder INSTANCE = new NativeLibraryEncoder();
    public static final FieldDescriptor ARCH_KEY = FieldDescriptor.of("arch");
    public static final FieldDescriptor LIBRARY_NAME_KEY = FieldDescriptor.of("libraryName");
    public static final FieldDescriptor BUILD_ID_KEY = FieldDescriptor.of("buildId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be a NativeLibraryInfoImpl and obj2 a ValueWriter; other types throw
        // ClassCastException.
        ValueWriter writer = (ValueWriter) obj2;
        writer.add(ARCH_KEY, ((NativeLibraryInfoImpl) ((NativeLibraryInfo) obj)).arch);
        writer.add(LIBRARY_NAME_KEY, ((NativeLibraryInfoImpl) ((NativeLibraryInfo) obj)).libraryName);
        writer.add(BUILD_ID_KEY, ((NativeLibraryInfoImpl) ((NativeLibraryInfo) obj)).buildId);
    }
}
