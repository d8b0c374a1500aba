/*
 * Parcelable record of a named feature with an int version code, a long version and a rollout
 * flag. The effective version is the long unless it is -1, in which case the int code is used.
 * Equality, hashing and toString all go through that effective version rather than the raw fields,
 * and writeToParcel emits four numbered fields inside a header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FeatureInfo extends SafeParcelableBase {
    public static final Parcelable.Creator<FeatureInfo> CREATOR = new FeatureInfoCreator((byte) 7);
    public final String name;
    public final int versionCode;
    public final long versionLong;
    public final boolean fullyRolledOut;

    public final boolean equals(Object obj) {
        if (obj instanceof FeatureInfo) {
            FeatureInfo featureInfo = (FeatureInfo) obj;
            // Compares effective versions, so versionCode 5 with versionLong -1 equals versionCode
            // 0 with versionLong 5, since both resolve to 5.
            if (LazyDelegates.equal(this.name, featureInfo.name) && getVersion() == featureInfo.getVersion() && this.fullyRolledOut == featureInfo.fullyRolledOut) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        Object[] objArr = new Object[3];
        // Uses getVersion so the hash stays consistent with equals.
        Long version = Long.valueOf(getVersion());
        Boolean rolledOut = Boolean.valueOf(this.fullyRolledOut);
        objArr[0] = this.name;
        objArr[1] = version;
        objArr[2] = rolledOut;
        return Arrays.hashCode(objArr);
    }

    public final String toString() {
        return new ConfigHolder2(this).appendField(this.name, "name").appendField(Long.valueOf(getVersion()), "version").appendField(Boolean.valueOf(this.fullyRolledOut), "is_fully_rolled_out").toString();
    }

    @Override 
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 1, this.name);
        ParcelUtils.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.versionCode);
        // Field 3 carries the effective version, so when versionLong is -1 the int code is written
        // in its place.
        long version = getVersion();
        ParcelUtils.writeFieldHeader(parcel, 3, 8);
        parcel.writeLong(version);
        ParcelUtils.writeFieldHeader(parcel, 4, 4);
        // The flag goes out as an int, 1 for true and 0 for false.
        parcel.writeInt(this.fullyRolledOut ? 1 : 0);
        ParcelUtils.endHeader(parcel, header);
    }

    // A version of -1 falls back to the int version code
    public final long getVersion() {
        long j = this.versionLong;
        if (j == -1) {
            return this.versionCode;
        }
        return j;
    }

    public FeatureInfo(String name, int versionCode, long versionLong, boolean fullyRolledOut) {
        this.name = name;
        this.versionCode = versionCode;
        this.versionLong = versionLong;
        this.fullyRolledOut = fullyRolledOut;
    }
}
