/*
 * Flag field whose value is a NumberedEnum packed into a bit range of an int. The constructor
 * sizes the range from the entry array, and fromInt cuts those bits out and finds the matching
 * entry.
 */
package unnamed;

public final class EnumFlagField extends BitFlagField {
    // Number of bits needed to store the highest entry index; at least one.
    private static final int widthOf(NumberedEnum[] entries) {
        if (entries != null) {
            int width = 1;
            int maxIndex = entries.length - 1;
            // Example: 5 entries give maxIndex 4 (binary 100), so the scan from bit 31 stops at
            // bit 2 and width becomes 3. A single entry gives maxIndex 0 and keeps width 1.
            if (maxIndex != 0) {
                int bit = 31;
                while (true) {
                    if (bit < 0) {
                        TargetConfig.fail(entries.getClass(), "Empty enum: ");
                        throw null;
                    } else if ((((1 << bit) & maxIndex) != 0 ? 1 : 0) != 0) {
                        width = bit + 1;
                        break;
                    } else {
                        bit--;
                    }
                }
            }
            return width;
        }
        Errors2.report("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
        throw null;
    }

    public final NumberedEnum[] entries;

    public EnumFlagField(int offset, NumberedEnum[] entries) {
        super(offset, widthOf(entries));
        this.entries = entries;
    }

    @Override // unnamed.BitFlagField
    public final Object fromInt(int flags) {
        // Masks width bits starting at shift and moves them down; e.g. width 3, shift 2, flags
        // 0b10110 gives 0b10100 >> 2 = 5.
        int value = (flags & (((1 << this.width) - 1) << this.shift)) >> this.shift;
        // Linear search that matches on getNumber, not on array position; null means no entry
        // carries that number.
        for (NumberedEnum entry : this.entries) {
            if (entry.getNumber() == value) {
                return entry;
            }
        }
        return null;
    }
}
