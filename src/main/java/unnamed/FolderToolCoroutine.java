/*
 * Runs one of two folder tools as a suspendable body, chosen by mode: 0 creates a folder and any
 * other value deletes one. Both use the LauncherPrefs and Context held by the AppContainer2 tools
 * object. Creation normalises the name, creates the folder, puts its id at the front of the
 * comma-separated custom_app_order preference, broadcasts SETTINGS_UPDATED and reports success.
 * Deletion looks the folder up by name, deletes it by id and broadcasts the same intent. Each path
 * returns a ToolResult, and a missing folder or any thrown Exception becomes a failure result with
 * a localised message.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.solnezo.launcher.FolderData;
import com.solnezo.launcher.R;
import com.solnezo.launcher.ai.model.ToolResult;

import java.util.ArrayList;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class FolderToolCoroutine extends aa3 implements SuspendFunction2 {

    public final byte mode;
    public final AppContainer2 tools;
    public final String folderName;

    public FolderToolCoroutine(byte mode, AppContainer2 tools, Continuation completion, String folderName) {
        super(2, completion);
        this.mode = mode;
        this.tools = tools;
        this.folderName = folderName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Any mode other than 0 is rebuilt as 1, so a fresh instance takes the same branch in
        // invokeSuspend.
        switch (mode) {
            case 0:
                return new FolderToolCoroutine((byte) 0, tools, completion, folderName);
            default:
                return new FolderToolCoroutine((byte) 1, tools, completion, folderName);
        }
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Both branches build a fresh instance bound to the given continuation and run its body
        // with Unit.INSTANCE as the resumed result.
        switch (mode) {
            case 0:
                return ((FolderToolCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                        .invokeSuspend(Unit.INSTANCE);
            default:
                return ((FolderToolCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                        .invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0:
                {
                    Context context = (Context) tools.appContext;
                    // The incoming result goes through ResultUtils.throwOnFailure before any
                    // folder work starts.
                    ResultUtils.throwOnFailure(result);

                    try {
                        String finalName = AppContainer2.normalizeName(folderName);
                        LauncherPrefs launcherPrefs = (LauncherPrefs) tools.launcherPrefs;

                        // The id returned here, not the name, is what goes into the order list.
                        String folderId = launcherPrefs.createFolder(finalName, "");

                        SharedPreferences prefs = context.getSharedPreferences("solnezo_prefs", 0);
                        String rawOrder = prefs.getString("custom_app_order", "");
                        // A missing or null preference becomes an empty string.
                        String currentOrder = rawOrder != null ? rawOrder : "";
                        Iterable parts = p83.h1(currentOrder, new String[]{","}, 0, 6);
                        ArrayList filtered = new ArrayList();
                        for (Object o : parts) {
                            String s = (String) o;
                            // Empty parts are dropped, so no blank entries reach the saved order.
                            if (s.length() > 0) {
                                filtered.add(o);
                            }
                        }
                        ArrayList orderList = new ArrayList(filtered);
                        // Index 0 puts the new folder first: parts [a, b] become [folderId, a, b],
                        // which are then joined with "," and saved.
                        orderList.add(0, folderId);

                        String newOrderString = CollectionUtilsKt.joinToString(orderList, ",", null,
                                null, null, 62);
                        // apply() updates the preferences in memory at once and writes to disk
                        // asynchronously, so the broadcast below already sees the new order.
                        prefs.edit().putString("custom_app_order", newOrderString).apply();

                        ActivityHolder.getInstance(context)
                                .sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));

                        String msg = context.getString(R.string.ai_folder_created, finalName);
                        return new ToolResult(true, msg, null);
                    } catch (Exception e) {
                        String errMsg = context.getString(R.string.ai_folder_create_error);
                        return new ToolResult(false, errMsg, null);
                    }
                }
            default:
                {
                    LauncherPrefs launcherPrefs = (LauncherPrefs) tools.launcherPrefs;
                    Context context = (Context) tools.appContext;
                    ResultUtils.throwOnFailure(result);

                    try {
                        Iterable folders = launcherPrefs.loadFolders();
                        FolderData targetFolder = null;
                        for (Object folder : folders) {
                            FolderData fd = (FolderData) folder;
                            // The first folder whose name passes StringUtilsKt.equalsNullable
                            // against folderName, with true as the third argument, is chosen; any
                            // later matches are ignored.
                            if (StringUtilsKt.equalsNullable(fd.getName(), folderName, true)) {
                                targetFolder = fd;
                                break;
                            }
                        }

                        FolderData folder = targetFolder;
                        // With no match, a failure is returned and nothing is deleted or
                        // broadcast.
                        if (folder == null) {
                            String notFoundMsg = context.getString(R.string.ai_folder_not_found, folderName);
                            return new ToolResult(false, notFoundMsg, null);
                        }

                        launcherPrefs.deleteFolder(folder.getId());

                        ActivityHolder.getInstance(context)
                                .sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));

                        String deletedMsg = context.getString(R.string.ai_folder_deleted, folderName);
                        return new ToolResult(true, deletedMsg, null);
                    } catch (Exception e) {
                        String errMsg = context.getString(R.string.ai_folder_delete_error);
                        return new ToolResult(false, errMsg, null);
                    }
                }
        }
    }
}
