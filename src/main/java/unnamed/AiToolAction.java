/*
 * Runs one of four tool actions as a coroutine body and reports the outcome as a ToolResult:
 * adding an app to a named folder, taking an app out of one, renaming a folder, or writing one
 * value into the launcher's shared preferences. The kind byte set by the constructor picks the
 * branch in create, invoke and invokeSuspend, while source, arg and key hold that branch's inputs.
 * invoke builds a fresh copy through create and runs its invokeSuspend at once. The add and remove
 * branches keep the stored favorites and custom app order in step with folder membership, and
 * every successful branch sends a settings-updated broadcast so listeners reload.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.solnezo.launcher.FolderData;
import com.solnezo.launcher.R;
import com.solnezo.launcher.ai.model.ToolResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class AiToolAction extends aa3 implements u21 {
    // 0: add app to folder, 1: remove app from folder, 2: rename folder, 3: update a setting
    public final byte kind;
    /**
     * AppContainer2 for kinds 0 to 2 and NexAiContextBuilder for kind 3; create and invokeSuspend
     * cast it according to kind.
     */
    public final Object source;
    /**
     * For kinds 0 and 1 the app name handed to resolvePackage, for kind 2 the new folder name, and
     * for kind 3 the setting value, whose runtime type picks the preference type.
     */
    public final Object arg;
    /**
     * For kinds 0 to 2 the name of the existing folder to match; for kind 3 the preference key.
     */
    public final String key;

    /**
     * Settings update: kind is fixed at 3, and the value parameter comes before the key.
     */
    public AiToolAction(NexAiContextBuilder nexAiContextBuilder, Object obj, String str, Continuation resumableContinuation) {
        super(2, resumableContinuation);
        this.kind = (byte) 3;
        this.source = nexAiContextBuilder;
        this.arg = obj;
        this.key = str;
    }

    /**
     * Folder actions: the byte picks kind 0, 1 or 2, the second parameter becomes key (the folder
     * that is matched) and the third becomes arg.
     */
    public AiToolAction(AppContainer2 appContainer2, String key, String folderName, Continuation resumableContinuation, byte kind) {
        super(2, resumableContinuation);
        this.kind = kind;
        this.source = appContainer2;
        this.key = key;
        this.arg = folderName;
    }

    /**
     * Returns a new instance with the same kind and inputs, bound to the given continuation; the
     * scope argument is not read. Kinds 0 to 2 go through the folder constructor, and any other
     * kind through the settings constructor, which yields kind 3.
     */
    @Override
    public final Continuation create(Object coroutineScope, Continuation resumableContinuation) {
        byte b = this.kind;
        Object obj = this.arg;
        Object obj2 = this.source;
        switch (b) {
            case 0:
                return new AiToolAction((AppContainer2) obj2, key, (String) obj, resumableContinuation, (byte) 0);
            case 1:
                return new AiToolAction((AppContainer2) obj2, key, (String) obj, resumableContinuation, (byte) 1);
            case 2:
                return new AiToolAction((AppContainer2) obj2, key, (String) obj, resumableContinuation, (byte) 2);
            default:
                return new AiToolAction((NexAiContextBuilder) obj2, obj, key, resumableContinuation);
        }
    }

    /**
     * Casts the arguments to scope and continuation, builds a fresh instance through create and
     * runs its invokeSuspend with Unit; all four branches do the same.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Object unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation resumableContinuation = (Continuation) obj2;
        switch (b) {
            case 0:
                return ((AiToolAction) create(coroutineScope, resumableContinuation)).invokeSuspend(unit);
            case 1:
                return ((AiToolAction) create(coroutineScope, resumableContinuation)).invokeSuspend(unit);
            case 2:
                return ((AiToolAction) create(coroutineScope, resumableContinuation)).invokeSuspend(unit);
            default:
                return ((AiToolAction) create(coroutineScope, resumableContinuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stays null when no folder name matches; each of the three folder branches fills it with
        // its search result.
        FolderData match = null;
        byte b = this.kind;
        // Empty fallback for preference strings read as null; case 0 and the custom-order path of
        // case 1 both reuse it.
        String str = "";
        String str2 = this.key;
        Object obj2 = this.source;
        Object obj3 = this.arg;
        switch (b) {
            case 0:
                String folderName = (String) obj3;
                AppContainer2 appContainer2 = (AppContainer2) obj2;
                LauncherPrefs launcherPrefs = (LauncherPrefs) appContainer2.launcherPrefs;
                Context infixFadeOut = (Context) appContainer2.appContext;
                // ResultUtils.throwOnFailure runs on the resume value before any work; nothing
                // after it suspends, so each branch returns its ToolResult directly.
                ResultUtils.throwOnFailure(obj);
                try {
                    // Linear search: the first folder whose name passes equalsNullable against
                    // key, with true as the third argument, wins, so when names repeat only the
                    // earliest folder is used.
                    Iterator infixFadeOut2 = launcherPrefs.loadFolders().iterator();
                    while (true) {
                        if (!infixFadeOut2.hasNext()) {
                            break;
                        }
                        FolderData folderData = (FolderData) infixFadeOut2.next();
                        if (StringUtilsKt.equalsNullable(folderData.getName(), str2, true)) {
                            match = folderData;
                            break;
                        }
                    }
                    FolderData folderId = match;
                    // A missing folder returns a failure naming key before anything is written.
                    if (folderId == null) {
                        String string = infixFadeOut.getString(R.string.ai_folder_not_found, str2);
                        // getClass() on each message works only as a null check.
                        string.getClass();
                        return new ToolResult(false, string, null);
                    }
                    // arg is resolved to a package name, and a name that cannot be resolved fails
                    // before the folder is changed.
                    String packageName = appContainer2.resolvePackage(folderName);
                    if (packageName == null) {
                        String string2 = infixFadeOut.getString(R.string.ai_app_not_found, folderName);
                        string2.getClass();
                        return new ToolResult(false, string2, null);
                    }
                    // Membership is stored first; the favorites rewrite that follows only changes
                    // where the app appears.
                    launcherPrefs.addAppToFolder(folderId.getId(), packageName);
                    // Mode 0 is Context.MODE_PRIVATE, the same file the other branches read.
                    SharedPreferences sharedPreferences = infixFadeOut.getSharedPreferences("solnezo_prefs", 0);
                    String string3 = sharedPreferences.getString("favorites", "");
                    if (string3 != null) {
                        str = string3;
                    }
                    // Empty pieces returned by p83.h1 are dropped, so a stored empty string gives
                    // an empty list.
                    Iterable split = p83.h1(str, new String[]{","}, 0, 6);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj4 : split) {
                        Object obj5 = obj4;
                        if (((String) obj5).length() > 0) {
                            arrayList.add(obj5);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList(arrayList);
                    // An app that moves into a folder leaves favorites, and if it had been a
                    // favorite the folder id takes the front slot unless it is already listed.
                    // Example: pieces [a, pkg, b] with folder f become [f, a, b]; if pkg was not a
                    // favorite, the list is written back without its empty pieces and otherwise
                    // unchanged.
                    boolean contains = arrayList2.contains(packageName);
                    arrayList2.remove(packageName);
                    if (contains && !arrayList2.contains(folderId.getId())) {
                        arrayList2.add(0, folderId.getId());
                    }
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("favorites", CollectionUtilsKt.join(arrayList2, ",", null, null, null, 62));
                    edit.apply();
                    // Sent after apply(), which updates the in-memory preferences at once, so
                    // receivers that read them see the new favorites.
                    ActivityHolder.getInstance(infixFadeOut).sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
                    // The message names the app from arg, then the folder from key.
                    String string4 = infixFadeOut.getString(R.string.ai_app_added_to_folder, folderName, str2);
                    string4.getClass();
                    return new ToolResult(true, string4, null);
                } catch (Exception e) {
                    String string5 = infixFadeOut.getString(R.string.ai_app_add_error);
                    string5.getClass();
                    return new ToolResult(false, string5, null);
                }
            case 1:
                String folderName2 = (String) obj3;
                AppContainer2 appContainer22 = (AppContainer2) obj2;
                LauncherPrefs launcherPrefs2 = (LauncherPrefs) appContainer22.launcherPrefs;
                Context add = (Context) appContainer22.appContext;
                ResultUtils.throwOnFailure(obj);
                try {
                    ArrayList loadFolders = launcherPrefs2.loadFolders();
                    // match is taken from this copy, and after the package is removed through
                    // getPackageNames() the same copy is handed to saveFolders.
                    ArrayList arrayList3 = new ArrayList(loadFolders);
                    Iterator remove = arrayList3.iterator();
                    while (true) {
                        if (!remove.hasNext()) {
                            break;
                        }
                        FolderData folderData2 = (FolderData) remove.next();
                        if (StringUtilsKt.equalsNullable(folderData2.getName(), str2, true)) {
                            match = folderData2;
                            break;
                        }
                    }
                    FolderData folderId2 = match;
                    if (folderId2 == null) {
                        String string6 = add.getString(R.string.ai_folder_not_found, str2);
                        string6.getClass();
                        return new ToolResult(false, string6, null);
                    }
                    String resolvePackage2 = appContainer22.resolvePackage(folderName2);
                    // The not-in-folder failure covers both a name that resolves to no package and
                    // a package the folder does not list.
                    if (resolvePackage2 != null && folderId2.getPackageNames().contains(resolvePackage2)) {
                        folderId2.getPackageNames().remove(resolvePackage2);
                        launcherPrefs2.saveFolders(arrayList3);
                        SharedPreferences sharedPreferences2 = add.getSharedPreferences("solnezo_prefs", 0);
                        String string7 = sharedPreferences2.getString("favorites", "");
                        Iterable split2 = p83.h1(string7 == null ? "" : string7, new String[]{","}, 0, 6);
                        ArrayList arrayList4 = new ArrayList();
                        for (Object obj6 : split2) {
                            Object obj7 = obj6;
                            if (((String) obj7).length() > 0) {
                                arrayList4.add(obj7);
                            }
                        }
                        ArrayList arrayList5 = new ArrayList(arrayList4);
                        // The app goes back beside its folder: if favorites holds the folder id,
                        // the package is inserted right after it. Example: [x, f, y] with folder f
                        // gives [x, f, pkg, y], while an existing pkg entry is left where it is.
                        if (arrayList5.contains(folderId2.getId())) {
                            int indexOf = arrayList5.indexOf(folderId2.getId());
                            if (!arrayList5.contains(resolvePackage2)) {
                                arrayList5.add(indexOf + 1, resolvePackage2);
                            }
                            SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                            edit2.putString("favorites", CollectionUtilsKt.join(arrayList5, ",", null, null, null, 62));
                            edit2.apply();
                        } else {
                            // Otherwise the same insertion is tried in custom_app_order; str is
                            // still empty here because the case 0 code did not run.
                            String string8 = sharedPreferences2.getString("custom_app_order", "");
                            if (string8 != null) {
                                str = string8;
                            }
                            Iterable split3 = p83.h1(str, new String[]{","}, 0, 6);
                            ArrayList arrayList6 = new ArrayList();
                            for (Object obj8 : split3) {
                                Object obj9 = obj8;
                                if (((String) obj9).length() > 0) {
                                    arrayList6.add(obj9);
                                }
                            }
                            ArrayList arrayList7 = new ArrayList(arrayList6);
                            int indexOf2 = arrayList7.indexOf(folderId2.getId());
                            // If neither list names the folder, the app gets no position back.
                            // Like the favorites branch, the app is inserted only once.
                            if (indexOf2 != -1) {
                                if (!arrayList7.contains(resolvePackage2)) {
                                    arrayList7.add(indexOf2 + 1, resolvePackage2);
                                }
                                SharedPreferences.Editor edit3 = sharedPreferences2.edit();
                                edit3.putString("custom_app_order", CollectionUtilsKt.join(arrayList7, ",", null, null, null, 62));
                                edit3.apply();
                            }
                        }
                        // Sent whether or not a position was restored, once the folder list has
                        // been saved.
                        ActivityHolder.getInstance(add).sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
                        String string9 = add.getString(R.string.ai_app_removed_from_folder, folderName2, str2);
                        string9.getClass();
                        return new ToolResult(true, string9, null);
                    }
                    // Reached when the package is unresolved or absent from the folder; nothing
                    // has been saved by then.
                    String string10 = add.getString(R.string.ai_app_not_in_folder, folderName2);
                    string10.getClass();
                    return new ToolResult(false, string10, null);
                } catch (Exception e2) {
                    String string11 = add.getString(R.string.ai_app_remove_error);
                    string11.getClass();
                    return new ToolResult(false, string11, null);
                }
            case 2:
                AppContainer2 appContainer23 = (AppContainer2) obj2;
                LauncherPrefs launcherPrefs3 = (LauncherPrefs) appContainer23.launcherPrefs;
                Context context = (Context) appContainer23.appContext;
                ResultUtils.throwOnFailure(obj);
                try {
                    Iterator infixFadeOut3 = launcherPrefs3.loadFolders().iterator();
                    while (true) {
                        if (!infixFadeOut3.hasNext()) {
                            break;
                        }
                        FolderData folderData3 = (FolderData) infixFadeOut3.next();
                        if (StringUtilsKt.equalsNullable(folderData3.getName(), str2, true)) {
                            match = folderData3;
                            break;
                        }
                    }
                    FolderData folderId3 = match;
                    if (folderId3 == null) {
                        String string12 = context.getString(R.string.ai_folder_not_found, str2);
                        string12.getClass();
                        return new ToolResult(false, string12, null);
                    }
                    String name = (String) obj3;
                    // The new name in arg goes through AppContainer2.normalizeName, and that
                    // normalized form is both stored and reported, after the old name taken from
                    // key.
                    String normalizeName = AppContainer2.normalizeName(name);
                    launcherPrefs3.renameFolder(folderId3.getId(), normalizeName);
                    ActivityHolder.getInstance(context).sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
                    String string13 = context.getString(R.string.ai_folder_renamed, str2, normalizeName);
                    string13.getClass();
                    return new ToolResult(true, string13, null);
                } catch (Exception e3) {
                    String string14 = context.getString(R.string.ai_folder_rename_error);
                    string14.getClass();
                    return new ToolResult(false, string14, null);
                }
            default:
                // Only the builder's context is used on the settings path.
                Context context2 = ((NexAiContextBuilder) obj2).context;
                ResultUtils.throwOnFailure(obj);
                try {
                    // keys stored as int even when the value arrives as a double
                    List listOf = k20.L(new String[]{"screen_dimming_alpha", "app_icon_size_progress", "app_icon_transparency_progress", "app_icon_corner_radius"});
                    // All puts share one editor, so the value and any companion flag are written
                    // in a single commit.
                    SharedPreferences.Editor edit4 = context2.getSharedPreferences("solnezo_prefs", 0).edit();
                    Object obj10 = this.arg;
                    // The runtime type of arg picks the put method; Integer, Float and Long each
                    // reach their own type through Number.
                    if (obj10 instanceof Boolean) {
                        edit4.putBoolean(str2, ((Boolean) obj10).booleanValue());
                    } else if (obj10 instanceof String) {
                        edit4.putString(str2, (String) obj10);
                    } else if (obj10 instanceof Integer) {
                        edit4.putInt(str2, ((Number) obj10).intValue());
                    } else if (obj10 instanceof Float) {
                        edit4.putFloat(str2, ((Number) obj10).floatValue());
                    } else if (obj10 instanceof Long) {
                        edit4.putLong(str2, ((Number) obj10).longValue());
                    } else if (obj10 instanceof Double) {
                        // A Double for a listed key is truncated toward zero into an int (42.9
                        // becomes 42, -0.5 becomes 0); any other Double is narrowed to float.
                        if (listOf.contains(str2)) {
                            edit4.putInt(str2, (int) ((Number) obj10).doubleValue());
                        } else {
                            edit4.putFloat(str2, (float) ((Number) obj10).doubleValue());
                        }
                    }
                    // When k20.b(arg, Boolean.TRUE) holds and the key is one of the three stats
                    // toggles, _force_widget_view is also set true in the same edit.
                    if (k20.b(this.arg, Boolean.TRUE) && (str2.equals("show_system_stats") || str2.equals("show_ping_stats") || str2.equals("show_traffic_stats"))) {
                        edit4.putBoolean("_force_widget_view", true);
                    }
                    // commit() writes synchronously, so the values are stored before either
                    // broadcast goes out.
                    edit4.commit();
                    Intent intent = new Intent("com.solnezo.launcher.SETTINGS_UPDATED");
                    // setPackage limits the context broadcast below to receivers in this app's own
                    // package.
                    intent.setPackage(context2.getPackageName());
                    // Extras let receivers narrow the refresh: the two dimming keys set
                    // dimming_only, the three icon keys set icon_update_only, and any other key
                    // sends neither.
                    if (str2.equals("screen_dimming_alpha") || str2.equals("screen_dimming_active")) {
                        intent.putExtra("dimming_only", true);
                    } else if (str2.equals("app_icon_size_progress") || str2.equals("app_icon_transparency_progress") || str2.equals("app_icon_corner_radius")) {
                        intent.putExtra("icon_update_only", true);
                    }
                    // The same intent is sent twice, once through the ActivityHolder instance and
                    // once as a context broadcast.
                    ActivityHolder.getInstance(context2).sendBroadcast(intent);
                    context2.sendBroadcast(intent);
                    return new ToolResult(true, context2.getString(R.string.ai_success_generic), null);
                } catch (Exception e4) {
                    // Failures are logged and returned with a generic message and the Integer 500
                    // as ToolResult's third field.
                    Log.e("NexAI", "AndroidSettingsProvider: Ayar güncellenemedi: " + e4.getMessage(), e4);
                    return new ToolResult(false, context2.getString(R.string.ai_error_settings_fail), new Integer(500));
                }
        }
    }
}
