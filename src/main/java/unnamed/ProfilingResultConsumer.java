/*
 * Receives an Android ProfilingResult and passes it, with the tag given at construction, to
 * CrashReportManager.report.
 */
package unnamed;

import android.os.ProfilingResult;

import java.util.function.Consumer;

public final class ProfilingResultConsumer implements Consumer {
    public final CrashReportManager owner;
    public final String tag;

    public ProfilingResultConsumer(CrashReportManager crashReportManager, String str) {
        this.owner = crashReportManager;
        this.tag = str;
    }

    @Override
    public final void accept(Object obj) {
        // Any object that is not a ProfilingResult throws ClassCastException here.
        ProfilingResult profilingResult = (ProfilingResult) obj;
        this.owner.report(this.tag, profilingResult);
    }
}
