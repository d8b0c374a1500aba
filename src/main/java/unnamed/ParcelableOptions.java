/*
 * Carries an Options value, two flags, a count and two optional int arrays through a Parcel.
 * writeToParcel opens one enclosing header, writes the fields as entries numbered 1 to 6 (options,
 * enabled, visible, ids, count, extraIds), and closes the header. CREATOR handles the reverse
 * side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableOptions extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableOptions> CREATOR = new ParcelableOptionsCreator((byte) 11);
    public final int[] ids;
    public final int[] extraIds;
    public final Options options;
    public final int count;
    public final boolean enabled;
    public final boolean visible;

    public ParcelableOptions(Options options, boolean enabled, boolean visible, int[] ids, int count, int[] extraIds) {
        this.options = options;
        this.enabled = enabled;
        this.visible = visible;
        this.ids = ids;
        this.count = count;
        this.extraIds = extraIds;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is needed by the final finishHeader that closes this block.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.options, flags);
        ParcelWriter.writeHeader(parcel, 2, 4);
        // Booleans travel as int 1 or 0.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        int[] ids = this.ids;
        // Array fields are only written when present.
        if (ids != null) {
            // A null array writes no entry while an empty one writes a zero-length entry, so the
            // two stay distinguishable.
            int idsHeader = ParcelWriter.beginHeader(parcel, 4);
            parcel.writeIntArray(ids);
            ParcelWriter.finishHeader(parcel, idsHeader);
        }
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.count);
        int[] extraIds = this.extraIds;
        if (extraIds != null) {
            int extraIdsHeader = ParcelWriter.beginHeader(parcel, 6);
            parcel.writeIntArray(extraIds);
            ParcelWriter.finishHeader(parcel, extraIdsHeader);
        }
        // Must come last so the enclosing block covers every field.
        ParcelWriter.finishHeader(parcel, header);
    }
}
