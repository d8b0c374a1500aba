/*
 * Binder stub that handles only transaction code 1: it reads a Bundle from the incoming parcel and
 * passes it to the subclass's onBundleReceived. Any other code returns false, so the transaction
 * is not treated as handled here.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleCallbackStub extends BinderBase {
    public BundleCallbackStub(String str) {
        super(str);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel);
        enforceNoDataAvail(parcel);
        onBundleReceived(bundle);
        return true;
    }

    public abstract void onBundleReceived(Bundle bundle);
}
