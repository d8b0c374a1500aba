/*
 * Saved state that carries one extra Parcelable, written after the base state and read back in
 * that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSavedState extends BaseSavedState {
    public static final Parcelable.Creator<ParcelableSavedState> CREATOR;
    public Parcelable superState;

    static {
        CREATOR = new ParcelCreator((byte) 6);
    }

    public ParcelableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            // A null loader falls back to the one that loaded RecyclerView's LayoutManager, so the
            // nested Parcelable can still be resolved.
            classLoader = androidx.recyclerview.widget.RecyclerView.LayoutManager.class.getClassLoader();
        }
        superState = parcel.readParcelable(classLoader);
    }

    public ParcelableSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.superState, 0);
    }
}
