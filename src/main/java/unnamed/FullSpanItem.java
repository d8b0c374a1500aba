/*
 * Parcelable record of one position's full-span gap data: the position, the gap direction, whether
 * an unwanted gap follows, and an array of gaps per span.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {
    /**
     * Parcels are read back by a ParcelCreator built with 24, and its read order must match
     * writeToParcel.
     */
    public static final Parcelable.Creator<FullSpanItem> CREATOR = new ParcelCreator((byte) 24);
    public int[] gapPerSpan;
    public boolean hasUnwantedGapAfter;
    public int position;
    public int gapDir;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "FullSpanItem{mPosition=" + this.position + ", mGapDir=" + this.gapDir + ", mHasUnwantedGapAfter=" + this.hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.gapPerSpan) + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.gapDir);
        parcel.writeInt(this.hasUnwantedGapAfter ? 1 : 0);
        int[] iArr = this.gapPerSpan;
        // A null or empty array is written as a single length of 0 with no data, so a reader sees
        // the same 0 in both cases.
        if (iArr == null || iArr.length <= 0) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(iArr.length);
        parcel.writeIntArray(this.gapPerSpan);
    }
}
