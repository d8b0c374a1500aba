/*
 * Lets the user pick a local image or video as the launcher background, keeping the choice in the
 * "solnezo_prefs" shared preferences under "bg_type" and "bg_uri" and announcing each change with
 * an UPDATE_BACKGROUND local broadcast. onCreateView binds the views, restores the checkbox and
 * thumbnail from those preferences, and wires Browse to the system document picker. If launching
 * the picker throws, an in-app dialog is shown instead: populateFileBrowser rebuilds its content
 * for whatever directory the shared Flow currently holds. Both picking paths end in
 * applySelectedUri, which saves the URI, broadcasts, checks the box and redraws the preview
 * through updateThumbnail.
 */
package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import unnamed.BackButtonFocusListener
import unnamed.DrawableUtils
import unnamed.ActivityHolder
import unnamed.Flow
import unnamed.WindowUtils
import androidx.activity.result.contract.ActivityResultContracts

class LocalBackgroundFragment : Fragment() {
    /**
     * The view fields are only assigned in onCreateView, so calling applySelectedUri or
     * updateThumbnail before that throws UninitializedPropertyAccessException.
     */
    lateinit var cbActivate: CheckBox
    lateinit var btnBrowse: TextView
    lateinit var txtNoSelection: TextView
    lateinit var thumbnailContainer: android.widget.FrameLayout
    lateinit var imgThumbnail: ImageView
    lateinit var imgPlayIcon: ImageView
    /**
     * Only ever shut down in onDestroy.
     */
    private val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * The launcher has to be registered before the fragment is created, which this field
     * initializer guarantees. OpenDocument yields null when the user cancels, and then nothing
     * changes.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            applySelectedUri(uri)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_local_background, container, false)

        cbActivate = view.findViewById(R.id.cbActivateLocal)
        btnBrowse = view.findViewById(R.id.btnBrowse)
        txtNoSelection = view.findViewById(R.id.txtNoSelection)
        thumbnailContainer = view.findViewById(R.id.thumbnailContainer)
        imgThumbnail = view.findViewById(R.id.imgThumbnail)
        imgPlayIcon = view.findViewById(R.id.imgPlayIcon)

        view.findViewById<TextView>(R.id.local_file_title_text)?.text = getString(R.string.local_file_title)
        cbActivate.text = getString(R.string.cb_activate_mod)
        btnBrowse.text = getString(R.string.btn_browse)
        txtNoSelection.text = getString(R.string.no_file_selected)
        view.findViewById<TextView>(R.id.btnBack)?.text = getString(R.string.btn_back)

        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        val bgType = prefs.getString("bg_type", "default")
        // Both "local" and "file" count as active. Any other value, including the "default"
        // returned when the key is missing, leaves the box unchecked.
        cbActivate.isChecked = (bgType == "local" || bgType == "file")

        // A CheckBox toggles itself before its click listener runs, so isChecked is already the
        // new state here. Unchecking writes "default" but keeps "bg_uri", so checking again shows
        // the same file.
        cbActivate.setOnClickListener {
            prefs.edit()
                .putString("bg_type", if (cbActivate.isChecked) "local" else "default")
                .apply()

            // apply() updates the in-memory preferences at once, so receivers of this broadcast
            // already read the new "bg_type".
            WindowUtils.sendLocalBroadcast("com.solnezo.launcher.UPDATE_BACKGROUND", ActivityHolder.getInstance(requireContext()))
        }

        btnBrowse.setOnClickListener {
            // Falls back to the built-in browser where no document picker is available
            try {
                filePickerLauncher.launch(arrayOf("image/*", "video/*"))
            } catch (e: Exception) {
                // The fallback browser starts at the root of external storage.
                showFileBrowserDialog(Environment.getExternalStorageDirectory())
            }
        }

        view.findViewById<TextView>(R.id.btnBack).setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Any exception from parsing or from updateThumbnail, such as a lost permission on a
        // stored content URI, drops back to the "no file" state.
        val uriStr = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE).getString("bg_uri", null)
        if (uriStr != null) {
            try {
                val uri = Uri.parse(uriStr)
                updateThumbnail(uri)
            } catch (e: Exception) {
                txtNoSelection.visibility = View.VISIBLE
                thumbnailContainer.visibility = View.GONE
            }
        } else {
            txtNoSelection.visibility = View.VISIBLE
            thumbnailContainer.visibility = View.GONE
        }

        // Posting delays the focus request until the view is attached and laid out. Requesting
        // focus earlier may have no effect.
        view.post { view.requestFocus() }

        return view
    }

    fun showFileBrowserDialog(startDir: File) {
        // One Flow is shared by every button the dialog builds. Navigation sets its value first
        // and then rebuilds the list.
        val currentDirFlow = Flow<File>()
        currentDirFlow.value = startDir

        val dialog = android.app.Dialog(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.dialog_app_menu, null).apply {
            setBackgroundResource(R.drawable.settings_panel_bg_solid)
        }
        dialog.setContentView(dialogView)

        dialog.window?.let { WindowUtils.setWindowBackgroundColor(0, it) }

        dialog.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WindowUtils.applyBlurBehind(window, 4, 20)
            } else {
                window.setDimAmount(0.6f)
            }
            WindowUtils.setWindowBackgroundColor(0, window)
        }

        // setContentView has given the root its layout params, so lp is not null here and can be
        // widened before show. For example, 500 dp at density 2 becomes 1000 px. The padding is in
        // raw pixels.
        val contentLayout = dialogView as ViewGroup
        val lp = contentLayout.layoutParams
        lp.width = (500 * resources.displayMetrics.density).toInt()
        contentLayout.setPadding(24, 24, 24, 24)
        
        populateFileBrowser(contentLayout, this, currentDirFlow, dialog)
        dialog.show()
    }

    companion object {
        // Rebuilds the dialog content for the directory currently held by currentDirFlow
        @JvmStatic
        fun populateFileBrowser(container: ViewGroup, fragment: LocalBackgroundFragment, currentDirFlow: Flow<File>, dialog: android.app.Dialog) {
            // Each navigation clears and rebuilds the whole dialog content rather than updating
            // it.
            container.removeAllViews()
            
            val tvCurrentPath = android.widget.TextView(fragment.context).apply {
                text = currentDirFlow.value.absolutePath
                setTextColor(Color.WHITE)
                textSize = 12f
                setPadding(0, 0, 0, 16)
                maxLines = 1
                // Ellipsizing at the start keeps the deepest folders of a long path visible.
                ellipsize = android.text.TextUtils.TruncateAt.START
            }
            container.addView(tvCurrentPath)
            
            val scrollContainer = android.widget.LinearLayout(fragment.context).apply {
                orientation = android.widget.LinearLayout.VERTICAL
            }
            // The fixed 350 dp height makes long listings scroll inside it, while the Cancel
            // button added after it stays visible.
            val scrollView = android.widget.ScrollView(fragment.context).apply {
                layoutParams = android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    (350 * resources.displayMetrics.density).toInt()
                )
                addView(scrollContainer)
            }
            container.addView(scrollView)
            
            // Focus swaps a button's background between these two colours. Each button starts with
            // its own copy from newDrawable.
            val normalBtnBg = GradientDrawable().apply {
                setColor(Color.parseColor("#3B3278"))
                cornerRadius = fragment.resources.displayMetrics.density * 12f
            }
            val focusedBtnBg = GradientDrawable().apply {
                setColor(Color.parseColor("#5346A2"))
                cornerRadius = 12f * fragment.resources.displayMetrics.density
            }
            
            // The filesystem root has no parent, so no parent button is made there. The !! in its
            // click handler relies on this.
            if (currentDirFlow.value.parentFile != null) {
                val btnParent = android.widget.Button(fragment.context).apply {
                    text = fragment.getString(R.string.label_parent_directory)
                    background = normalBtnBg.constantState?.newDrawable()
                    setTextColor(Color.WHITE) 
                    isAllCaps = false
                    setPadding(12, 8, 12, 8)
                    val lp = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(0, 0, 0, 8)
                    layoutParams = lp
                    
                    setOnFocusChangeListener { v, hasFocus ->
                        background = if (hasFocus) focusedBtnBg else normalBtnBg
                    }
                    
                    setOnClickListener {
                        currentDirFlow.value = currentDirFlow.value.parentFile!!
                        populateFileBrowser(container, fragment, currentDirFlow, dialog)
                    }
                }
                scrollContainer.addView(btnParent)
            }
            
            // Directories first, then by name
            val files = currentDirFlow.value.listFiles()?.sortedWith(
                compareBy<File>({ !it.isDirectory }, { it.name.lowercase() })
            )
            
            // listFiles returns null when the directory can't be read. An empty but readable
            // directory shows no entries and no error.
            if (files == null) {
                val errorText = android.widget.TextView(fragment.context).apply {
                    text = fragment.getString(R.string.adv_bg_folder_access_error)
                    setTextColor(Color.parseColor("#FF5252"))
                    textSize = 10f
                    setPadding(12, 8, 12, 8)
                }
                scrollContainer.addView(errorText)
            } else {
                for (file in files) {
                    val isDir = file.isDirectory
                    val ext = file.extension.lowercase()
                    // Directories are always listed, even empty ones. Files pass only on a
                    // case-insensitive extension match, so "IMG.JPG" appears and a file without an
                    // extension never does.
                    val isValid = isDir || ext in listOf("jpg", "jpeg", "png", "webp", "gif", "mp4", "mkv", "mov")
                    if (!isValid) continue
                    
                    val btnFile = android.widget.Button(fragment.context).apply {
                        text = "${if (isDir) "📁 " else "📄 "}${file.name}"
                        background = normalBtnBg.constantState?.newDrawable()
                        setTextColor(Color.WHITE)
                        isAllCaps = false
                        gravity = android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
                        setPadding(12, 8, 12, 8)
                        val lp = android.widget.LinearLayout.LayoutParams(
                            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        lp.setMargins(0, 0, 0, 8)
                        layoutParams = lp
                        
                        setOnFocusChangeListener { v, hasFocus ->
                            background = if (hasFocus) focusedBtnBg else normalBtnBg
                        }
                        
                        setOnClickListener {
                            if (isDir) {
                                currentDirFlow.value = file
                                populateFileBrowser(container, fragment, currentDirFlow, dialog)
                            } else {
                                fragment.applySelectedUri(Uri.fromFile(file))
                                dialog.dismiss()
                            }
                        }
                    }
                    scrollContainer.addView(btnFile)
                }
            }
            
            // Cancel sits outside the scroll view, so it is reachable however long the listing is.
            val btnCancel = android.widget.Button(fragment.context).apply {
                text = fragment.getString(R.string.cancel)
                background = DrawableUtils.getDrawable(context, R.drawable.settings_item_selector)
                setTextColor(Color.WHITE)
                val lp = android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lp.setMargins(0, 8, 0, 0)
                layoutParams = lp
                setOnFocusChangeListener(BackButtonFocusListener(this, 3.toByte()))
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            container.addView(btnCancel)
        }
    }

    /**
     * For a document-picker URI, the persistable read grant keeps the background readable after a
     * restart. The order is: save to preferences, broadcast, then refresh this screen.
     */
    fun applySelectedUri(uri: Uri) {
        try {
            requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: Exception) {
            // Not every URI offers a persistable permission
        }

        val prefs = requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        prefs.edit()
            .putString("bg_type", "local")
            .putString("bg_uri", uri.toString())
            .apply()

        WindowUtils.sendLocalBroadcast("com.solnezo.launcher.UPDATE_BACKGROUND", ActivityHolder.getInstance(requireContext()))

        // Setting isChecked from code does not fire the click listener, so no second preference
        // write or broadcast happens.
        cbActivate.isChecked = true
        updateThumbnail(uri)
        Toast.makeText(context, getString(R.string.toast_file_selected), Toast.LENGTH_SHORT).show()
    }

    fun updateThumbnail(uri: Uri) {
        val contentResolver = requireContext().contentResolver
        // When getType gives no type, the URI's ending decides instead. For example,
        // ".../clip.MOV" lowercases to end in ".mov" and shows the play icon.
        val mimeType = contentResolver.getType(uri) ?: ""
        val isVideo = mimeType.startsWith("video") || uri.toString().lowercase().let {
            it.endsWith(".mp4") || it.endsWith(".mkv") || it.endsWith(".mov")
        }

        txtNoSelection.visibility = View.GONE
        thumbnailContainer.visibility = View.VISIBLE
        imgPlayIcon.visibility = if (isVideo) View.VISIBLE else View.GONE

        // Resetting to the gallery icon stops an earlier thumbnail from showing while Glide loads
        // the new one.
        imgThumbnail.setImageBitmap(null)
        imgThumbnail.setImageResource(android.R.drawable.ic_menu_gallery)

        // Glide.with(this) ties the request to the fragment's lifecycle, so it stops with the
        // fragment. The image is decoded at 300×200 and center-cropped. On failure, videos show a
        // play icon and images a broken-image icon.
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .override(300, 200)
            .centerCrop()
            .placeholder(android.R.drawable.ic_menu_gallery)
            .error(if (isVideo) android.R.drawable.ic_media_play else android.R.drawable.ic_menu_report_image)
            .into(imgThumbnail)
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdownNow interrupts a running task and discards queued ones.
        ioExecutor.shutdownNow()
    }
}
