/*
 * Lets the user set a background path by typing, pasting or browsing folders in a dialog.
 * applyAdvancedPath stores the path with its type in solnezo_prefs and broadcasts
 * UPDATE_BACKGROUND. Permission and document-tree results go to BackgroundResultCallback, and
 * button listeners are handed this fragment. The companion's populateFolderBrowser hands one
 * Ref.ObjectRef to every row's listener, so they all share a single current folder. isFolderPath
 * classifies a path, and that choice decides whether AdvancedRotationService is started or
 * stopped.
 */
package com.solnezo.launcher

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.io.File

import kotlin.jvm.internal.Ref

import unnamed.ActivityHolder
import unnamed.AdvancedBackgroundClickListener
import unnamed.BackgroundResultCallback
import unnamed.ClickHandler
import unnamed.CycleDurationSeekListener
import unnamed.DismissClickListener
import unnamed.DispatchRunnable
import unnamed.DrawableUtils
import unnamed.EmptyKeyListener
import unnamed.FocusTextColorListener
import unnamed.ActionClickListener3
import unnamed.FocusListener2
import unnamed.OrderingComparator
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ClickActionListener2
import unnamed.WindowUtils

/**
 * Settings screen for the "advanced" background, a file or folder path stored in "solnezo_prefs". A
 * folder path also runs AdvancedRotationService.
 */
class AdvancedBackgroundFragment : Fragment() {

    /**
     * Assigned in onCreateView. applyAdvancedPath reads it, so calling that before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var etPath: EditText
    lateinit var cbActivate: CheckBox

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment reaches CREATED. The grant map goes to BackgroundResultCallback with index 0.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), BackgroundResultCallback(this, 0))

    /**
     * OpenDocumentTree delivers the chosen tree Uri, or null on cancel, to
     * BackgroundResultCallback with index 1.
     */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), BackgroundResultCallback(this, 1))

    /**
     * On API 33+ both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted, and one alone counts
     * as missing. Older releases check only READ_EXTERNAL_STORAGE.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Requests exactly the set hasStoragePermission checks, so a full grant makes that check pass.
     * The trailing null is the launch options.
     */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(arrayOf(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO
            ), null)
        } else {
            permissionLauncher.launch(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), null)
        }
    }

    /**
     * Reads solnezo_prefs once to seed the checkbox, path field and cycle controls. Later edits
     * are saved by the listeners, not by this method.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_advanced_background, container, false)

        cbActivate = view.findViewById(R.id.cbActivateAdvanced)
        etPath = view.findViewById(R.id.etPath)
        val btnSelectFolder = view.findViewById<TextView>(R.id.btnSelectFolder)

        // Cycle UI
        val cbAdvCycleEnabled = view.findViewById<CheckBox>(R.id.cbAdvCycleEnabled)
        val sbAdvCycleDuration = view.findViewById<SeekBar>(R.id.sbAdvCycleDuration)
        val txtAdvCycleDuration = view.findViewById<TextView>(R.id.txtAdvCycleDuration)

        val sharedPrefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        val bgType = sharedPrefs.getString("bg_type", "default")

        // Checked only when bg_type is exactly "advanced". The "default" fallback and any other
        // type leave it unchecked.
        cbActivate.isChecked = bgType == "advanced"

        // A missing key yields an empty field.
        val savedPath = sharedPrefs.getString("bg_adv_path", "")
        etPath.setText(savedPath)

        val btnPastePath = view.findViewById<TextView>(R.id.btnPastePath)
        // One listener class serves paste, select-folder, activate and back, distinguished only by
        // the index 0–3 passed to each.
        btnPastePath.setOnClickListener(AdvancedBackgroundClickListener(this, 0))

        btnSelectFolder.setOnClickListener(AdvancedBackgroundClickListener(this, 1))
        cbActivate.setOnClickListener(AdvancedBackgroundClickListener(this, 2))

        // Initialize and persist cycle controls
        cbAdvCycleEnabled.isChecked = sharedPrefs.getBoolean("bg_adv_cycle_enabled", true)
        // The listener is handed the prefs and the checkbox, so the toggle can be persisted on
        // click.
        cbAdvCycleEnabled.setOnClickListener(ClickHandler(sharedPrefs, cbAdvCycleEnabled, this))

        // Default to 1 minute if not set
        val savedIndexAdv = sharedPrefs.getInt("bg_adv_cycle_duration_index", 0)
        // Progress 0–59 maps to 1–60 minutes through formatCycleDuration. For example, a stored
        // index of 4 shows 5 minutes.
        sbAdvCycleDuration.max = 59
        sbAdvCycleDuration.progress = savedIndexAdv
        // Each D-pad step moves exactly one minute.
        sbAdvCycleDuration.keyProgressIncrement = 1
        txtAdvCycleDuration.text = formatCycleDuration(savedIndexAdv)

        // Both the key listener and the seek listener get the label, so either input path can
        // refresh the displayed duration.
        sbAdvCycleDuration.setOnKeyListener(EmptyKeyListener(sbAdvCycleDuration, txtAdvCycleDuration, this, 0))
        sbAdvCycleDuration.setOnSeekBarChangeListener(CycleDurationSeekListener(txtAdvCycleDuration, this, 0))

        val btnSavePath = view.findViewById<TextView>(R.id.btnSavePath)
        // Save is handed the prefs together with both live cycle controls instead of the values
        // loaded above.
        btnSavePath.setOnClickListener(ActionClickListener3(this, sharedPrefs, cbAdvCycleEnabled, sbAdvCycleDuration))

        val btnBack = view.findViewById<TextView>(R.id.btnBack)
        btnBack.setOnClickListener(AdvancedBackgroundClickListener(this, 3))

        // Posted so DispatchRunnable (index 2) runs after the view is attached.
        view.post(DispatchRunnable(this, 2))
        return view
    }

    fun broadcastBackgroundUpdate() {
        // Uses the app-wide ActivityHolder instance, not the fragment, as the broadcast's source.
        WindowUtils.sendLocalBroadcast("com.solnezo.launcher.UPDATE_BACKGROUND", ActivityHolder.getInstance(requireContext()))
    }

    /**
     * The index is zero-based, so index 0 passes 1 to duration_minutes and index 59 passes 60.
     */
    fun formatCycleDuration(index: Int): String {
        val minutes = index + 1
        return "${getString(R.string.label_cycle_duration)}: ${getString(R.string.duration_minutes, minutes)}"
    }

    /**
     * Whitespace-only or empty input writes nothing and only unchecks the checkbox. Otherwise the
     * trimmed path is classified, saved with bg_color_active cleared, broadcast, confirmed by a
     * toast, and the rotation service is started or stopped to match.
     */
    fun applyAdvancedPath() {
        val path = etPath.text.toString().trim()
        if (path.isNotEmpty()) {
            val isFolder = isFolderPath(path)
            // commit() writes synchronously, so the values are stored before
            // broadcastBackgroundUpdate runs below.
            requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE).edit()
                .putString("bg_type", "advanced")
                .putString("bg_adv_path", path)
                .putBoolean("bg_adv_is_folder", isFolder)
                .putBoolean("bg_color_active", false)
                .commit()

            broadcastBackgroundUpdate()
            cbActivate.isChecked = true
            Toast.makeText(context, getString(R.string.adv_bg_toast_active), Toast.LENGTH_SHORT).show()

            // A folder starts AdvancedRotationService with ACTION_START. A single file stops the
            // service instead.
            if (isFolder) {
                requireActivity().startService(Intent(requireContext(), AdvancedRotationService::class.java).apply { action = "ACTION_START" })
            } else {
                requireActivity().stopService(Intent(requireContext(), AdvancedRotationService::class.java))
            }
        } else {
            cbActivate.isChecked = false
        }
    }

    /**
     * Unlike applyAdvancedPath, this leaves bg_color_active untouched, sends no broadcast and does
     * not touch the rotation service.
     */
    fun savePathToPrefs(path: String, isFolder: Boolean) {
        requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE).edit()
            .putString("bg_type", "advanced")
            .putString("bg_adv_path", path)
            .putBoolean("bg_adv_is_folder", isFolder)
            .commit()
    }

    /**
     * The dialog_app_menu view is only a styled container. populateFolderBrowser removes all its
     * inflated children and fills it with the browser.
     */
    fun showFolderDialog(initialPath: File) {
        val dialog = Dialog(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.dialog_app_menu, null)
        
        dialogView.setBackgroundResource(R.drawable.settings_panel_bg_solid)
        dialog.setContentView(dialogView)

        dialog.window?.let {
            WindowUtils.setWindowBackgroundColor(0, it)
        }

        dialog.window?.let {
            // Blur is applied only on API 31 and up. Older releases dim the backdrop to 60%
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WindowUtils.applyBlurBehind(it, 0x00000004, 20)
            } else {
                it.setDimAmount(0.6f)
            }
            WindowUtils.setWindowBackgroundColor(0, it)
        }

        val parentContainer = dialogView as ViewGroup
        // Make dialog panel wider and add padding
        val layoutParams = (parentContainer.layoutParams as ViewGroup.LayoutParams)
        // 500 dp converted to pixels, e.g. 1000 px at density 2.0.
        layoutParams.width = (500 * resources.displayMetrics.density).toInt()
        // These paddings are raw pixels, not scaled by density.
        parentContainer.setPadding(24, 24, 24, 24)

        // A mutable holder so every listener built in populateFolderBrowser reads and updates one
        // shared current folder.
        val currentDir = Ref.ObjectRef<File>()
        currentDir.element = initialPath

        populateFolderBrowser(parentContainer, this, currentDir, dialog)

        dialog.show()
    }

    companion object {
        /**
         * Rebuilds the container from scratch. It adds a path title, then a 300 dp scroll list
         * holding an optional parent row and one row per subdirectory, or an error line when
         * listing fails. Confirm and cancel buttons come last.
         */
        fun populateFolderBrowser(
            container: ViewGroup,
            fragment: AdvancedBackgroundFragment,
            currentDir: Ref.ObjectRef<File>,
            dialog: Dialog
        ) {
            // Clearing first lets repeated calls on the same container replace the previous
            // folder's rows instead of appending to them.
            container.removeAllViews()

            val titleText = TextView(fragment.context).apply {
                text = currentDir.element.absolutePath
                setTextColor(Color.WHITE)
                textSize = 12f
                setPadding(0, 0, 0, 16)
                maxLines = 1
                // Truncating at the start keeps the deepest folder names visible for long paths.
                ellipsize = TextUtils.TruncateAt.START
            }
            container.addView(titleText)

            val listContainer = LinearLayout(fragment.context).apply {
                orientation = LinearLayout.VERTICAL
            }
            val scrollView = ScrollView(fragment.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (300 * resources.displayMetrics.density).toInt()
                )
                addView(listContainer)
            }
            container.addView(scrollView)

            // Templates only: each row gets a new Drawable instance from the template's constant
            // state, and the focus listener is handed both templates.
            val backgroundNormal = GradientDrawable().apply {
                setColor(Color.parseColor("#3B3278")) // Match context accent
                cornerRadius = fragment.resources.displayMetrics.density * 12f
            }
            val backgroundFocused = GradientDrawable().apply {
                setColor(Color.parseColor("#5346A2")) // Brighter purple highlight
                cornerRadius = fragment.resources.displayMetrics.density * 12f
            }

            // ".." option
            if (currentDir.element.parentFile != null) {
                val parentTv = TextView(fragment.context).apply {
                    text = fragment.getString(R.string.label_parent_directory)
                    background = backgroundNormal.constantState?.newDrawable()
                    setTextColor(Color.WHITE)
                    setPadding(12, 8, 12, 8)
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(0, 0, 0, 8)
                    layoutParams = lp
                    
                    isFocusable = true
                    isClickable = true
                    setOnFocusChangeListener(FocusListener2(this, backgroundFocused, backgroundNormal, 0))
                    // Receives the shared ref, the container and the dialog, together with the
                    // fragment.
                    setOnClickListener(ActionClickListener3(currentDir, container, fragment, dialog, 0))
                }
                listContainer.addView(parentTv)
            }

            // Subdirectories
            val files = currentDir.element.listFiles()?.filter { it.isDirectory }?.sortedWith(OrderingComparator(3))
            if (files != null) {
                for (sub in files) {
                    val itemTv = TextView(fragment.context).apply {
                        text = "📁 ${sub.name}"
                        background = backgroundNormal.constantState?.newDrawable()
                        setTextColor(Color.WHITE)
                        gravity = Gravity.CENTER_VERTICAL or Gravity.START
                        setPadding(12, 8, 12, 8)
                        val lp = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        lp.setMargins(0, 0, 0, 8)
                        layoutParams = lp

                        isFocusable = true
                        isClickable = true
                        setOnFocusChangeListener(FocusListener2(this, backgroundFocused, backgroundNormal, 1))
                        // Each row's listener gets both the shared ref and its own directory.
                        setOnClickListener(ClickActionListener2(currentDir, sub, container, fragment, dialog, 0))
                    }
                    listContainer.addView(itemTv)
                }
            } else {
                val errorTv = TextView(fragment.context).apply {
                    text = fragment.getString(R.string.adv_bg_folder_access_error)
                    setTextColor(Color.parseColor("#FF5252"))
                    textSize = 10f
                    setPadding(12, 8, 12, 8)
                }
                listContainer.addView(errorTv)
            }

            // Confirm button
            val btnConfirm = TextView(fragment.context).apply {
                text = fragment.getString(R.string.btn_select_this_folder)
                val confirmBg = GradientDrawable().apply {
                    setColor(Color.parseColor("#4CAF50"))
                    cornerRadius = 12f * resources.displayMetrics.density
                }
                background = confirmBg
                setTextColor(Color.WHITE)
                typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER
                setPadding(12, 12, 12, 12)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.setMargins(0, 16, 0, 0)
                layoutParams = lp
                isFocusable = true
                isClickable = true
                onFocusChangeListener = FocusTextColorListener(this, 0)
                // ClickHandler receives the shared ref, not a File, along with the dialog.
                setOnClickListener(ClickHandler(fragment, currentDir, dialog, 0))
            }
            container.addView(btnConfirm)

            // Cancel button
            val btnCancel = TextView(fragment.context).apply {
                text = fragment.getString(R.string.cancel)
                background = DrawableUtils.load(fragment.requireContext(), R.drawable.settings_item_selector)
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                setPadding(12, 12, 12, 12)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.setMargins(0, 8, 0, 0)
                layoutParams = lp
                isFocusable = true
                isClickable = true
                onFocusChangeListener = FocusTextColorListener(this, 1)
                // Cancel only goes to DismissClickListener with the dialog; nothing is saved here.
                setOnClickListener(DismissClickListener(dialog, 0))
            }
            container.addView(btnCancel)
        }

        fun isFolderPath(path: String): Boolean {
            if (path.startsWith("content://", ignoreCase = true)) return true
            if (path.startsWith("http", ignoreCase = true)) return false
            
            val file = File(path)
            if (file.exists()) {
                return file.isDirectory
            }
            
            // Se o arquivo não existe, usar heurística: se tiver extensão de arquivo e não terminar com /, é arquivo
            val name = path.substringAfterLast("/", path)
            // Only the last segment matters. A missing "/sdcard/bg/clip.mp4" returns false, while
            // a missing "/sdcard/my.dir/wall" returns true.
            if (name.contains(".") && !path.endsWith("/")) {
                return false
            }
            return true
        }
    }
}
