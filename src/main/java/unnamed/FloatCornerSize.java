/*
 * Corner size that returns the same float for any rectangle, with equality and hash based only on
 * that value.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class FloatCornerSize implements n90 {
    public final float size;

    public FloatCornerSize(float f) {
        this.size = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatCornerSize)) {
            return false;
        }
        // Uses ==, so a NaN size equals only the same object, through the identity check above.
        return this.size == ((FloatCornerSize) obj).size;
    }

    @Override
    public final float a(RectF rectF) {
        return this.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
