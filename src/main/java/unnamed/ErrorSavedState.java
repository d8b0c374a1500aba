/*
 * Parcelable saved state that adds an error text and an enabled flag to the superclass state. The
 * parcel constructor reads the fields in the same order that writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ErrorSavedState extends w {
    public static final Parcelable.Creator<ErrorSavedState> CREATOR = new ParcelCreator((byte) 9);

    public CharSequence error;
    public boolean errorEnabled;

    public ErrorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Only an int equal to 1 reads as true, which matches the 1 or 0 written by writeToParcel.
        this.errorEnabled = parcel.readInt() != 1 ? false : true;
    }

    public ErrorSavedState(Parcelable parcelable) {
        super(parcelable);
    }
    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + this.error + "}";
    }
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Superclass state is written first because the parcel constructor reads it before the
        // error text and the flag.
        super.writeToParcel(parcel, i);
        TextUtils.writeToParcel(this.error, parcel, i);
        parcel.writeInt(this.errorEnabled ? 1 : 0);
    }
}
