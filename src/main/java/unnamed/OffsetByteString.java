/*
 * Byte string that views a slice of a shared array (bytesLength bytes starting at bytesOffset)
 * without copying it. Reads, hashing, bulk copies and writes all add bytesOffset to reach the
 * array, and substring returns another view over the same array.
 */
package unnamed;

public final class OffsetByteString extends BaseByteString {
    public final byte[] bytes;
    public final int bytesOffset;
    public final int bytesLength;

    public OffsetByteString(byte[] bytes, int offset, int length) {
        // The range is checked against the array before any field is set.
        BaseByteString.checkRange(offset, offset + length, bytes.length);
        this.bytes = bytes;
        this.bytesOffset = offset;
        this.bytesLength = length;
    }

    @Override // unnamed.BaseByteString
    public final byte byteAt(int index) {
        // index is relative to the slice: index 0 reads bytes[bytesOffset].
        return this.bytes[this.bytesOffset + index];
    }

    @Override // unnamed.BaseByteString
    public final int partialHash(int hash, int length) {
        return ByteHash.partialHash(hash, this.bytesOffset, length, this.bytes);
    }

    @Override // unnamed.BaseByteString
    public final int size() {
        return this.bytesLength;
    }

    @Override // unnamed.BaseByteString
    public final BaseByteString substring(int start, int end) {
        // The value from checkRange serves as the new length, and zero returns the shared EMPTY.
        // E.g. if it yields 3 for substring(2, 5) on a slice at offset 10, the new view covers
        // array bytes 12 to 14.
        int checkRange = BaseByteString.checkRange(start, end, this.bytesLength);
        if (checkRange == 0) {
            return BaseByteString.EMPTY;
        }
        return new OffsetByteString(this.bytes, this.bytesOffset + start, checkRange);
    }

    @Override // unnamed.BaseByteString
    public final void copyToInternal(byte[] target, int length) {
        // Copies the first length bytes of the slice to the start of target.
        System.arraycopy(this.bytes, this.bytesOffset, target, 0, length);
    }

    @Override // unnamed.BaseByteString
    public final void writeTo(CodedOutput codedOutput) throws WriteException {
        codedOutput.writeRawBytes(this.bytesOffset, this.bytesLength, this.bytes);
    }

    @Override // unnamed.BaseByteString
    public final boolean equalsByteString(BaseByteString other) {
        // Only SimpleByteString and OffsetByteString are compared here. Any other kind is asked to
        // compare itself against this slice.
        boolean isSimple = other instanceof SimpleByteString;
        if (!isSimple && !(other instanceof OffsetByteString)) {
            return other.equalsByteString(this);
        }
        // A slice longer than other throws instead of returning false.
        if (this.bytesLength > other.size()) {
            throw new IllegalArgumentException("Length too large: " + this.bytesLength + this.bytesLength);
        }
        if (this.bytesLength <= other.size()) {
            if (isSimple) {
                // The first bytesLength bytes are compared, starting from index 0 of a
                // SimpleByteString or from the other slice's own offset.
                return BaseByteString.rangeEquals(this.bytes, this.bytesOffset, 0, this.bytesLength, ((SimpleByteString) other).bytes);
            }
            if (other instanceof OffsetByteString) {
                return BaseByteString.rangeEquals(this.bytes, this.bytesOffset, ((OffsetByteString) other).bytesOffset, this.bytesLength, ((OffsetByteString) other).bytes);
            }
            return other.substring(0, this.bytesLength).equals(substring(this.bytesOffset, this.bytesOffset + this.bytesLength));
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Ran off end of other: 0, ");
        sb.append(this.bytesLength);
        sb.append(", ");
        sb.append(other.size());
        Errors2.report(sb.toString());
        return false;
    }
}
