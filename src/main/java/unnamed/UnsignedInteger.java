/*
 * Wraps an int whose 32 bits are read as an unsigned value when comparing and printing. Equality
 * and hashing use the raw bits.
 */
package unnamed;

public final class UnsignedInteger implements Comparable {
    public final int value;
    public static final UnsignedIntegerCompanion Companion = new UnsignedIntegerCompanion();

    public UnsignedInteger(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        int otherValue = ((UnsignedInteger) other).value;
        // XOR with the sign bit maps unsigned order onto signed order. -1 (0xFFFFFFFF) becomes
        // 0x7FFFFFFF, and 1 becomes Integer.MIN_VALUE + 1, so -1 sorts above 1.
        return CollectionUtils.compare(this.value ^ Integer.MIN_VALUE, otherValue ^ Integer.MIN_VALUE);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof UnsignedInteger && ((UnsignedInteger) other).value == this.value) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Masking to the low 32 bits as a long gives the unsigned value, so a value of -1 prints
        // "4294967295".
        return String.valueOf((long)this.value & 4294967295L);
    }
}
