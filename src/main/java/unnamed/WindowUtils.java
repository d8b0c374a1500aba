/*
 * Groups unrelated static helpers: string concatenation, small integer checks, a billing result
 * builder, window and preference setters, logging, and resource release. The two close methods
 * share one dispatch on runtime type. AutoCloseable is tried first, then executor shutdown, then
 * Android objects that are recycled or released, and anything else goes to
 * Errors2.illegalArgument. closeAny runs the same steps for any Object and rethrows any throwable
 * without a checked exception declaration.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.view.Window;

import androidx.media3.common.util.Log;

import com.android.billingclient.api.BillingResult;
import com.solnezo.launcher.ai.model.ArgumentValue;

import kotlin.jvm.internal.ReflectionFactory;
import kotlinx.serialization.json.JsonElement;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class WindowUtils {
    /**
     * Holds 1 to 17 in order; copyOfPrefix returns the first count of these values.
     */
    public static final int[] ids = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};

    public static int decrement(int value) {
        // Zero is rejected by throw null, which raises a NullPointerException; otherwise, for
        // example, 5 gives 4.
        if (value != 0) {
            return value - 1;
        }
        throw null;
    }

    public static String describeKind(int kind) {
        // Maps 1 to DECLARATION, 2 to FAKE_OVERRIDE, 3 to DELEGATION and 4 to SYNTHESIZED, and any
        // other value to the string "null".
        if (kind != 1) {
            if (kind != 2) {
                return kind != 3 ? kind != 4 ? "null" : "SYNTHESIZED" : "DELEGATION";
            }
            return "FAKE_OVERRIDE";
        }
        return "DECLARATION";
    }

    public static int[] copyOfPrefix(int count) {
        int[] result = new int[count];
        // count must be 0 to 17. A negative count fails when the array is created, and a count
        // above 17 fails in arraycopy; 3 gives {1, 2, 3}.
        System.arraycopy(ids, 0, result, 0, count);
        return result;
    }

    public static boolean intEquals(int a, int b) {
        // As in decrement, a zero first argument throws NullPointerException instead of returning
        // a comparison.
        if (a != 0) {
            return a == b;
        }
        throw null;
    }

    public static int combineHash(int result, int multiplier, boolean flag) {
        // Boolean.hashCode is 1231 for true and 1237 for false, so (0, 31, true) gives 1231 * 31 =
        // 38161.
        return (result + Boolean.hashCode(flag)) * multiplier;
    }

    public static BillingResult buildBillingResult(int responseCode, String debugMessage) {
        BillingResult.Builder builderNewBuilder = BillingResult.newBuilder();
        builderNewBuilder.setResponseCode(responseCode);
        builderNewBuilder.setDebugMessage(debugMessage);
        return builderNewBuilder.build();
    }

    public static ClassCastException castFailure(Iterator<?> it) {
        // Consumes one element and throws NoSuchElementException if none is left, or
        // NullPointerException if the element is null. The exception is returned, not thrown, so
        // the caller throws it.
        it.next().getClass();
        return new ClassCastException();
    }

    public static String joinWithInts(int x, int y, String prefix, String suffix) {
        // For example, (3, 4, "a", "b") gives "a3b4".
        return new StringBuilder(prefix).append(x).append(suffix).append(y).toString();
    }

    public static String concatIntString(int x, String prefix, String suffix) {
        return new StringBuilder(prefix).append(x).append(suffix).toString();
    }

    public static String concatLongString(long x, String prefix, String suffix) {
        return new StringBuilder(prefix).append(x).append(suffix).toString();
    }

    public static String concatWithObject(String prefix, Object object, String suffix) {
        return new StringBuilder(prefix).append(object).append(suffix).toString();
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concat4(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String appendIntChar(StringBuilder builder, int value, char c) {
        // Changes the caller's builder and returns its whole content, not just the appended part.
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder buildLongString(long x, String prefix, String suffix) {
        // Returns the builder itself so the caller can keep appending.
        return new StringBuilder(prefix).append(x).append(suffix);
    }

    public static StringBuilder buildObjectString(String prefix, Object object, String suffix) {
        return new StringBuilder(prefix).append(object).append(suffix);
    }

    public static StringBuilder buildString3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static Map singletonArgMap(String value, String key, String paramName) {
        // value is only checked for null. paramName becomes the single map key, and key becomes
        // the wrapped string value.
        value.getClass();
        Map singletonMap = Collections.singletonMap(paramName, new ArgumentValue.StringValue(key));
        singletonMap.getClass();
        return singletonMap;
    }

    public static void setWindowBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void logWarning(int code, String message, String tag) {
        // The code is appended right after the message with no separator, so "failed: " and 3 log
        // "failed: 3".
        Log.w(tag, new StringBuilder(message).append(code).toString());
    }

    public static void putTwoEntries(int value, HashMap map, String key1, int value2, String key2) {
        // Existing values for either key are replaced; if key1 equals key2, only value2 remains.
        map.put(key1, Integer.valueOf(value));
        map.put(key2, Integer.valueOf(value2));
    }

    public static void appendClassNames(ReflectionFactory registry, Class type, StringBuilder builder, String separator, JsonElement jsonElement) {
        // Writes the Kotlin simple name of type, the separator, then the simple name of the
        // element's runtime class.
        builder.append(registry.getOrCreateKotlinClass(type).getSimpleName());
        builder.append(separator);
        builder.append(registry.getOrCreateKotlinClass(jsonElement.getClass()).getSimpleName());
    }

    public static void putStringPref(SharedPreferences prefs, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        prefs.edit().putString(key, value).apply();
    }

    public static void applyBlurBehind(Window window, int flags, int radius) {
        window.addFlags(flags);
        // setBlurBehindRadius exists from Android API level 31.
        window.getAttributes().setBlurBehindRadius(radius);
    }

    public static void closeResource(AutoCloseable resource) throws Exception {
        // The parameter is already typed AutoCloseable, so every non-null resource takes this
        // branch, and null falls through to the final else.
        if (resource instanceof AutoCloseable) {
            resource.close();
            return;
        }
        if (resource instanceof ExecutorService) {
            ExecutorService executor = (ExecutorService) resource;
            // The common pool is never shut down, and an executor that has already terminated is
            // left as is.
            if (executor != ForkJoinPool.commonPool() && !executor.isTerminated()) {
                executor.shutdown();
                boolean interrupted = false;
                boolean my_terminated = false;
                while (!my_terminated) {
                    try {
                        // Waits in one-day steps until termination. The first interrupt switches
                        // to shutdownNow and later ones are ignored, and the interrupt flag is
                        // restored before returning.
                        my_terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e2) {
                        if (!interrupted) {
                            interrupted = true;
                            executor.shutdownNow();
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                    return;
                }
                return;
            }
            return;
        }
        if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
        } else {
            Errors2.illegalArgument();
        }
    }

    public static void closeAny(Object resource) {
        try {
            // The same dispatch as closeResource, but for any Object. AutoCloseable is tested
            // first, so a type that implements it is closed instead of shut down, recycled or
            // released.
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
                return;
            }
            if (resource instanceof ExecutorService) {
                ExecutorService executor = (ExecutorService) resource;
                if (executor != ForkJoinPool.commonPool() && !executor.isTerminated()) {
                    executor.shutdown();
                    boolean interrupted = false;
                    boolean my_terminated = false;
                    while (!my_terminated) {
                        try {
                            my_terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e2) {
                            if (!interrupted) {
                                interrupted = true;
                                executor.shutdownNow();
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    return;
                }
                return;
            }
            // These Android objects are freed with their own recycle or release calls.
            if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
            } else if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
            } else if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
            } else {
                Errors2.illegalArgument();
            }
        } catch (Throwable th) {
            // Any throwable, including a checked exception from close, is rethrown as is, without
            // wrapping.
            throw rethrowUnchecked(th);
        }
    }

    public static void sendLocalBroadcast(String action, ActivityHolder activityHolder) {
        // The intent carries only the action, with no extras or target.
        activityHolder.sendBroadcast(new Intent(action));
    }

    public static void logWarningPair(String prefix, String value, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(value).toString());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable is
        // thrown; the RuntimeException return type lets callers write throw at the call site.
        throw (T) th;
    }
}
