/*
 * Reads and writes raw primitive values at an offset within a target object through
 * sun.misc.Unsafe. Doubles and floats are moved as their long or int bit patterns. Booleans are
 * delegated to UnsafeAccessHelper, which is called in either its fast or its safe form depending
 * on a static flag. Each method switches on the mode byte, but every mode value leads to the same
 * operation.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryOps
extends MemoryAccessorBase {
    /**
     * Set once at construction; in the methods shown, no value changes the result.
     */
    public final byte mode;

    public UnsafeMemoryOps(Unsafe unsafe, byte mode) {
        super(unsafe);
        this.mode = mode;
    }

    @Override
    public final double getDouble(long offset, Object target) {
        byte currentMode = this.mode;
        Unsafe unsafe = this.unsafe;
        // Case 0 falls out of the switch to the code after it, and every other value takes the
        // default branch; both perform the same read.
        switch (currentMode) {
            default: {
                // The stored long is reinterpreted bit for bit, so writing 1.0 with putDouble and
                // reading the same offset returns 1.0.
                return Double.longBitsToDouble(unsafe.getLong(target, offset));
            }
            case 0: 
        }
        return Double.longBitsToDouble(unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloat(long offset, Object target) {
        byte currentMode = this.mode;
        Unsafe unsafe = this.unsafe;
        switch (currentMode) {
            default: {
                return Float.intBitsToFloat(unsafe.getInt(target, offset));
            }
            case 0: 
        }
        return Float.intBitsToFloat(unsafe.getInt(target, offset));
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        byte currentMode = this.mode;
        switch (currentMode) {
            default: {
                // The helper variant is picked per call from a static flag, so a change to that
                // flag affects later calls on every instance.
                if (UnsafeAccessHelper.isFastPath) {
                    UnsafeAccessHelper.putBooleanFast(target, offset, value);
                    return;
                }
                UnsafeAccessHelper.putBooleanSafe(target, offset, value);
                return;
            }
            case 0: 
        }
        if (UnsafeAccessHelper.isFastPath) {
            UnsafeAccessHelper.putBooleanFast(target, offset, value);
            return;
        }
        UnsafeAccessHelper.putBooleanSafe(target, offset, value);
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        byte currentMode = this.mode;
        Unsafe unsafe = this.unsafe;
        switch (currentMode) {
            default: {
                // doubleToLongBits turns every NaN into the single canonical NaN pattern, so the
                // exact payload of a NaN is not kept.
                long bits = Double.doubleToLongBits(value);
                unsafe.putLong(target, offset, bits);
                return;
            }
            case 0: 
        }
        long bits = Double.doubleToLongBits(value);
        unsafe.putLong(target, offset, bits);
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        byte currentMode = this.mode;
        Unsafe unsafe = this.unsafe;
        switch (currentMode) {
            default: {
                // As with doubles, every NaN float is stored as the canonical NaN bits.
                int bits = Float.floatToIntBits(value);
                unsafe.putInt(target, offset, bits);
                return;
            }
            case 0: 
        }
        int bits = Float.floatToIntBits(value);
        unsafe.putInt(target, offset, bits);
    }

    /**
     * The getters take (offset, target), while the setters take (target, offset); callers must
     * follow each signature's own order.
     */
    @Override
    public final boolean getBoolean(long offset, Object target) {
        byte currentMode = this.mode;
        switch (currentMode) {
            default: {
                if (UnsafeAccessHelper.isFastPath) {
                    return UnsafeAccessHelper.getBooleanFast(offset, target);
                }
                return UnsafeAccessHelper.getBooleanSafe(offset, target);
            }
            case 0: 
        }
        if (UnsafeAccessHelper.isFastPath) {
            return UnsafeAccessHelper.getBooleanFast(offset, target);
        }
        return UnsafeAccessHelper.getBooleanSafe(offset, target);
    }
}
