/*
 * Value object that pairs an app id with AndroidAppInfo. The device model and OS release are not
 * stored as fields; equals, hashCode and toString read them from android.os.Build each time they
 * run. toString also prints a fixed session SDK version and the production log environment.
 */
package unnamed;

import android.os.Build;

public final class ApplicationInfoData {
    public final String appId;
    public final AndroidAppInfo androidAppInfo;

    public ApplicationInfoData(String appId, AndroidAppInfo androidAppInfo) {
        // Build values are read here only so they can be null-checked; they are not kept in this
        // object.
        String deviceModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;

        // Each getClass() call throws NullPointerException when the value is null, so a null appId
        // fails at construction.
        appId.getClass();
        deviceModel.getClass();
        osVersion.getClass();
        this.appId = appId;
        this.androidAppInfo = androidAppInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApplicationInfoData) {
                ApplicationInfoData information = (ApplicationInfoData)other;
                if (CollectionUtils.areEqual(this.appId, information.appId)) {
                    String deviceModel = Build.MODEL;
                    if (CollectionUtils.areEqual(deviceModel, deviceModel)) {
                        String osVersion = Build.VERSION.RELEASE;
                        if (CollectionUtils.areEqual(osVersion, osVersion) && this.androidAppInfo.equals(information.androidAppInfo)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Builds the hash by repeated multiplication by 31. It mixes in appId, Build.MODEL and a
        // constant, then Build.VERSION.RELEASE through FragmentTransactions.hashWith, then the
        // production log environment, and finally adds androidAppInfo's hash.
        int hash = this.appId.hashCode() * 31;
        // 48517566 is the hash code of the session SDK version "3.0.7"
        int withOsVersion = FragmentTransactions.hashWith(((Build.MODEL.hashCode() + hash) * 31 + 48517566) * 31, 31, Build.VERSION.RELEASE);
        int withLogEnvironment = (LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode() + withOsVersion) * 31;

        return this.androidAppInfo.hashCode() + withLogEnvironment;
    }

    @Override
    public final String toString() {
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + Build.MODEL + ", sessionSdkVersion=3.0.7, osVersion=" + Build.VERSION.RELEASE + ", logEnvironment=" + LogEnvironment.LOG_ENVIRONMENT_PROD + ", androidAppInfo=" + this.androidAppInfo + ")";
    }
}
