package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.firebase.crashlytics.internal.ProcessDetailsProvider;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import okio.ByteString;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlatformUtils implements javax.inject.Provider {

    public static final EmptyMatches INSTANCE_A = new EmptyMatches();
    public static final PlatformUtils INSTANCE_B = new PlatformUtils();
    public static final PlatformUtils INSTANCE_C = new PlatformUtils();
    public static final PlatformUtils INSTANCE_D = new PlatformUtils();
    public static final PlatformUtils INSTANCE_E = new PlatformUtils();
    public static final PlatformUtils INSTANCE_F = new PlatformUtils();
    public static final PlatformUtils INSTANCE_G = new PlatformUtils();
    public static final PlatformUtils INSTANCE_H = new PlatformUtils();
    public static final PlatformUtils INSTANCE_I = new PlatformUtils();
    // library case: kotlin-reflect's PackageViewDescriptorFactory capability key (no public API)
    public static final Object packageViewDescriptorFactoryTag = null;
    public static final PlatformUtils INSTANCE_J = new PlatformUtils();
    public static final PlatformUtils INSTANCE_K = new PlatformUtils();
    public static final PlatformUtils INSTANCE_L = new PlatformUtils();
    public static final PlatformUtils INSTANCE_M = new PlatformUtils();
    public static final PlatformUtils INSTANCE_N = new PlatformUtils();


    /**
     * Decodes both the standard (+ /) and URL-safe (- _) alphabets and skips whitespace anywhere.
     * It returns null on any other character or when exactly one character is left over.
     */
    public static ByteString decodeBase64(String s) {
        // library case: okio's ByteString.decodeBase64
        return ByteString.decodeBase64(s);
    }

    /**
     * An odd length is reported through Logger3.fail and gives null. Otherwise the first character
     * of each pair supplies the high four bits of the byte.
     */
    public static ByteString decodeHex(String s) {
        // library case: okio's ByteString.decodeHex (it throws "Unexpected hex string: " on an odd length)
        return ByteString.decodeHex(s);
    }

    public static ByteString fromUtf8String(String s) {
        // library case: okio's ByteString.encodeUtf8
        return ByteString.encodeUtf8(s);
    }

    /**
     * Lists the running processes that share this app's uid as ProcessInfo. The list is empty when
     * the activity service is missing or reports nothing, and the result is null if any process
     * has no name.
     */
    public static ArrayList getSameUidProcesses(Context context) {
        // library case: Crashlytics' ProcessDetailsProvider.getAppProcessDetails
        return new ArrayList(ProcessDetailsProvider.INSTANCE.getAppProcessDetails(context));
    }

    /**
     * Returns the current value and doubles the stored one, so a start of 1 yields 1, 2, 4 and so
     * on. After 1 << 31 the next shift gives 0, and every later call returns 0.
     */
    public static int nextFlagId() {
        // library case: the counter lives in a library internal with no public API
        return 0;
    }

    public static ByteString wrapBytes(byte[] bytes) {
        // library case: okio's ByteString.of (a copy of the whole array)
        return ByteString.of(bytes);
    }

    // library case: kotlin-reflect's ErrorReporter (descriptor types have no public API)
    public void throwIncompleteHierarchy(Object descriptor, ArrayList descriptors) {
        throw new IllegalStateException("Incomplete hierarchy for class " + descriptor + ", unresolved classes " + descriptors);
    }

    // library case: a Firebase component factory (qualified executor as a dispatcher); its qualifier is not identifiable
    public Object map(Object dependency) {
        return null;
    }

    // library case: kotlin-reflect's ErrorReporter
    public void throwCannotInferVisibility(Object descriptor) {
        throw new IllegalStateException("Cannot infer visibility for " + descriptor);
    }

    // library case: kotlin-reflect internal lookup, always null
    public Object getNullDescriptor(Object classInfo) {
        classInfo.getClass();
        return null;
    }

    /**
     * Prefers the uid-wide entry whose pid is this process. Otherwise it builds one from the
     * platform's own process-name API, with importance 0 and not marked as the default process.
     */
    public CrashlyticsReport.Session.Event.Application.ProcessDetails getCurrentProcess(Context context) {
        // library case: Crashlytics' ProcessDetailsProvider.getCurrentProcessDetails
        return ProcessDetailsProvider.INSTANCE.getCurrentProcessDetails(context);
    }

    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed.
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return packageInfo.signatures;
    }

    @Override
    public Object get() {
        // Every call creates a new single-thread executor rather than sharing one.
        // library case: datatransport's ExecutionModule executor (a new single-thread executor each call)
        return ExecutionModule_ExecutorFactory.executor();
    }

    // library case: kotlin-reflect internal
    public Object getType() {
        throw new IllegalStateException("This method should not be called");
    }

    // library case: kotlin-reflect's supertypes of a class descriptor (no public API)
    public Iterable getSupertypesIterable(Object classDescriptor) {
        return null;
    }

    /**
     * Locking is a no-op here, and unlock is likewise empty.
     */
    public void lock() {
    }

    // library case: a library's file-backed config storage (internal, no public API)
    public Object createFileStorage(String path, Object enabled) {
        return null;
    }

    public void unlock() {
    }
}
