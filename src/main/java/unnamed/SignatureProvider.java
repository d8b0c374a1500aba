/*
 * Returns the signatures recorded for a named installed package, read from PackageManager with
 * GET_SIGNATURES. An unknown package makes getPackageInfo throw NameNotFoundException to the
 * caller.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class SignatureProvider extends PlatformUtils {

    @Override
    public final Signature[] getPackageSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return info.signatures;
    }

}
