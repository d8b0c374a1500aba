package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlatformUtils implements CoroutineScopeProvider, NeighborProvider, ResultMapper, ErrorReporter, StorageLock, DescriptorLookup, FileStorageFactory, TypedElement, Provider2 {

    public static final EmptyMatches INSTANCE_A = new EmptyMatches();
    public static final PlatformUtils INSTANCE_B = new PlatformUtils();
    public static final PlatformUtils INSTANCE_C = new PlatformUtils();
    public static final PlatformUtils INSTANCE_D = new PlatformUtils();
    public static final PlatformUtils INSTANCE_E = new PlatformUtils();
    public static final PlatformUtils INSTANCE_F = new PlatformUtils();
    public static final PlatformUtils INSTANCE_G = new PlatformUtils();
    public static final PlatformUtils INSTANCE_H = new PlatformUtils();
    public static final PlatformUtils INSTANCE_I = new PlatformUtils();
    public static final Query packageViewDescriptorFactoryTag = new Query("PackageViewDescriptorFactory", (byte) 2);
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
        int length;
        byte[] result;
        s.getClass();
        byte[] lookup = Base64Table.table;
        int charCount = 0;
        length = s.length();
        // Trailing '=' padding and whitespace are trimmed first, so they never count toward the
        // output size.
        while (length > 0) {
            char c = s.charAt(length - 1);
            if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                break;
            }
            length--;
        }
        // This is an upper bound on the output size, computed in long so length * 6 cannot
        // overflow. For example, 6 significant characters give 6*6/8 = 4 bytes.
        int outCount = (int) ((long) length * 6 / 8);
        byte[] out = new byte[outCount];
        int outPos = 0;
        int inCount = 0;
        int word = 0;
        while (inCount < length) {
            char c = s.charAt(inCount);
            int bits;
            if ('A' <= c && c < '[') {
                bits = c - 65;
            } else if ('a' <= c && c < '{') {
                bits = c - 97 + 26;
            } else if ('0' <= c && c < ':') {
                bits = c - 48 + 52;
            } else if (c == '+' || c == '-') {
                bits = 62;
            } else if (c == '/' || c == '_') {
                bits = 63;
            } else {
                if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    ++inCount;
                    continue;
                }
                return null;
            }
            // Each character adds 6 bits. After every 4th character the low 24 bits hold 3
            // complete bytes, and older bits are either shifted out or dropped by the byte casts.
            word = (word << 6) | bits;
            ++charCount;
            if (charCount % 4 == 0) {
                out[outPos++] = (byte) (word >> 16);
                out[outPos++] = (byte) (word >> 8);
                out[outPos++] = (byte) word;
            }
            ++inCount;
        }
        switch (charCount % 4) {
            case 2:
                // Two leftover characters carry 12 bits; their top 8 bits form one byte.
                out[outPos++] = (byte) ((word << 12) >> 16);
                break;
            case 3:
                // Three leftover characters carry 18 bits. Shifting them by 6 aligns them to 24
                // bits, of which the top 16 form two bytes.
                int k = word << 6;
                out[outPos++] = (byte) (k >> 16);
                out[outPos++] = (byte) (k >> 8);
                break;
            case 1:
                // a single leftover character cannot encode a byte
                return null;
            default:
                break;
        }
        // Whitespace inside the input makes the size estimate too large, so the array is shrunk to
        // the bytes actually written.
        if (outPos == out.length) {
            result = out;
        } else {
            result = Arrays.copyOf(out, outPos);
        }

        return new ByteString(result);
    }

    /**
     * An odd length is reported through Logger3.fail and gives null. Otherwise the first character
     * of each pair supplies the high four bits of the byte.
     */
    public static ByteString decodeHex(String s) {
        int length;
        if (s.length() % 2 != 0) {
            Logger3.fail("Unexpected hex string: ".concat(s));
            return null;
        }
        byte[] result = new byte[length = s.length() / 2];
        for (int i = 0; i < length; ++i) {
            int d1 = HexUtils.digitValue(s.charAt(i * 2)) << 4;
            int d2 = HexUtils.digitValue(s.charAt(i * 2 + 1));
            result[i] = (byte) (d1 + d2);
        }
        return new ByteString(result);
    }

    public static ByteString fromUtf8String(String s) {
        s.getClass();
        byte[] bytes = s.getBytes(Charsets.UTF_8);
        ByteString str = new ByteString(bytes);

        // The source string is kept on the result alongside its UTF-8 bytes.
        str.utf8String = s;

        return str;
    }

    /**
     * Lists the running processes that share this app's uid as ProcessInfo. The list is empty when
     * the activity service is missing or reports nothing, and the result is null if any process
     * has no name.
     */
    public static ArrayList getSameUidProcesses(Context context) {
        context.getClass();
        int uid = context.getApplicationInfo().uid;
        String appName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager;
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        } else {
            activityManager = null;
        }
        List runningProcesses;
        if (activityManager == null || (runningProcesses = activityManager.getRunningAppProcesses()) == null) {
            runningProcesses = EmptyList.INSTANCE;
        }
        ArrayList list = CollectionUtils.toArrayList(runningProcesses);

        ArrayList tempList = new ArrayList();
        for (Object obj : list) {
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) obj;
            if (processInfo.uid == uid) {
                tempList.add(obj);
            }
        }
        ArrayList newList = new ArrayList(CollectionUtils2.capacityOf(10, tempList));

        for (Object item : tempList) {
            ActivityManager.RunningAppProcessInfo process = (ActivityManager.RunningAppProcessInfo) item;

            ProcessInfoBuilder builder = new ProcessInfoBuilder();
            String name = process.processName;
            if (name != null) {
                builder.processName = name;
                builder.pid = process.pid;
                // Bits 1, 2 and 4 of presentFlags are set as pid, importance and defaultProcess
                // are filled in.
                byte presentFlags = (byte) (builder.presentFlags | 1);
                builder.importance = process.importance;
                builder.presentFlags = (byte) (presentFlags | 2);
                builder.defaultProcess = ListUtils.isSameName(name, appName);
                builder.presentFlags |= 4;
                ProcessInfo info = builder.build();
                newList.add(info);
            } else {
                Logger2.fail("Null processName");
                return null;
            }
        }

        return newList;
    }

    /**
     * Returns the current value and doubles the stored one, so a start of 1 yields 1, 2, 4 and so
     * on. After 1 << 31 the next shift gives 0, and every later call returns 0.
     */
    public static int nextFlagId() {
        int current = IdGenerator.nextId;
        int updated = current << 1;
        IdGenerator.nextId = updated;
        return current;
    }

    public static ByteString wrapBytes(byte[] bytes) {
        ByteString str = ByteString.EMPTY;
        int l = bytes.length;
        // The bounds check covers the whole array, from offset 0 to its full length.
        Preconditions.checkOffsetAndCount(bytes.length, 0L, l);

        ByteString newStr = new ByteString(ArrayUtils.copyRange(0, l, bytes));
        return newStr;
    }

    @Override
    public void throwIncompleteHierarchy(DeserializedMember descriptor, ArrayList descriptors) {
        throw new IllegalStateException("Incomplete hierarchy for class " + descriptor.getName() + ", unresolved classes " + descriptors);
    }

    @Override
    public Object map(ModelCache dependency) {
        Object dispatcher = dependency.getInstance(new ServiceKey(ExecutorQualifier.class, Executor.class));
        dispatcher.getClass();
        return new ExecutorAdapter((Executor) dispatcher);
    }

    @Override
    public void throwCannotInferVisibility(Candidate2 descriptor) {
        throw new IllegalStateException("Cannot infer visibility for " + descriptor);
    }

    @Override
    public NodeSource getNullDescriptor(ClassInfo classInfo) {
        classInfo.getClass();
        return null;
    }

    /**
     * Prefers the uid-wide entry whose pid is this process. Otherwise it builds one from the
     * platform's own process-name API, with importance 0 and not marked as the default process.
     */
    public ProcessInfo getCurrentProcess(Context context) {
        context.getClass();
        int pid = android.os.Process.myPid();
        ArrayList processes = getSameUidProcesses(context);
        ProcessInfo match = null;
        for (int i = 0; i < processes.size(); ++i) {
            ProcessInfoImpl processInfoImpl = (ProcessInfoImpl) (ProcessInfo) processes.get(i);
            if (processInfoImpl.pid == pid) {
                match = (ProcessInfo) processes.get(i);
                break;
            }
        }
        if (match == null) {
            String processName;
            int version = android.os.Build.VERSION.SDK_INT;
            // Process.myProcessName exists only from API 33, and Application.getProcessName only
            // from API 28. Older versions fall back to an empty name.
            if (version > 33) {
                processName = android.os.Process.myProcessName();
                processName.getClass();
            } else if (version >= 28) {
                String p = Application.getProcessName();
                if (p == null) {
                    p = "";
                }
                processName = p;
            } else {
                processName = "";
            }

            ProcessInfoBuilder builder = new ProcessInfoBuilder();

            builder.processName = processName;
            builder.pid = pid;

            byte flags = (byte) (builder.presentFlags | 1);

            builder.importance = 0;
            builder.defaultProcess = false;

            // All three presence bits are set even though importance and defaultProcess hold
            // fallback values.
            builder.presentFlags = (byte) ((byte) (flags | 2) | 4);

            ProcessInfo newProcess = builder.build();
            return newProcess;
        }

        return match;
    }

    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed.
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return packageInfo.signatures;
    }

    @Override
    public Object get() {
        // Every call creates a new single-thread executor rather than sharing one.
        return new ExecutorHolder(Executors.newSingleThreadExecutor(), (byte) 1);
    }

    @Override
    public Candidate getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public Iterable getSupertypesIterable(Object classDescriptor) {
        DeserializedMember descriptor = (DeserializedMember) classDescriptor;
        int flags = DescriptorFlags.value;
        Collection supertypes = descriptor.getTypeConstructor().getSupertypes();
        supertypes.getClass();
        CollectionSequence sequence = new CollectionSequence(supertypes, (byte) 1);
        MappedSequence companions = CollectionsUtil.mapSequence(sequence, TypeFunctions.SUPERTYPE_MAPPER);
        return new IterableAdapter(companions, (byte) 2);
    }

    /**
     * Locking is a no-op here, and unlock is likewise empty.
     */
    @Override
    public void lock() {
    }

    @Override
    public ConfigParser createFileStorage(String path, ConfigOptions enabled) {
        File file = new File(path);
        ConfigKey key = ConfigParser.DEFAULT_KEY;

        FileConfigParser fileStorage = new FileConfigParser(file, enabled);
        return fileStorage;
    }

    @Override
    public void unlock() {
    }
}
