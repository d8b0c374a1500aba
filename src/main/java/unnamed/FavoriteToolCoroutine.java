/*
 * Implements the add-favorite (kind 0) and remove-favorite (any other kind) tool actions as one
 * suspend lambda class. Both first resolve the given name. A value containing a dot or starting
 * with "folder_" is used as it is. Otherwise an app match from DynamicAppMatcher is tried, then a
 * folder id from FolderRegistry, and if neither is found the raw name is kept. Each action then
 * checks the favorites set, calls toggleFavorite, broadcasts SETTINGS_UPDATED when the state
 * changed, and returns a ToolResult with a localized message. Any exception inside the work
 * becomes a failure result instead of escaping.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.content.Intent;

import com.solnezo.launcher.FolderData;
import com.solnezo.launcher.R;
import com.solnezo.launcher.ai.model.DynamicAppMatchResult;
import com.solnezo.launcher.ai.model.ToolResult;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class FavoriteToolCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final byte kind;
    public final String packageName;
    /**
     * Container from which launcherPrefs and appContext are read and cast on each run.
     */
    public final AppContainer2 context;

    public FavoriteToolCoroutine(byte kind, AppContainer2 container2, Continuation continuation, String str) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuation);
        this.kind = kind;
        this.packageName = str;
        this.context = container2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new FavoriteToolCoroutine((byte) 0, this.context, continuation, this.packageName);
            default:
                return new FavoriteToolCoroutine((byte) 1, this.context, continuation, this.packageName);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The two branches behave the same: create a fresh instance and run its body at
                // once with Unit.
                return ((FavoriteToolCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FavoriteToolCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ToolResult toolResult;
        switch (this.kind) {
            case 0:
                LauncherPrefs launcherPrefs = (LauncherPrefs) this.context.launcherPrefs;
                Context context = (Context) this.context.appContext;
                // This call sits before the try, so a failure result passed in is thrown rather
                // than turned into a ToolResult.
                ResultUtils.throwOnFailure(obj);
                try {
                    String str = this.packageName;
                    // For example, "com.example.app" has a dot and "folder_7" has the prefix, so
                    // both skip lookup. "Camera" goes to the matcher, and if neither the matcher
                    // nor the folder registry finds anything, "Camera" itself is used.
                    if (!StringUtils.contains(str, ".", false) && !StringUtilsKt.startsWithPrefix(str, "folder_", false)) {
                        DynamicAppMatcher dynamicAppMatcher = DynamicAppMatcher.INSTANCE;
                        DynamicAppMatchResult match = DynamicAppMatcher.match(this.packageName);
                        if (match != null) {
                            str = match.getApp().getPackageName();
                        } else {
                            // Folders are consulted only when no app matched; a folder whose id is
                            // null leaves the raw name.
                            FolderData findFolder = FolderRegistry.findFolder(this.packageName);
                            if (findFolder != null) {
                                String id = findFolder.getId();
                                if (id != null) {
                                    str = id;
                                }
                            }
                        }
                    }
                    str.getClass();
                    // Something already a favorite counts as success and is not toggled, so
                    // repeating the add changes nothing.
                    if (launcherPrefs.getFavorites().contains(str)) {
                        return new ToolResult(true, context.getString(R.string.ai_success_fav_already), null);
                    }
                    // The return value is read as whether the item is a favorite after the toggle:
                    // true here counts as added, while in the removal branch false counts as
                    // removed.
                    boolean toggleFavorite = launcherPrefs.toggleFavorite(str);
                    if (toggleFavorite) {
                        // The broadcast goes out only when the favorites actually changed.
                        ActivityHolder.getInstance(context).sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
                        return new ToolResult(true, context.getString(R.string.ai_success_fav_add), null);
                    }
                    return new ToolResult(false, context.getString(R.string.ai_error_fav_fail), null);
                } catch (Exception e) {
                    return new ToolResult(false, context.getString(R.string.ai_error_fav_fail), null);
                }
            default:
                LauncherPrefs launcherPrefs2 = (LauncherPrefs) this.context.launcherPrefs;
                Context context2 = (Context) this.context.appContext;
                ResultUtils.throwOnFailure(obj);
                try {
                    String str2 = this.packageName;
                    if (!StringUtils.contains(str2, ".", false) && !StringUtilsKt.startsWithPrefix(str2, "folder_", false)) {
                        DynamicAppMatcher dynamicAppMatcher2 = DynamicAppMatcher.INSTANCE;
                        DynamicAppMatchResult match2 = DynamicAppMatcher.match(this.packageName);
                        if (match2 != null) {
                            str2 = match2.getApp().getPackageName();
                        } else {
                            FolderData findFolder2 = FolderRegistry.findFolder(this.packageName);
                            if (findFolder2 != null) {
                                String id2 = findFolder2.getId();
                                if (id2 != null) {
                                    str2 = id2;
                                }
                            }
                        }
                    }
                    str2.getClass();
                    // Removing something that is not a favorite is reported as success, and the
                    // toggle is never called.
                    if (!launcherPrefs2.getFavorites().contains(str2)) {
                        toolResult = new ToolResult(true, context2.getString(R.string.ai_success_fav_not_in), null);
                    } else {
                        boolean toggleFavorite2 = launcherPrefs2.toggleFavorite(str2);
                        if (!toggleFavorite2) {
                            ActivityHolder.getInstance(context2).sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
                            toolResult = new ToolResult(true, context2.getString(R.string.ai_success_fav_remove), null);
                        } else {
                            // The item is still a favorite after the toggle, so the removal is
                            // reported as failed and no broadcast is sent.
                            toolResult = new ToolResult(false, context2.getString(R.string.ai_error_fav_fail), null);
                        }
                    }
                    return toolResult;
                } catch (Exception e2) {
                    return new ToolResult(false, context2.getString(R.string.ai_error_fav_fail), null);
                }
        }
    }
}
