/*
 * Parcelable wrapper for a single long, compared by value. Only that long is written to the
 * parcel, and CREATOR is a ParcelCreator of kind 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableLongId implements Parcelable {
    public static final Creator<ParcelableLongId> CREATOR = new ParcelCreator((byte)4);
    public final long value;

    public ParcelableLongId(long value) {
        this.value = value;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ParcelableLongId)) {
            return false;
        } else {
            ParcelableLongId id = (ParcelableLongId)other;
            return this.value == id.value;
        }
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of a one-element array is 31 + Long.hashCode(value); for a value of 5
        // this gives 36.
        return Arrays.hashCode((new Object[]{Long.valueOf(this.value)}));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The long is the only thing written; flags are ignored.
        parcel.writeLong(this.value);
    }
}
