/*
 * Saves a SparseArray of Parcelables on top of the base saved state. The Parcel constructor reads
 * the count, the key array and the value array in the same order writeToParcel writes them, so the
 * two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SparseSavedState> CREATOR = new ParcelCreator((byte) 3);
    public SparseArray values;

    public SparseSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        int[] keys = new int[readInt];
        parcel.readIntArray(keys);
        Parcelable[] parcelables = parcel.readParcelableArray(classLoader);
        this.values = new SparseArray(readInt);
        // Keys arrive in keyAt order, which is ascending, so each append adds at the end.
        for (int i = 0; i < readInt; i++) {
            this.values.append(keys[i], parcelables[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SparseArray sparseArray = this.values;
        int index = 0;
        // A null array is written as count 0 with empty arrays, so it reads back as an empty
        // SparseArray, not null.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] parcelables = new Parcelable[size];
        while (index < size) {
            keys[index] = this.values.keyAt(index);
            // Every stored value must be Parcelable, or this cast throws ClassCastException.
            parcelables[index] = (Parcelable) this.values.valueAt(index);
            index++;
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(parcelables, flags);
    }

    public SparseSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
