/*
 * Saved view state that adds an iconified flag to the superclass state. writeToParcel writes the
 * flag after the superclass data, and the parcel constructor reads it back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchViewState extends w {

	public static final Parcelable.Creator<SearchViewState> CREATOR = new ParcelCreator((byte) 7);

	public boolean iconified;

	public SearchViewState(Parcel parcel, ClassLoader classLoader) {
		super(parcel, classLoader);
		// Read with readValue and unboxed, so the value must have been written as a Boolean, as
		// writeToParcel does.
		iconified = ((Boolean) parcel.readValue((ClassLoader) null)).booleanValue();
	}

	@Override
	public final String toString() {
		return "SearchView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " isIconified=" + iconified + "}";
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {

		super.writeToParcel(parcel, flags);
		parcel.writeValue(Boolean.valueOf(iconified));
	}

	public SearchViewState(Parcelable parcelable) {
		super(parcelable);
	}
}
