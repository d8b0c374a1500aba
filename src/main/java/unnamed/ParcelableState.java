/*
 * Saved state that writes a selected index and an expanded flag after the superclass's parcel
 * data. Reading must mirror that order exactly: superclass data, then the index, then the flag as
 * int 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends w {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator((byte) 10);
    public int selectedIndex;
    public boolean expanded;

    public ParcelableState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        selectedIndex = parcel.readInt();
        expanded = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(selectedIndex);
        parcel.writeInt(expanded ? 1 : 0);
    }

    /**
     * Wraps an existing Parcelable, leaving selectedIndex at 0 and expanded at false.
     */
    public ParcelableState(Parcelable parcelable) {
        super(parcelable);
    }
}
