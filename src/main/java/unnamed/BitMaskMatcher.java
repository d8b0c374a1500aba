/*
 * Reports whether the single bit at offset is set; with offset 2, the values 4 and 5 match and 3
 * does not.
 */
package unnamed;

public final class BitMaskMatcher extends BitField {
    @Override
    public final Boolean testBit(int value) {
        return ((1 << offset) & value) != 0;
    }

    public BitMaskMatcher(int offset, int size) {
        super(offset, size);
    }
}
