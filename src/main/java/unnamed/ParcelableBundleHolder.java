/*
 * Writes a bundle, an array of kv0, an int count and an h70 object to a Parcel as fields 1 to 4
 * inside one outer ab1 header; CREATOR is a yt3 with byte 10.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundleHolder extends f3 {
    public static final Parcelable.Creator<ParcelableBundleHolder> CREATOR = new yt3((byte) 10);
    public Bundle bundle;
    public kv0[] items;
    public int count;
    public h70 extra;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ab1.h0(parcel, 20293);
        Bundle bundle = this.bundle;
        // A null bundle writes no field 1 at all.
        if (bundle != null) {
            int bundleStart = ab1.h0(parcel, 1);
            parcel.writeBundle(bundle);
            ab1.j0(parcel, bundleStart);
        }
        ab1.e0(parcel, 2, this.items, i);
        ab1.g0(parcel, 3, 4);
        parcel.writeInt(this.count);
        ab1.c0(parcel, 4, this.extra, i);
        ab1.j0(parcel, start);
    }
}
