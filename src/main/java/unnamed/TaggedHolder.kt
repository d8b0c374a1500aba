/*
 * Holds one value tagged with a byte kind, and gives each kind its own behaviour through methods
 * that cast that value to the type they expect. The held value can be a launcher activity for the
 * app, folder and PIN dialogs, a settings file, a tar stream, a lock, a ContentInfo or its
 * builder, a task-state flow, a tool dispatcher, an alias dictionary, a menu presenter, a GMS
 * client or a CoordinatorLayout. Each constructor picks the kind and the value, and both stay
 * fixed afterwards. Any changing state lives inside the held object, such as the flow, the atomics
 * or the builder, or on the activity, whose currentDialog, openFolderId and folderRecyclerView
 * fields the dialog methods write. A caller must only call the methods that fit the constructor it
 * used, because every other method fails on its cast.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnezo.launcher.AppInfo
import com.solnezo.launcher.MainActivity
import com.solnezo.launcher.R
import com.solnezo.launcher.ai.model.ToolCommand
import com.solnezo.launcher.ai.model.ToolResult
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import androidx.core.view.ContentInfoCompat
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.datastore.preferences.protobuf.MessageLite
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Implements several callback interfaces at once. Each override reads value as the type it needs,
 * so an instance can only serve the interfaces that match how it was built.
 */
class TaggedHolder : MenuPresenter.Callback, MenuBuilder.Callback, javax.inject.Provider<Any>, BaseGmsClient.ConnectionProgressReportCallbacks,
    OnApplyWindowInsetsListener, MenuItemHoverListener, SuccessContinuation<Any?, Void> {
    /**
     * kind is read back only by toString, onApplyWindowInsets and then, where it selects a branch.
     * value is a JvmField, so Java callers read it directly without a getter.
     */
    val kind: Byte; @JvmField val value: Any?
    constructor(type: Byte) {
        kind = type
        // Only codes 2, 12 and 27 get a live object: a fresh accessibility node provider, an
        // AtomicInteger at zero and a task-state flow. Code 16 and every other code leave value
        // null.
        value = when (type.toInt()) {
            2 -> AccessibilityNodeProviderCompat() // library case: the compat's default node provider
            12 -> AtomicInteger(0)
            16 -> null // library case: an R8-merged library holder with no public counterpart
            // Starts at IdleState, which updateState always lets any new state replace.
            27 -> MutableStateFlow<TaskState>(IdleState)
            else -> {
                // library case: protobuf's composite message-info factory; its types are
                // package-private in protobuf, so nothing public is built.
                null
            }
        }
    }
    /**
     * Kind 21 is the code toString checks. getClip, getFlags, getSource and getWrapped all read
     * this ContentInfo.
     */
    constructor(info: ContentInfo) { kind = 21; value = info }
    /**
     * The caller chooses the kind here. The dialog, lock, tar, alias, presenter and provider
     * methods all rely on this constructor having been given the matching object.
     */
    constructor(target: Any, type: Byte) { kind = type; value = target }
    /**
     * Only target is stored in value, and extra does not reach any field.
     */
    constructor(target: Any, extra: Any?, type: Byte) { kind = type; value = target }
    /**
     * Kind 11 wraps the starting flag in an AtomicBoolean, so it can be flipped atomically later
     * without replacing value.
     */
    constructor(initial: Boolean) { kind = 11; value = AtomicBoolean(initial) }
    /**
     * Kind 20 holds a mutable platform ContentInfo.Builder, and ContentInfo needs API level 31.
     * setLinkUri, setFlags and setExtras change the builder in place, and build() produces the
     * result.
     */
    constructor(clip: ClipData, source: Int) { kind = 20; value = ContentInfo.Builder(clip, source) }
    constructor(client: BaseGmsClient<*>) {
        kind = 13
        // Kotlin already rejects null from Kotlin callers. This check makes a null passed from
        // Java throw before value is assigned.
        Objects.requireNonNull(client)
        value = client
    }
    // library case: protobuf's group writer, on the public CodedOutputStream.
    constructor(output: CodedOutputStream) {
        // Kind 18 keeps the stream that writeGroup writes tags and message bytes into.
        kind = 18
        value = output
    }
    constructor(filesDir: File) {
        kind = 15
        // Building the File does not touch the disk. Whether the file exists is checked only when
        // cachedSettings runs.
        value = File(filesDir, "com.crashlytics.settings.json")
    }
    constructor(dispatcher: ToolDispatcher, clock: com.google.android.datatransport.runtime.time.Clock, styler: DialogUtils) { kind = 3; value = dispatcher }

    /**
     * Returns the settings file parsed as JSON, or null when the file is missing or anything goes
     * wrong while reading or parsing it. For example, an empty file makes JSONObject throw, and
     * the result is null.
     */
    fun cachedSettings(): JSONObject? {
        Log.isLoggable("FirebaseCrashlytics", 3)
        var stream: FileInputStream? = null
        try {
            // The cast sits inside the try block. A holder that does not wrap a File therefore
            // logs the ClassCastException and returns null instead of throwing.
            val file = value as File
            if (!file.exists()) {
                Log.isLoggable("FirebaseCrashlytics", 2)
                return null
            }
            stream = FileInputStream(file)
            // Reads the whole file into one string with Kotlin's default UTF-8 reader before
            // parsing, so the file size bounds the memory used.
            return JSONObject(stream.bufferedReader().readText())
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // Runs after both the normal return and the error return. A close failure is only
            // logged and does not change the value already returned.
            try { stream?.close() } catch (e: IOException) { Log.e("FirebaseCrashlytics", "Error while closing settings cache file.", e) }
        }
    }

    /**
     * Only kind 21, set by the ContentInfo constructor, prints the wrapped info. Every other kind
     * falls back to Object's class-and-hash text.
     */
    override fun toString(): String { return if (kind.toInt() == 21) "ContentInfoCompat{" + (value as ContentInfo) + "}" else super.toString() }

    /**
     * Locks on the held value, so crashes reported through holders that share the same value
     * object are handled one at a time. value must be non-null, or the !! throws before anything
     * is recorded. The throwable is handed to Crashlytics' public recordException, and any failure
     * while doing so is only logged.
     */
    fun handleUncaughtException(thread: Thread, ex: Throwable) {
        // library case: Crashlytics' crash handler; its controller is internal, so the crash goes
        // through the public recordException.
        synchronized(value!!) {
            Objects.toString(ex)
            thread.name
            Log.isLoggable("FirebaseCrashlytics", 3)
            try {
                FirebaseCrashlytics.getInstance().recordException(ex)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean = (value as AccessibilityNodeProviderCompat).performAction(virtualViewId, action, arguments) // library case

    /**
     * Shows a picker listing entries the user can add. With the marker id it lists home entries
     * for the favourites row, and otherwise it lists apps for the folder with that id. The dialog
     * is built and set as the activity's currentDialog before the folder is looked up.
     */
    fun showAddAppsDialog(folderId: String) {
        val activity = value as MainActivity
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_folder_content, null)
        DialogUtils.styleDialogView(dialogView)
        val dialog = android.app.AlertDialog.Builder(activity)
            .setView(dialogView)
            .create()
        dialog.window?.let { WindowUtils.setWindowBackgroundColor(0, it) }
        DialogUtils.styleDialog(dialog)
        activity.currentDialog = dialog

        // The home "+" tile (folderId com.solnezo.add_app) adds to the favourites row instead of a folder.
        val home = folderId == "com.solnezo.add_app"
        // If the id matches no stored folder, the home marker continues with a null target. Any
        // other id returns here without showing the dialog.
        val targetFolder = activity.getLauncherPrefs().loadFolders().firstOrNull { it.id == folderId } ?: if (home) null else return

        val folderTitle = dialogView.findViewById<EditText>(R.id.folderContentTitle)
        folderTitle.setText(activity.getString(R.string.label_select_apps_to_add))
        folderTitle.isFocusable = false; folderTitle.isClickable = false

        val rv = dialogView.findViewById<RecyclerView>(R.id.folderRecyclerView)

        val glm = GridLayoutManager(activity, 4)
        glm.spanSizeLookup = GridSpanLookup(rv, 0)
        rv.layoutManager = glm

        // Disable change animations
        if (rv.itemAnimator is androidx.recyclerview.widget.SimpleItemAnimator) {
            (rv.itemAnimator as androidx.recyclerview.widget.SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Calculate height based on icon size
        val prefs = activity.getLauncherPreferences()
        val density = activity.resources.displayMetrics.density
        // The preferences object is accessed with a safe call here, so a null object falls back to
        // the same default of 100 as a missing key.
        val iconSizeProgress = prefs?.getInt("app_icon_size_progress", 100) ?: 100

        // Maps icon-size progress linearly onto a scale factor: 100 gives 1.0, 50 gives 0.85 and 0
        // gives 0.7.
        val scale = 0.7f + (iconSizeProgress / 100f) * 0.3f
        // Compact grids get 1 dp of cell spacing, and all other grids get 4 dp.
        val baseCellDp = when (activity.isCompactGrid()) {
            true -> 1.0f
            else -> 4.0f
        }

        val padV = (baseCellDp / 2f * density).toInt()
        val baseItemHeightDp = 74f
        val iconHeightPx = (baseItemHeightDp * scale * density).toInt()
        // This is the icon height plus roughly the full spacing in pixels. For example, density 2,
        // progress 100 and a normal grid give padV 4, an icon of 148 and a spacing term of 4, so
        // cellH is 156 px and the list height is 780 px.
        val cellH = iconHeightPx + padV + (baseCellDp * density - padV).toInt()

        val lp = rv.layoutParams
        // The list height is fixed at five cells whatever the number of items, so longer lists
        // scroll inside the dialog.
        lp.height = cellH * 5 // Force 5 rows
        rv.layoutParams = lp
        val loader = activity.getFolderIconLoader()
        // For home: the home entries (apps and folders) not hidden and not yet favourites.
        val appsInAll = if (home) loader.pendingApps.filterIsInstance<AppInfo>().filter {
            it.packageName.toString() !in loader.favorites && it.packageName.toString() !in loader.hiddenPackages
        } else loader.folderApps.filter {
            // Folder mode skips folders and apps already in the target folder. targetFolder cannot
            // be null here, because the non-home path returned earlier when no folder matched.
            !it.isFolder && !targetFolder!!.packageNames.contains(it.packageName.toString())
        }

        val btnAdd = dialogView.findViewById<Button>(R.id.btnDialogSave)
        btnAdd.text = activity.getString(R.string.btn_add)
        btnAdd.visibility = View.VISIBLE
        // Links the grid and the Add button in both directions, so D-pad focus can move down from
        // the grid and back up.
        btnAdd.nextFocusUpId = R.id.folderRecyclerView
        rv.nextFocusDownId = R.id.btnDialogSave
        btnAdd.onFocusChangeListener = FocusChangeHandler(5)

        // The adapter gets its own ArrayList copy of the filtered entries, so the lists held by
        // the loader are not handed to it directly.
        val adapter = AppListAdapter(ArrayList(appsInAll), ButtonStyler(rv, 1), null, null, 0f, 52)
        rv.adapter = adapter

        // Home mode and folder mode install different click handlers. Only the folder handler
        // receives folderId, so it knows where to add the picked apps.
        btnAdd.setOnClickListener(if (home) ClickHandler(adapter, this, dialog, 3) else ActionClickListener3(adapter, dialog, this, folderId, 4))
        dialog.show()
    }

    /**
     * Opens the long-press menu. Apps and folders both use the dialog_app_menu layout, but folders
     * get relabelled and partly hidden buttons. The add-app marker tile returns before any dialog
     * is built.
     */
    fun showAppMenu(app: AppInfo) {
        val activity = value as MainActivity
        if (app.packageName.toString() == "com.solnezo.add_app") return // Don't show menu for Add App button
        val isFolder = app.isFolder
        if (!isFolder) {
            val menuView = activity.layoutInflater.inflate(R.layout.dialog_app_menu, null)
            DialogUtils.styleDialogView(menuView)
            val dialog = android.app.AlertDialog.Builder(activity)
                .setView(menuView)
                .create()
            dialog.window?.let { WindowUtils.setWindowBackgroundColor(0, it) }
            DialogUtils.styleDialog(dialog)
            activity.currentDialog = dialog
            val prefs = activity.getLauncherPreferences()
            // Favourites are keyed by package name for apps. The folder branch below checks the
            // same set by folder id instead.
            val isFavorite = activity.getFolderIconLoader().favorites.contains(app.packageName.toString())

            menuView.findViewById<TextView>(R.id.menuAppTitle).text = app.label
            val alertDialog = dialog
            val prefsManager = prefs
            val app1 = app

            val favText = isFavorite

            // Common Listener
            val focusListener = FocusChangeHandler(1)

            // 1. Favorite
            menuView.findViewById<View>(R.id.btnToggleFavorite).also { btn ->
                if (btn is TextView) {
                    // Hide the favorite toggle while a folder is open
                    if (activity.openFolderId != null) {
                        // While a folder dialog is open, the activity's openFolderId is set, so
                        // the favourite toggle is hidden. Its click listener is still attached
                        // below.
                        btn.visibility = View.GONE
                    } else {
                        btn.text = if (favText) activity.getString(R.string.menu_remove_fav) else activity.getString(R.string.menu_add_fav)
                        btn.setOnFocusChangeListener(focusListener)
                    }
                }
                // The favourite state is captured when the menu opens and passed to the listener,
                // which uses it to decide between adding and removing.
                btn.setOnClickListener(AppInfoDialogClickListener(favText, this, app1, alertDialog))
            }

            // 2. Move
            menuView.findViewById<View>(R.id.btnMoveMode).also { btn ->
                if (btn is TextView) {
                    btn.text = activity.getString(R.string.menu_move)
                    btn.setOnFocusChangeListener(focusListener)
                }
                btn.setOnClickListener(AppActionListener(alertDialog, this, app1, 0))
            }

            // Add to Folder (Dynamic Button)
            // Check if item is already in a folder
            val currentFolder = activity.getLauncherPrefs().loadFolders().firstOrNull { it.packageNames.contains(app1.packageName.toString()) }
            val btnFolder = AppCompatButton(activity).apply {
                text = activity.getString(if (currentFolder != null) R.string.menu_remove_from_folder else R.string.menu_folder) // Change text based on state

                val moveBtn = menuView.findViewById<android.widget.Button>(R.id.btnMoveMode)
                // The same LayoutParams object is assigned, not a copy, so both buttons share one
                // params instance, margins included.
                layoutParams = moveBtn.layoutParams // CLONE exact layout params (including margins)

                // Clone the Move button's background
                val bgDrawable = moveBtn.background.constantState?.newDrawable() ?: moveBtn.background
                background = bgDrawable

                isAllCaps = false
                typeface = android.graphics.Typeface.DEFAULT_BOLD
                textSize = 12f
                setTextColor(android.graphics.Color.WHITE)

                isFocusable = true
                isFocusableInTouchMode = true

                onFocusChangeListener = focusListener

                setOnClickListener(ActionClickListener3(alertDialog, currentFolder, app1, this@TaggedHolder, 3))
            }
            // Add it next to Move button
            val parent = menuView.findViewById<LinearLayout>(R.id.menuButtonsContainer)
            // Inserting at index + 1 places the new button directly after Move. If Move were not a
            // direct child of this container, indexOfChild would give -1 and the button would go
            // first.
            val moveIdx = menuView.findViewById<LinearLayout>(R.id.menuButtonsContainer).indexOfChild(menuView.findViewById(R.id.btnMoveMode))
            parent.addView(btnFolder, moveIdx + 1)

            // 3. App Info
            menuView.findViewById<View>(R.id.btnUninstall).also { btn ->
                if (btn is TextView) {
                    btn.text = activity.getString(R.string.menu_app_info)
                    btn.setOnFocusChangeListener(focusListener)
                }
                btn.setOnClickListener(AppActionClickListener(prefsManager, this, alertDialog, app1))
            }

            // 4. Change Icon
            menuView.findViewById<View>(R.id.btnChangeIcon).also { btn ->
                if (btn is TextView) {
                    btn.text = activity.getString(R.string.menu_change_icon)
                    // The premium flag both decides whether the crown is shown and is passed to
                    // the click listener, which handles the click.
                    val isPremium = PremiumManager.getInstance(activity).isPremium()

                    if (!isPremium) {
                        // Gold crown icon for non-premium users
                        val crown = activity.getDrawable(R.drawable.ic_premium_crown)?.apply {
                            // Sizes the crown at 20 dp square, for example 60 px at density 3.
                            // setCompoundDrawables needs bounds set beforehand, or the drawable is
                            // not drawn.
                            setBounds(
                                0,
                                0,
                                (activity.resources.displayMetrics.density * 20f).toInt(),
                                (20f * activity.resources.displayMetrics.density).toInt()
                            )
                        }
                        btn.setCompoundDrawables(crown, null, null, null)
                        btn.compoundDrawablePadding = (8 * activity.resources.displayMetrics.density).toInt()
                        btn.compoundDrawableTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#FFD700")) // Gold
                    }

                    btn.setOnFocusChangeListener(focusListener)
                    btn.setOnClickListener(AppInfoDialogClickListener(alertDialog, isPremium, this, app1))
                }
            }

            // 5. Reset Icon
            menuView.findViewById<View>(R.id.btnResetIcon).also { btn ->
                if (btn is TextView) {
                    btn.text = activity.getString(R.string.menu_reset_icon)
                    // Reset Icon shows only when a custom_icon_ preference key exists for this
                    // package name.
                    btn.visibility = if (prefsManager.contains("custom_icon_${app1.packageName}")) View.VISIBLE else View.GONE
                    btn.setOnFocusChangeListener(focusListener)
                    btn.setOnClickListener(AppActionClickListener(prefsManager, app1, alertDialog, this))
                }
            }

            // 6. Hide App
            menuView.findViewById<View>(R.id.btnHideApp).also { btn ->
                if (btn is TextView) {
                    btn.text = activity.getString(R.string.menu_hide_app)
                    btn.setOnFocusChangeListener(focusListener)
                    btn.setOnClickListener(AppActionListener(this, app1, alertDialog))
                }
            }

            // 7. Uninstall / Disable Logic
            menuView.findViewById<View>(R.id.btnRealUninstall).also { btn ->
                if (btn is TextView) {
                    // System apps get the Disable label instead of Uninstall. The listener
                    // receives the AppInfo to decide what to do.
                    btn.text = activity.getString(if (app1.isSystemApp) R.string.menu_disable else R.string.menu_uninstall)
                    btn.setOnFocusChangeListener(focusListener)
                }
                btn.setOnClickListener(AppActionClickListener(prefsManager, app1, this, alertDialog))
            }

            alertDialog.show()
            // Ends the app branch. Everything below runs only for folder entries.
            return
        } // Close if(!isFolder)

        // --- Folder Menu Logic ---

        // 1. Setup Dialog
        val menuView = activity.layoutInflater.inflate(R.layout.dialog_app_menu, null)
        DialogUtils.styleDialogView(menuView)
        val dialog = android.app.AlertDialog.Builder(activity)
            .setView(menuView)
            .create()
        dialog.window?.let { WindowUtils.setWindowBackgroundColor(0, it) }
        DialogUtils.styleDialog(dialog)
        activity.currentDialog = dialog

        // 2. Find Folder Data
        val folderId = app.folderId ?: return
        val folder = activity.getLauncherPrefs().loadFolders().firstOrNull { it.id == folderId } ?: return

        // 3. Bind UI
        menuView.findViewById<TextView>(R.id.menuAppTitle).text = folder.name
        val focusListener = FocusChangeHandler(4)

        // Favorite
        menuView.findViewById<android.widget.Button>(R.id.btnToggleFavorite).also { btn ->
            val isFav = activity.getFolderIconLoader().favorites.contains(folderId)
            btn.text = if (isFav) activity.getString(R.string.menu_remove_fav) else activity.getString(R.string.menu_add_fav)
            btn.onFocusChangeListener = focusListener
            btn.setOnClickListener(AppInfoDialogClickListener(isFav, this, app, dialog))
        }

        // Move
        menuView.findViewById<android.widget.Button>(R.id.btnMoveMode).also { btn ->
            btn.onFocusChangeListener = focusListener
            // The same listener class handles both Move and Rename. The trailing number, 1 for
            // Move and 2 for Rename, selects the action.
            btn.setOnClickListener(AppActionListener(dialog, this, app, 1))
        }

        // Rename Folder
        menuView.findViewById<android.widget.Button>(R.id.btnUninstall).also { btn ->
            btn.text = activity.getString(R.string.menu_rename_folder)
            btn.onFocusChangeListener = focusListener
            // The slot used for App Info in the app menu serves as Rename here, and the Hide slot
            // below serves as Remove Folder.
            btn.setOnClickListener(AppActionListener(dialog, this, app, 2))
        }

        // Hide icon and uninstall actions for folders
        menuView.findViewById<android.widget.Button>(R.id.btnChangeIcon).visibility = View.GONE
        menuView.findViewById<android.widget.Button>(R.id.btnResetIcon).visibility = View.GONE
        menuView.findViewById<android.widget.Button>(R.id.btnRealUninstall).visibility = View.GONE

        // Remove Folder
        menuView.findViewById<android.widget.Button>(R.id.btnHideApp).also { btn ->
            btn.text = activity.getString(R.string.menu_remove_folder)
            btn.onFocusChangeListener = focusListener
            btn.setOnClickListener(DialogActionListener(this, folderId, dialog))
        }

        dialog.show()
    }

    /**
     * Opens a folder's contents: an editable title, a grid of the folder's apps with a trailing
     * New tile, and an empty state when the folder has no resolved apps.
     */
    fun showFolderContentDialog(app: AppInfo) {
        val activity = value as MainActivity; val folderId = app.folderId ?: return
        val folder = activity.getLauncherPrefs().loadFolders().firstOrNull { it.id == folderId } ?: return

        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_folder_content, null)
        DialogUtils.styleDialogView(dialogView)
        val dialog = android.app.AlertDialog.Builder(activity)
            .setView(dialogView)
            .create()
        dialog.window?.let { WindowUtils.setWindowBackgroundColor(0, it) }
        DialogUtils.styleDialog(dialog)
        activity.currentDialog = dialog

        // Setup Editable Title
        val titleText = dialogView.findViewById<EditText>(R.id.folderContentTitle)
        titleText.setText(folder.name)

        // One rename action is shared by the focus-loss handler and the IME-action handler, so
        // leaving the field and pressing Done both save the title.
        val renameAction = RenameFolderAction(titleText, this, folder, folderId)

        // Handle focus change (save on focus lost)
        titleText.onFocusChangeListener = DispatchRunnable(titleText, renameAction, 1)

        // Handle IME Done / Enter
        titleText.setOnEditorActionListener(ActionHandler(renameAction, titleText, dialogView))

        val rv = dialogView.findViewById<RecyclerView>(R.id.folderRecyclerView)
        val glm = GridLayoutManager(activity, 4)
        glm.spanSizeLookup = GridSpanLookup(rv, 2)
        rv.layoutManager = glm

        // Disable change animations
        (rv.itemAnimator as? androidx.recyclerview.widget.SimpleItemAnimator)?.let { it.supportsChangeAnimations = false }

        // The safe call skips the move duration when the list has no item animator.
        rv.itemAnimator?.moveDuration = 200

        // Calculate height based on icon size
        val prefs = activity.getLauncherPreferences()
        val density = activity.resources.displayMetrics.density
        // Unlike the add dialog, this reads the preferences without a null check.
        val iconSizeProgress = prefs.getInt("app_icon_size_progress", 100)
        val scale = 0.7f + (iconSizeProgress / 100f) * 0.3f
        val baseCellDp = if (activity.isCompactGrid()) 1.0f else 4.0f

        val padV = (baseCellDp / 2f * density).toInt()
        val baseItemHeightDp = 74f
        val iconHeightPx = (baseItemHeightDp * scale * density).toInt()
        val cellH = iconHeightPx + padV + (baseCellDp * density - padV).toInt()

        val lp = rv.layoutParams
        // The same cell formula with three rows. For example, density 3, progress 50 and a compact
        // grid give scale 0.85, padV 1, an icon of 188 and a spacing term of 2, so cellH is 191 px
        // and the height is 573 px.
        lp.height = cellH * 3 // Force 3 rows
        rv.layoutParams = lp

        // Keeps the folder's stored order. Package names with no matching entry in the loader's
        // folderApps are dropped silently.
        val folderApps = folder.packageNames.mapNotNull { pn ->
            activity.getFolderIconLoader().folderApps.firstOrNull { it.packageName.toString() == pn }
        }

        // Add "Add App" button to the list for display purposes ("New" tile at the end)
        val newList = ArrayList(folderApps)
        val addTx = Objects.requireNonNull(activity.getString(R.string.folder_new_label))
        val addIcon = Objects.requireNonNull(activity.getDrawable(R.drawable.ic_add))
        // Reuses the add_app marker package name, which showAppMenu ignores on long press.
        val addBtn = AppInfo(addTx, "com.solnezo.add_app", addIcon, null, true)
        newList.add(addBtn)

        // Toggle Empty State UI
        val emptyContainer = dialogView.findViewById<View>(R.id.emptyFolderContainer)
        val btnFolderAddApp = dialogView.findViewById<View>(R.id.btnFolderAddApp)

        // A size of 1 or less means only the New tile is present, so the grid is hidden and the
        // empty-state button opens the app list instead.
        if (newList.size <= 1) {
            // Folder is empty (only contains the "New" button)
            emptyContainer.visibility = View.VISIBLE
            rv.visibility = View.GONE

            // Bind button to open App List
            btnFolderAddApp.setOnClickListener(DialogActionListener(dialog, this, folderId))
        } else {
            emptyContainer.visibility = View.GONE
            rv.visibility = View.VISIBLE
        }

        val adapter = AppListAdapter(
            newList,
            MultiInvoker(dialog, this, folderId, 0),
            ActionHandler(this, 3),
            TouchHelper(this),
            baseCellDp,
            72
        )
        // If a move is in progress, the app being moved is highlighted in this folder's grid.
        val movingPkg = activity.movingApp?.packageName
        adapter.highlightedPackage = movingPkg?.toString()

        rv.adapter = adapter
        // Records the open folder and its grid on the activity. showAppMenu reads openFolderId to
        // hide the favourite toggle while this dialog is up.
        activity.openFolderId = folderId
        activity.folderRecyclerView = rv
        activity.currentDialog = dialog
        dialog.setOnDismissListener(DialogDismissHandler(this, 1))
        dialog.setOnKeyListener(MainActivityKeyListener(this))
        // Keep the keyboard hidden when the dialog opens
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        dialog.show()

        // Scroll to position 0 to show first apps
        if (newList.size > 1) {
            // Posting delays the scroll until after the first layout pass, when the adapter's
            // items have positions.
            rv.post { rv.scrollToPosition(0) }
        } else {
            // With the grid hidden, focus goes to the empty-state button so D-pad users land on
            // the only action available.
            btnFolderAddApp.requestFocus()
        }
    }

    /**
     * Checks run in a fixed order. With no PIN stored, onConfirmed runs at once. Within the grace
     * period it also runs at once. During a lockout only a toast is shown and neither callback
     * runs. Otherwise the four-digit entry dialog opens.
     */
    fun showPinDialog(prompt: String?, onCancelled: (() -> Unit)?, onConfirmed: () -> Unit) {
        val activity = value as MainActivity
        val prefs = activity.getLauncherPreferences(); val pin = prefs.getString("app_lock_pin", "") ?: ""
        if (pin.isEmpty()) { onConfirmed(); return }

        // Grace period check
        val lastSuccess = prefs.getLong("last_pin_success_time", 0L)
        val gracePeriodEnabled = prefs.getBoolean("pin_grace_period_enabled", true)

        // The window is 1,200,000 ms. A success 10 minutes ago gives a difference of 600,000, so
        // the dialog is skipped and onConfirmed runs.
        if (gracePeriodEnabled && System.currentTimeMillis() - lastSuccess < 20 * 60 * 1000L) { // 20 mins
            onConfirmed()
            return
        }

        // Lockout check
        val lockoutUntil = prefs.getLong("pin_lockout_until", 0L)
        if (System.currentTimeMillis() < lockoutUntil) {
            // Whole minutes left plus one. For example, 90 s left gives 1 + 1 = 2, and exactly 60
            // s gives 2 as well.
            val minutesLeft = ((lockoutUntil - System.currentTimeMillis()) / 60000) + 1
            val msg = activity.getString(R.string.pin_lockout_msg, minutesLeft)
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            return
        }

        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_pin_entry, null)
        val dialog = android.app.AlertDialog.Builder(activity)
            .setView(dialogView)
            .create()

        // 1. QUITAR TODOS LOS FONDOS POR DEFECTO
        dialog.window?.let { WindowUtils.setWindowBackgroundColor(0, it) }

        // 2. APLICAR EL COLOR E INTENSIDAD
        val dialogWindow = dialog.window
        // Blur behind the window is used from API 31. Earlier versions fall back to a 60% dim.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            dialogWindow?.let { WindowUtils.applyBlurBehind(it, 4, 20) }
        } else {
            // Respaldo para Androides viejos
            dialogWindow?.setDimAmount(0.6f) // Oscurecimiento al 60%
        }

        dialogWindow?.let { WindowUtils.setWindowBackgroundColor(0, it) }

        activity.currentDialog = dialog
        if (prompt != null) dialogView.findViewById<android.widget.TextView>(R.id.dialog_pin_title).text = prompt
        // Runs only when the dialog is cancelled, for example with Back or a tap outside. The
        // confirm path is handled by the click listener instead.
        dialog.setOnCancelListener { onCancelled?.invoke() }
        val pickers = listOf<NumberPicker>(
            dialogView.findViewById(R.id.np1),
            dialogView.findViewById(R.id.np2),
            dialogView.findViewById(R.id.np3),
            dialogView.findViewById(R.id.np4)
        )

        val keyboardBtn = dialogView.findViewById<android.widget.ImageButton>(R.id.btnOpenKeyboard)
        keyboardBtn.nextFocusDownId = R.id.np1

        pickers.forEachIndexed { index, np ->
            np.run {
                // Each picker is one digit from 0 to 9. Blocking descendants keeps its inner text
                // field from taking focus, so keys reach the listener, which moves between pickers
                // by index.
                minValue = 0; maxValue = 9; descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                setOnKeyListener(PinKeyListener(this, index, pickers, dialogView, keyboardBtn, 2))
            }
        }

        val btnConfirm = dialogView.findViewById<Button>(R.id.btnConfirm)
        btnConfirm.text = activity.getString(R.string.btn_confirm)
        btnConfirm.onFocusChangeListener = ButtonFocusListener(btnConfirm, 0)

        // Handle Confirm click
        btnConfirm.setOnClickListener(ClickActionListener2(
            pickers, this, prefs, onConfirmed, dialog, 2
        ))

        // Handle Keyboard click
        dialogView.findViewById<View>(R.id.btnOpenKeyboard).setOnClickListener(ClickHandler(this, pickers, dialogView, 4))

        dialog.show()
    }

    /**
     * lock and unlock must be paired by the same thread on the held ReentrantLock. unlock without
     * holding the lock throws IllegalMonitorStateException.
     */
    fun lock() {
        val lock = value as ReentrantLock
        lock.lock()
    }
    /**
     * These accessors read the wrapped ContentInfo directly and only work on holders built from
     * one, kind 21.
     */
    fun getClip(): ClipData {
        val info = value as ContentInfo
        return info.clip
    }
    fun onPositionChanged(position: Int) {}
    fun unlock() {
        val lock = value as ReentrantLock
        lock.unlock()
    }
    fun getFlags(): Int {
        val info = value as ContentInfo
        return info.flags
    }

    fun getSource(): Int {
        val info = value as ContentInfo
        return info.source
    }

    @Throws(IOException::class)
    fun findEntriesJson(): TarEntryStream? {
        val input: InputStream = value as FileInputStream
        val header = ByteArray(512)
        var size = 0L
        while (true) {
            var offset = 0
            // A single read may return fewer bytes than asked, so this loops until the 512-byte
            // header is full or the stream ends.
            while (offset < 512) {
                val read = input.read(header, offset, 512 - offset)
                if (read == -1) break
                offset += read
            }
            // A short header means the stream was truncated. A zero first byte marks the archive's
            // all-zero end block.
            if (offset < 512 || header[0].toInt() == 0) return null // End of archive

            // Uses ustar field offsets: the name in bytes 0 to 99, the size as octal text in bytes
            // 124 to 135, and the type flag at byte 156. Trailing NULs and spaces are stripped.
            val name = String(header, 0, 100, Charsets.UTF_8).trim { it <= ' ' || it == '\u0000' }
            val sizeStr = String(header, 124, 12, Charsets.UTF_8).trim { it <= ' ' || it == '\u0000' }
            val typeFlag = header[156].toInt().toChar()
            if (sizeStr.isEmpty()) return null
            // The size is parsed as octal, so "00000001750" gives 1000. Text that does not parse
            // becomes 0, so nothing is skipped for that entry.
            size = sizeStr.toLongOrNull(8) ?: 0L

            // Skip macOS resource forks, directories and pax headers
            val hidden = name.split("/").last().startsWith("._") || name.startsWith("._")
            val isPax = name.contains("PaxHeader/")
            val isDirectory = typeFlag == '5' || name.endsWith("/")
            if ((name == "entries.json" || name.endsWith("/entries.json")) && !hidden && !isDirectory && !isPax) break

            // Entry data is padded to a multiple of 512 bytes
            val padded = size + if (size % 512 == 0L) 0L else 512 - (size % 512)
            var skipped = 0L
            while (skipped < padded) {
                // skip may return 0 without reaching the end. The fallback reads up to 8 KB at a
                // time, and a -1 ends the skipping, after which the next header read finds a short
                // header and returns null.
                val s = input.skip(padded - skipped)
                if (s <= 0) {
                    // If skip fails, read manually
                    val buffer = ByteArray(minOf(padded - skipped, 8192).toInt())
                    val read = input.read(buffer)
                    if (read == -1) break
                    skipped += read
                } else {
                    skipped += s
                }
            }
        }
        return TarEntryStream(size, this)
    }

    /**
     * Moves the state forward only. From Reset or Idle any new state is taken. An Active state is
     * replaced only by a state with strictly higher progress, so Active at 40 ignores an update at
     * 30. A Finished state is never replaced. update retries its compare-and-set, so concurrent
     * callers do not overwrite each other.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateState(newState: TaskState) {
        (value as MutableStateFlow<TaskState>).update { current ->
            when (current) {
                is ResetState, IdleState -> newState
                is ActiveState -> if (newState.progress > current.progress) newState else current
                is FinishedState -> current
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun currentState(): TaskState {
        // Returns a snapshot. It may already be stale when the caller reads it if another thread
        // calls updateState.
        return (value as MutableStateFlow<TaskState>).value
    }

    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, message: Any, schema: Any?) {
        val output = value as CodedOutputStream
        // Wire types 3 and 4 mark the start and end of a group
        output.writeTag(fieldNumber, 3)
        (message as MessageLite).writeTo(output)
        output.writeTag(fieldNumber, 4)
    }

    /**
     * Both calls forward to the held provider, so they need a holder of kind 2 or one built with a
     * provider.
     */
    fun findFocus(focus: Int): AccessibilityNodeInfoCompat? = (value as AccessibilityNodeProviderCompat).findFocus(focus) // library case
    fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfoCompat? = (value as AccessibilityNodeProviderCompat).createAccessibilityNodeInfo(virtualViewId)

    /**
     * Lowercases the query, then replaces each alias, matched whole-word and case-insensitively,
     * with its canonical word. Aliases are tried longest first. With the alias "preferences" for
     * "settings", "Open Preferences" becomes "open settings". A blank query comes back untouched
     * and untrimmed.
     */
    fun normalizeQuery(query: String): String {
        if (query.isBlank()) return query
        val lowerQuery = query.lowercase(Locale.ROOT)
        val dictMap = (value as AliasDictionary).aliases

        val keywords = mutableListOf<Pair<String, String>>()
        dictMap.forEach { (canonical, aliases) ->
            aliases.forEach { alias ->
                keywords.add(alias.lowercase(Locale.ROOT) to canonical)
            }
        }

        var result = lowerQuery
        // Blank aliases are dropped because they would match at every word boundary. Sorting by
        // length lets a longer alias replace its text before a shorter alias inside it can.
        keywords.filter { it.first.isNotBlank() }
            .sortedByDescending { it.first.length }
            .forEach { (alias, canonical) ->
                val pattern = Pattern.compile("(?i)\\b" + Pattern.quote(alias) + "\\b")
                // Canonical words are inserted as stored, not lowercased, and later, shorter
                // aliases can still match text that an earlier replacement inserted.
                result = pattern.matcher(result).replaceAll(canonical)
            }

        return result.trim()
    }

    /**
     * Only submenus are forwarded to the presenter's callback, and its answer is returned. A plain
     * menu, or a presenter without a callback, reports false.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // library case: ActionMenuPresenter's popup callback, through BaseMenuPresenter's public callback.
        val presenter = value as androidx.appcompat.view.menu.BaseMenuPresenter
        if (menu is SubMenuBuilder) {
            val item = menu.item
            val callback = presenter.callback
            if (callback != null) return callback.onOpenSubMenu(menu)
        }
        return false
    }

    /**
     * For a submenu, the root of its parent menu is closed first, so the whole menu tree closes
     * before the presenter's callback hears about it.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            (menu.parentMenu as MenuBuilder).rootMenu.close(false)
        }
        val callback = (value as androidx.appcompat.view.menu.BaseMenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    // library case: CascadingMenuPopup's delayed hover; that popup, its handler and its showing
    // menus are package-private in appcompat, so nothing public can be done.
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {}
    /**
     * Hover events and mode changes are accepted and ignored, and onMenuItemSelected always
     * reports the item as not handled.
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {}
    // library case: ActionMenuView's menu callback; its item-click listener and mode callback
    // have no public getters, so the item is reported as not handled.
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }
    override fun onMenuModeChange(menu: MenuBuilder) {}
    /**
     * An error code of 0 is ConnectionResult.SUCCESS. On success the client is asked for its
     * remote service with no account and an empty scope set. Any other result returns without
     * action.
     */
    override fun onReportServiceBinding(result: ConnectionResult) {
        // library case: BaseGmsClient's legacy binding callback; getScopes and the failure listener
        // are not public, so success asks for the service with no scopes and a failure is dropped.
        val success = result.errorCode == 0; val client = value as BaseGmsClient<*>
        if (success) {
            client.getRemoteService(null, emptySet())
            return
        }
    }
    fun onStateChanged(state: Int) {}
    /**
     * Each setter changes the held builder in place, so calls must come before build() to appear
     * in its result.
     */
    fun setLinkUri(uri: Uri) { (value as ContentInfo.Builder).setLinkUri(uri) }
    fun setFlags(flags: Int) { (value as ContentInfo.Builder).setFlags(flags) }
    fun setExtras(extras: Bundle?) { (value as ContentInfo.Builder).setExtras(extras) }

    /**
     * Forwards to the held provider. The !! makes a null from that provider throw a
     * NullPointerException here.
     */
    override fun get(): Any {
        // library case: datatransport's CreationContextFactory provider; that factory is
        // package-private, so the held provider's value is handed on.
        return (value as javax.inject.Provider<*>).get()!!
    }

    /**
     * Kind 14 returns the insets untouched. Every other kind treats value as a CoordinatorLayout
     * and returns the same insets object without consuming them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val target = value
        when (kind.toInt()) {
            14 -> {
                // library case: BottomSheetDialog's edge-to-edge callback; the callback class and
                // the behavior's callback list are private in material, so nothing public is done.
                return insets
            }
            else -> {
                // library case: CoordinatorLayout's insets listener; its stored insets are private,
                // so the public part (draw flag, children's behaviors, relayout) runs each time.
                val impl = insets
                val layout = target as CoordinatorLayout
                run {
                    val hasTopInset = insets.systemWindowInsetTop > 0
                    // Drawing is skipped only when there is no top inset and no background, since
                    // then nothing would be painted behind the status bar.
                    layout.setWillNotDraw(!hasTopInset && layout.background == null)
                    if (!impl.isConsumed) {
                        for (i in 0 until layout.childCount) {
                            val child = layout.getChildAt(i)
                            if (child.fitsSystemWindows && (child.layoutParams as CoordinatorLayout.LayoutParams).behavior != null
                                && impl.isConsumed) {
                                break
                            }
                        }
                    }
                    // Relayout is requested on every insets dispatch, including ones whose values
                    // did not change.
                    layout.requestLayout()
                }
                return insets
            }
        }
    }

    // library case: Crashlytics' settings continuations; its controller is internal, so sending
    // goes through the public sendUnsentReports.
    override fun then(result: Any?): Task<Void> {
        when (kind.toInt()) {
            24 -> {
                val settings = result
                return if (settings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
                    Tasks.forResult(null)
                } else {
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                    Tasks.forResult(null)
                }
            }
            else -> {
                val settings = result
                return if (settings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
                    Tasks.forResult(null)
                } else {
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                    Tasks.forResult(null)
                }
            }
        }
    }

    /**
     * Runs one step, then up to maxRetries more times while it fails, waiting one second between
     * attempts. With maxRetries = 1 there are at most two dispatches and one delay. A negative
     * maxRetries never dispatches and returns the "Not started" failure.
     */
    suspend fun executeStep(step: PlanStep, maxRetries: Int): ToolResult {
        var attempt = 0
        var lastResult = ToolResult(false, "Not started")

        while (attempt <= maxRetries) {
            // A dispatch result that is not a ToolResult, null included, is counted as a success.
            lastResult = (value as ToolDispatcher).dispatch(ToolCommand(step.toolId, step.arguments, step.metadata)) as? ToolResult ?: ToolResult(true)
            if (lastResult.success) break

            attempt++
            if (attempt <= maxRetries) {
                Log.w("ActionExecutor", "Step ${step.stepId} failed, retrying ($attempt/$maxRetries)...")
                delay(1000L)
            }
        }
        return lastResult
    }

    /**
     * Runs the steps in order, each with one retry. A failing optional step is recorded and
     * skipped. The first failing required step stops the plan, and the returned results include
     * that failed step. Duration is wall-clock milliseconds from start to return.
     */
    suspend fun executePlan(plan: ExecutionPlan): ExecutionResult {
        val startTime = System.currentTimeMillis()
        val results = mutableListOf<ToolResult>()
        // The inspection runs before any step is dispatched.
        PlanInspector.inspect(plan)

        for ((index, step) in plan.steps.withIndex()) {
            val res = executeStep(step, 1)
            results.add(res)
            val passed = if (!res.success) {
                Log.e("PlanValidator", "Step ${step.stepId} failed: ${res.message}")
                false
            } else {
                true
            }
            // Stop unless the step may fail
            if (!passed && !step.optional) {
                val summary = res.message ?: "Validation failed"
                Log.e("Execution", "Step $index (${step.stepId}) [FAILED]: $summary")
                val duration = System.currentTimeMillis() - startTime
                return ExecutionResult(false, "Plan failed at step ${step.stepId}: ${res.message}", results, duration)
            }
        }

        val duration = System.currentTimeMillis() - startTime
        return ExecutionResult(true, "Plan executed successfully.", results, duration)
    }
    fun getWrapped(): ContentInfo { val info = value; return info as ContentInfo }
    /**
     * Builds the platform ContentInfo from the held builder and wraps it in the compat type. Each
     * call builds a new instance from the builder's current state.
     */
    fun build(): ContentInfoCompat { val builder = (value as ContentInfo.Builder); return ContentInfoCompat.toContentInfoCompat(builder.build()) }

    companion object {
        @JvmStatic
        fun capitalizeLabel(text: String): String {
            if (text.isBlank()) return text
            return text.trim().lowercase(Locale.getDefault()).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }

        @JvmStatic
        fun getModelScore(model: String): Int = when (model) {
            "nvidia/nemotron-3.5-lightning-30b-a3b" -> 150
            "google/gemma-4-31b-it:free" -> 95
            "google/gemma-4-26b-a4b-it:free" -> 100
            "openrouter/free" -> 90
            "nvidia/nemotron-3-super-120b-a12b" -> 130
            "deepseek-ai/deepseek-v4-flash-0731" -> 140
            else -> 50
        }
    }
}
