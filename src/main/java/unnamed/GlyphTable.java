/*
 * Reads one glyph record, chosen by index, out of a flat binary table through offset arithmetic on
 * a ByteBuffer. acquireReader finds entry index in the vector at field 6 of data.primary and
 * points a per-thread GlyphEntry at that record, setting its position and vtable bounds.
 * getCodepoint and toString then read field 4, printed as the id, and field 16, an int vector of
 * codepoints, through that reader. Every acquireReader call re-points the same per-thread reader,
 * so a returned reader stays valid only until the next call on that thread.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class GlyphTable {
    /**
     * One GlyphEntry per thread saves allocating a reader on every lookup. All GlyphTable
     * instances used on a thread share it.
     */
    public static final ThreadLocal threadReader = new ThreadLocal();
    public final TaggedHolder2 data;
    public final int index;
    public volatile int hashCache = 0;

    public GlyphTable(TaggedHolder2 taggedHolder, int index) {
        this.data = taggedHolder;
        this.index = index;
    }

    public final int getCodepoint(int i) {
        FlatTable codepointsTable = acquireReader();
        // fieldOffset returns 0 when the field is absent, and then every index reads as 0.
        int o = codepointsTable.fieldOffset(16);
        if (o != 0) {
            ByteBuffer buffer = (ByteBuffer) codepointsTable.buffer;
            int vectorPos = o + codepointsTable.position;
            // The int at vectorPos is an offset relative to itself, leading to the vector's length
            // word. Skipping 4 bytes reaches the elements, and element i is 4*i bytes further on.
            // Example: vectorPos 100 holding 20 puts the length at 120 and element 2 at 132. i is
            // not checked here, so callers must keep it below the vector length.
            return buffer.getInt(i * 4 + (buffer.getInt(vectorPos) + vectorPos + 4));
        }
        return 0;
    }

    public final GlyphEntry acquireReader() {
        ThreadLocal threadLocal = threadReader;
        GlyphEntry reader = (GlyphEntry) threadLocal.get();
        if (reader == null) {
            reader = new GlyphEntry();
            threadLocal.set(reader);
        }
        // If field 6 is absent, the reader is returned without being re-pointed. It then keeps
        // whatever record an earlier call on this thread gave it.
        FlatTable table = (GlyphList) data.primary;
        int o = table.fieldOffset(6);
        if (o != 0) {
            int vectorPos = o + table.position;
            int glyphs_vector = ((ByteBuffer) table.buffer).getInt(vectorPos) + vectorPos + 4;
            // Each vector slot holds a 4-byte offset relative to the slot itself, so the record
            // lies at indirect plus the stored value.
            int indirect = index * 4 + glyphs_vector;
            int glyph_table = ((ByteBuffer) table.buffer).getInt(indirect) + indirect;
            ByteBuffer byteBuffer = (ByteBuffer) table.buffer;
            reader.buffer = byteBuffer;
            if (byteBuffer != null) {
                reader.position = glyph_table;
                // The record starts with a signed offset back to its vtable. Subtracting that
                // offset gives vtableStart, and the first short found there is stored as
                // vtableSize.
                int position = glyph_table - byteBuffer.getInt(glyph_table);
                reader.vtableStart = position;
                reader.vtableSize = ((ByteBuffer) reader.buffer).getShort(position);
            } else {
                reader.position = 0;
                reader.vtableStart = 0;
                reader.vtableSize = 0;
            }
        }
        return reader;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String s = super.toString();
        sb.append(s);
        sb.append(", id:");
        FlatTable idReader = acquireReader();
        int idOffset = idReader.fieldOffset(4);
        // An absent id field prints as 0.
        sb.append(Integer.toHexString(idOffset != 0 ? ((ByteBuffer) idReader.buffer).getInt(idOffset + idReader.position) : 0));
        sb.append(", codepoints:");
        FlatTable codepointsReader = acquireReader();
        int codepointsOffset = codepointsReader.fieldOffset(16);
        int length;
        if (codepointsOffset != 0) {
            int vectorPos = codepointsOffset + codepointsReader.position;
            // The length is the int at the start of the vector. With no codepoints vector, the
            // loop below runs zero times.
            int vectorStart = ((ByteBuffer) codepointsReader.buffer).getInt(vectorPos) + vectorPos;
            length = ((ByteBuffer) codepointsReader.buffer).getInt(vectorStart);
        } else {
            length = 0;
        }
        // Each getCodepoint call re-acquires and re-points the shared reader. This still works
        // because it targets the same record that codepointsReader used.
        for (int i = 0; i < length; i = i + 1) {
            sb.append(Integer.toHexString(getCodepoint(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
