/*
 * Runnable that defers one of three static OfflineLicenseHelper calls, and taskType chooses which
 * one. All three calls take the same callback, DRM session and helper, in that order. The
 * three-argument constructor always builds a type 1 task.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

public final class DrmLicenseTask implements Runnable {

    public final DrmSession session;
    public final LicenseCallback target;
    public final OfflineLicenseHelper licenseHelper;
    /**
     * 0 runs e, 1 runs a, and any other value runs c.
     */
    public final byte taskType;

    public DrmLicenseTask(OfflineLicenseHelper licenseHelper, LicenseCallback target, DrmSession session, byte type) {
        this.taskType = type;
        this.licenseHelper = licenseHelper;
        this.target = target;
        this.session = session;
    }

    public DrmLicenseTask(LicenseCallback target, DrmSession session, OfflineLicenseHelper licenseHelper) {
        this.taskType = (byte) 1;
        this.licenseHelper = licenseHelper;
        this.session = session;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each branch passes these three locals unchanged, so only the choice of method differs
        // between task types.
        DrmSession session = this.session;
        LicenseCallback target = this.target;
        OfflineLicenseHelper licenseHelper = this.licenseHelper;
        switch (this.taskType) {
            case 0:
                OfflineLicenseHelper.e(target, session, licenseHelper);
                return;
            case 1:
                OfflineLicenseHelper.a(target, session, licenseHelper);
                return;
            default:
                OfflineLicenseHelper.c(target, session, licenseHelper);
                return;
        }
    }
}
