/*
 * Binder stub that accepts only transaction code 1: it reads a Bundle from the data parcel, checks
 * that no data remains, hands the Bundle to onBundleReceived and writes a success reply. Any other
 * code returns false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BinderStub extends BinderBase {

	public BinderStub(String str) {
		super(str);
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {

		if (code != 1) {
			return false;
		}
		Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
		Bundle bundle = (Bundle) ParcelUtils.readParcelable(data);
		enforceNoDataAvail(data);
		onBundleReceived(bundle);
		reply.writeNoException();
		return true;
	}

	public abstract void onBundleReceived(Bundle bundle);
}
