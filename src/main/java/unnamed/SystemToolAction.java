/*
 * Runs one of four assistant tool actions as a coroutine body, picked by the mode byte: 0 kills
 * background processes of other apps, 1 broadcasts a standby request, 2 clears stored usage and
 * learning data, and any other value toggles the statistics display flags. create copies holder
 * and mode into a new instance bound to the given continuation, and invoke runs that instance's
 * invokeSuspend at once. No branch suspends, so the ToolResult, a success flag plus a localized
 * message, comes back directly. The holder supplies the Context in third, SharedPreferences in
 * first and a callback in second.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.solnezo.launcher.R;
import com.solnezo.launcher.ai.model.ToolResult;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SystemToolAction extends SuspendLambda implements SuspendFunction2 {

    /**
     * Values 0 to 2 each select their own branch; every other value takes the stats toggle.
     */
    public final byte mode;
    public final SystemToolHolder holder;
    public SystemToolAction(SystemToolHolder holder, Continuation continuation, byte mode) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                return new SystemToolAction(this.holder, continuation, (byte) 0);
            case 1:
                return new SystemToolAction(this.holder, continuation, (byte) 1);
            case 2:
                return new SystemToolAction(this.holder, continuation, (byte) 2);
            default:
                return new SystemToolAction(this.holder, continuation, (byte) 3);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (mode) {
            case 0:
                // The scope cast only checks the type; the body is started with Unit as its resume
                // value.
                return ((SystemToolAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SystemToolAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SystemToolAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SystemToolAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object state) {
        Object toolResult;
        switch (mode) {
            case 0: {
                Context context = (Context) holder.third;
                ResultUtils.throwOnFailure(state);
                try {
                    // Any exception from the service lookup, the cast or the process calls ends in
                    // a failed ToolResult with the RAM error text.
                    Object systemService = context.getSystemService("activity");
                    ActivityManager activityManager = (ActivityManager) systemService;
                    activityManager.getMemoryInfo(new ActivityManager.MemoryInfo());
                    System.gc();
                    System.runFinalization();
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    // A null process list skips the loop but still reports success.
                    if (runningAppProcesses != null) {
                        String packageName = context.getPackageName();
                        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                            // The app's own process and names starting with system are left alone;
                            // each other listed process goes to killBackgroundProcesses.
                            if (!CollectionUtils.areEqual(runningAppProcessInfo.processName, packageName)) {
                                String processName = runningAppProcessInfo.processName;
                                if (!StringUtils.startsWith(processName, "system", false)) {
                                    activityManager.killBackgroundProcesses(runningAppProcessInfo.processName);
                                }
                            }
                        }
                    }
                    // Reached only when nothing above threw, so a failure skips this broadcast.
                    context.sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
                    String message = context.getString(R.string.ai_success_ram);
                    toolResult = new ToolResult(true, message, null);
                } catch (Exception unused) {
                    String message = context.getString(R.string.ai_error_ram_fail);
                    toolResult = new ToolResult(false, message, null);
                }
                return toolResult;
            }
            case 1: {
                ResultUtils.throwOnFailure(state);
                Context context = (Context) holder.third;
                // There is no try block here: an exception from sending propagates out of the
                // coroutine instead of becoming a failed ToolResult.
                context.sendBroadcast(new Intent("com.solnezo.launcher.ACTION_ENTER_STANDBY"));
                String message = context.getString(R.string.ai_success_generic);
                return new ToolResult(true, message, null);
            }
            case 2: {
                Context context = (Context) holder.third;
                ResultUtils.throwOnFailure(state);
                try {
                    // clear().apply() empties the preferences in memory at once and writes the
                    // change to disk asynchronously.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("solnezo_usage_stats", 0);
                    sharedPreferences.edit().clear().apply();
                    context.getSharedPreferences("reasoning_learning", 0).edit().clear().apply();
                    // These preference holders may be null; then only the in-memory collections
                    // are cleared.
                    LauncherPrefs launcherPrefs = UsageStatsStore.prefs;
                    if (launcherPrefs != null) {
                        launcherPrefs.prefs.edit().clear().apply();
                    }
                    UsageStatsStore.usageStats.clear();
                    UsageStatsStore.recentApps.clear();
                    DialogUtils.cache = null;
                    LearningStore.boosts.clear();
                    LauncherPrefs learningPrefs = LearningStore.launcherPrefs;
                    if (learningPrefs != null) {
                        learningPrefs.prefs.edit().clear().apply();
                    }
                    String message = context.getString(R.string.ai_success_generic);
                    toolResult = new ToolResult(true, message, null);
                } catch (Exception unused) {
                    String message = context.getString(R.string.ai_error_action_failed);
                    toolResult = new ToolResult(false, message, null);
                }
                return toolResult;
            }
            default: {
                SharedPreferences prefs = (SharedPreferences) holder.first;
                Context context = (Context) holder.third;
                ResultUtils.throwOnFailure(state);
                try {
                    // A missing key reads as false, so the first toggle turns stats on; all three
                    // flags take the inverse of show_system_stats, so they realign even if they
                    // differed, e.g. false/true/false all become true.
                    boolean wasShown = prefs.getBoolean("show_system_stats", false);
                    boolean show = !wasShown;
                    android.content.SharedPreferences.Editor editor = prefs.edit().putBoolean("show_system_stats", show).putBoolean("show_ping_stats", show).putBoolean("show_traffic_stats", show);
                    // The force flag is only ever set to true here; switching off leaves it as it
                    // was.
                    if (!wasShown) {
                        editor.putBoolean("_force_widget_view", true);
                    }
                    // Applied before the holder's callback and the broadcast run, so both see the
                    // new values in memory.
                    editor.apply();
                    ((Function0) holder.second).invoke();
                    context.sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
                    String message = context.getString(R.string.ai_success_generic);
                    toolResult = new ToolResult(true, message, null);
                } catch (Exception unused) {
                    String message = context.getString(R.string.ai_error_action_failed);
                    // This failure result carries 500 as its third value, where the other results
                    // pass null.
                    return new ToolResult(false, message, 500);
                }
                return toolResult;
            }
        }
    }
}
