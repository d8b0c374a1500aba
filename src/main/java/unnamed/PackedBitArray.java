/*
 * Growable bit sequence packed 32 bits per int. Bit i is stored in word i/32 at position i%32,
 * counting from the least significant bit. Bits are only appended, either one at a time or several
 * from the low bits of an int, and ensureCapacity grows the word array before each append.
 * Equality and hashing look only at the words that cover size bits.
 */
package unnamed;

import java.util.Arrays;

public final class PackedBitArray implements Cloneable {
    public static final int[] EMPTY_WORDS = new int[0];
    public int[] words;
    /**
     * Number of bits appended so far. Bits at or past size in the word array stay 0, because
     * appends only set bits below the new size.
     */
    public int size;

    public PackedBitArray() {
        size = 0;
        words = EMPTY_WORDS;
    }

    // Leaves both fields unset; used by clone().
    public PackedBitArray(int marker) {}

    public final void appendBit(boolean bit) {
        ensureCapacity(size + 1);
        if (bit) {
            words[size / 32] |= (1 << (size % 32));
        }
        size++;
    }

    public final void ensureCapacity(int numBits) {
        int[] iArr = words;
        if (numBits > iArr.length * 32) {
            // Grows to a third more than requested, rounded up to whole words. Example: 33 bits
            // gives ceil(44.0) = 44 bits, which is 2 words.
            int needed = (int) Math.ceil(numBits / 0.75f);
            int[] newArr = new int[((needed + 31) / 32)];
            System.arraycopy(iArr, 0, newArr, 0, iArr.length);
            words = newArr;
        }
    }

    public final Object clone() {
        // words.clone() gives the copy its own array, so later appends to either array never show
        // in the other.
        int[] copiedWords = words.clone();
        int size = this.size;
        PackedBitArray copy = new PackedBitArray(0);
        copy.words = copiedWords;
        copy.size = size;
        return copy;
    }

    public final void appendBits(int value, int numBits) {
        if (numBits >= 0 && numBits <= 32) {
            int nextSize = size;
            ensureCapacity(nextSize + numBits);
            for (int numBitsLeftToAdd = numBits - 1; numBitsLeftToAdd >= 0; numBitsLeftToAdd--) {
                // Bits are taken from bit numBits-1 down to bit 0, so appendBits(0b101, 3) appends
                // 1, 0, 1 in that order.
                if (((value >> numBitsLeftToAdd) & 1) != 0) {
                    words[nextSize / 32] |= 1 << (nextSize % 32);
                }
                nextSize++;
            }
            this.size = nextSize;
            return;
        }
        // A count outside 0 to 32 is passed to Errors2.fail without any bit being appended.
        Errors2.fail("Num bits must be between 0 and 32");
    }

    public final boolean getBit(int i) {
        // i is not checked against size. Inside the word array, bits past size read as false.
        return (words[i / 32] & (1 << (i % 32))) != 0;
    }

    public final int sizeInBytes() {
        // Rounds up to whole bytes, so 9 bits need 2 bytes.
        return (size + 7) / 8;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof PackedBitArray)) {
            return false;
        }
        PackedBitArray other = (PackedBitArray) o;
        int usedWords = (size + 31) / 32;
        // The sizes are compared first, so copyOf only runs when both arrays cover the same span.
        // copyOf pads a shorter array with zeros.
        return size == other.size
                && Arrays.equals(Arrays.copyOf(words, usedWords), Arrays.copyOf(other.words, usedWords));
    }

    public final int hashCode() {
        return Arrays.hashCode(Arrays.copyOf(words, (size + 31) / 32)) + (size * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder((size / 8) + size + 1);
        for (int i = 0; i < size; i++) {
            // A space goes before every group of 8 bits, including the first, so 10 set bits print
            // as " XXXXXXXX XX".
            if ((i & 7) == 0) {
                sb.append(' ');
            }
            sb.append(getBit(i) ? 'X' : '.');
        }
        return sb.toString();
    }
}
