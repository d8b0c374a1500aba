/*
 * Hosts the settings screen: a sidebar of six category buttons and a container into which
 * openCategory swaps one fragment per category. Opening a category locks the sidebar, with the
 * shield shown, the buttons unfocusable and focus parked on an anchor view. A fragment lifecycle
 * callback lifts that lock once a fragment resumes with an empty back stack. onKeyDown reshapes
 * D-pad input by mirroring left and right for Arabic and swallowing up and down moves that would
 * leave the container. A close button is built at runtime, kept hidden, and shown for eight
 * seconds on a mouse-controls broadcast; a standby broadcast finishes the activity.
 */
package com.solnezo.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.util.Locale
import unnamed.ActivityHolder
import unnamed.PremiumManager
import unnamed.DrawableUtils
import unnamed.HexUtils
import unnamed.WindowUtils

class SettingsActivity : FragmentActivity() {

    /**
     * Stays null until the end of onCreate builds the button, so the receiver and hide tasks use
     * null-safe calls and do nothing for a broadcast that arrives earlier.
     */
    private var closeButton: Button? = null
    /**
     * Main-thread handler that owns hideCloseTask, so a pending hide can be cancelled with
     * removeCallbacks by the mouse receiver and by onStop.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by lockSidebarFocus and cleared only by the fragment-resumed callback, so a resume while
     * the sidebar is already unlocked changes nothing.
     */
    private var navLocked = false

    // Sidebar views
    private lateinit var sidebarLayout: ViewGroup
    /**
     * Receives focus while the sidebar is locked, so focus has somewhere to go once the nav
     * buttons stop being focusable.
     */
    private lateinit var focusAnchor: View
    /**
     * Shown and made clickable over the sidebar while it is locked; hidden again on unlock.
     */
    private lateinit var sidebarShield: View
    private lateinit var appearanceButton: TextView
    private lateinit var aiStudioButton: TextView
    private lateinit var generalButton: TextView
    private lateinit var toolsButton: TextView
    private lateinit var securityButton: TextView
    private lateinit var aboutButton: TextView
    /**
     * The six buttons that the lock and unlock loops, isNavButton and the selection logic all work
     * on.
     */
    private lateinit var navButtons: List<TextView>

    /**
     * Reads app_language, defaulting to "system", and lets HexUtils turn it into a Locale. The
     * activity's resources are then built from a configuration that uses that locale.
     * Locale.setDefault also feeds the Arabic check in onKeyDown.
     */
    override fun attachBaseContext(newBase: Context) {
        val p = newBase.getSharedPreferences("solnezo_prefs", MODE_PRIVATE)
        val lang = p.getString("app_language", "system") ?: "system"
        val locale = HexUtils.resolveLocale(newBase, lang)
        Locale.setDefault(locale)
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    /**
     * Compares ids rather than instances, so any view whose id equals one of the six button ids
     * counts as a nav button.
     */
    private fun isNavButton(view: View): Boolean =
        navButtons.any { it.id == view.id }

    /**
     * Blocking descendants and clearing each button's focusable flag both keep the D-pad out of
     * the sidebar. The anchor must be made focusable before requestFocus, or the request would
     * fail and focus could stay on the clicked button.
     */
    private fun lockSidebarFocus() {
        navLocked = true
        sidebarShield.visibility = View.VISIBLE
        sidebarShield.isClickable = true
        sidebarLayout.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        for (btn in navButtons) { btn.isFocusable = false }
        focusAnchor.isFocusable = true
        focusAnchor.requestFocus()
    }

    /**
     * Cancels any pending hide before fading the button in. A second broadcast within the window
     * therefore restarts the full 8000 ms countdown instead of leaving the older deadline in
     * place.
     */
    private val mouseControlsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.solnezo.launcher.ACTION_SHOW_MOUSE_CONTROLS") {
                handler.removeCallbacks(hideCloseTask)
                closeButton?.apply {
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(300).start()
                }
                handler.postDelayed(hideCloseTask, 8000)
            }
        }
    }

    /**
     * Fades out over 300 ms and only then sets GONE, so the button stops taking layout space and
     * focus after the fade has finished.
     */
    private val hideCloseTask = object : Runnable {
        override fun run() {
            closeButton?.apply {
                animate().alpha(0f).setDuration(300).withEndAction { visibility = View.GONE }.start()
            }
        }
    }

    /**
     * Posts on a fresh Handler rather than the field, so onStop's removeCallbacks does not cancel
     * this 600 ms hide. Its fade matches hideCloseTask.
     */
    private fun scheduleHideClose() {
        Handler(Looper.getMainLooper()).postDelayed({
            closeButton?.apply {
                animate().alpha(0f).setDuration(300)
                    .withEndAction { visibility = View.GONE }.start()
            }
        }, 600)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        if (window != null) {
            // From Android 12 (S) the window behind is blurred through WindowUtils; older versions
            // dim it to 0.6 instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WindowUtils.applyBlurBehind(window, 4, 20)
            } else {
                window.setDimAmount(0.6f)
            }
            WindowUtils.setWindowBackgroundColor(0, window)
        }

        setContentView(R.layout.activity_settings)
        // With FOCUS_AFTER_DESCENDANTS, focus requested on the container goes to a focusable child
        // first and falls back to the container only if no child takes it.
        findViewById<ViewGroup>(R.id.settingsContainer).descendantFocusability =
            ViewGroup.FOCUS_AFTER_DESCENDANTS

        sidebarLayout     = findViewById(R.id.sidebarLayout)
        focusAnchor       = findViewById(R.id.focusAnchor)
        sidebarShield     = findViewById(R.id.sidebarShield)
        appearanceButton  = findViewById(R.id.btnAppearance)
        aiStudioButton    = findViewById(R.id.btnAiStudio)
        generalButton     = findViewById(R.id.btnGeneral)
        toolsButton       = findViewById(R.id.btnTools)
        securityButton    = findViewById(R.id.btnSecurity)
        aboutButton       = findViewById(R.id.btnAbout)
        navButtons        = listOf(appearanceButton, aiStudioButton, generalButton, toolsButton, securityButton, aboutButton)

        // Non-recursive (false), so only fragments of supportFragmentManager itself trigger it.
        // openCategory commits its replace without a back-stack entry, so the fragment it opens
        // resumes with a count of 0 and reverses lockSidebarFocus right then.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (fm.backStackEntryCount == 0 && navLocked) {
                    // User went back to sidebar — unlock
                    navLocked = false
                    sidebarShield.visibility = View.GONE
                    sidebarShield.isClickable = false
                    sidebarLayout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                    for (btn in navButtons) { btn.isFocusable = true }
                    // Return focus to the currently selected nav button
                    val selected = navButtons.find { it.isSelected }
                    // If no button is marked selected, for example after an unknown category,
                    // focus falls back to Appearance.
                    selected?.requestFocus() ?: appearanceButton.requestFocus()
                }
            }
        }, false)

        // Akıllı geri tuşu yönetimi
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back pops one fragment entry while any exist; with an empty stack it closes the
            // activity.
            override fun handleOnBackPressed() {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        })

        // D-PAD geçişlerini global focus dinleyicisiyle izle
        val decorView = window.decorView
        // Fires on every focus move in the window. When focus lands on a nav button from another
        // view, one back-stack entry is popped, and only one per focus change.
        decorView.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            if (newFocus != null && oldFocus != null) {
                val fragmentManager = supportFragmentManager
                val isSidebar = isNavButton(newFocus)
                
                // Odak sidebar'a geçtiyse fragment backstack'ini sıfırla
                if (isSidebar && oldFocus != null) {
                    if (fragmentManager.backStackEntryCount > 0) {
                        fragmentManager.popBackStack()
                    }
                }
            }
        }

        // Explicit Right focus targets for remote navigation
        for (btn in navButtons) {
            // Right from any sidebar button targets the container, which then hands focus to its
            // first willing child.
            btn.nextFocusRightId = R.id.settingsContainer
        }

        // Each key here matches a branch in openCategory's selection and fragment switches.
        appearanceButton.setOnClickListener { openCategory("appearance") }
        aiStudioButton.setOnClickListener   { openCategory("aistudio") }
        generalButton.setOnClickListener    { openCategory("general") }
        toolsButton.setOnClickListener      { openCategory("tools") }
        securityButton.setOnClickListener   { openCategory("security") }
        aboutButton.setOnClickListener      { openCategory("about") }

        // Only on a fresh launch; after recreation the fragment manager restores the current
        // fragment itself.
        if (savedInstanceState == null) {
            val targetPackage   = intent.getStringExtra("target_package")
            val showPremium     = intent.getBooleanExtra("show_premium", false)
            val showStartupDialog = intent.getBooleanExtra("show_startup_dialog", false)
            val showTools        = intent.getBooleanExtra("show_tools", false)
            val category        = intent.getStringExtra("category")

            // Precedence is category, then show_premium, then show_tools, then General. For
            // example, an intent carrying category "tools" and show_premium true opens Tools.
            when {
                category != null -> {
                    // An unrecognised category such as "foo" opens General settings and focuses
                    // the General button, yet openCategory marks no button selected.
                    openCategory(category)
                    when (category) {
                        "aistudio"  -> aiStudioButton.requestFocus()
                        "security"  -> securityButton.requestFocus()
                        "tools"     -> toolsButton.requestFocus()
                        "about"     -> aboutButton.requestFocus()
                        "appearance" -> appearanceButton.requestFocus()
                        else        -> generalButton.requestFocus()
                    }
                }
                // Opens the premium page with About highlighted, matching openCategory's "premium"
                // selection branch.
                showPremium -> {
                    openCategory("premium")
                    aboutButton.requestFocus()
                }
                showTools -> {
                    // target_slot, when present, is the only argument forwarded to the Tools
                    // fragment.
                    val targetSlot = intent.getStringExtra("target_slot")
                    val args = if (targetSlot != null) {
                        Bundle().apply { putString("target_slot", targetSlot) }
                    } else {
                        null
                    }
                    openCategory("tools", args = args)
                    toolsButton.requestFocus()
                }
                else -> {
                    // The default path forwards target_package, which may be null, and the
                    // startup-dialog flag to the General fragment.
                    openCategory("general", targetPackage = targetPackage, showStartupDialog = showStartupDialog)
                    generalButton.requestFocus()
                }
            }
        }

        // ── Close button (hidden by default, shown on mouse controls broadcast) ──
        val rightLayout = aboutButton.parent as ViewGroup
        if (closeButton == null) {
            val button = Button(this).apply {
                text = getString(R.string.btn_close_settings)
                visibility = View.GONE
                alpha = 0f

                // Density converts dp to pixels: at density 2.0 the button is 96 px tall, with 32
                // px side margins and a 64 px top margin.
                val scale = resources.displayMetrics.density
                background = DrawableUtils.getDrawable(context, R.drawable.dialog_button_selector)
                setTextColor(Color.WHITE)
                setTextSize(12f)
                isAllCaps = false
                setTypeface(Typeface.DEFAULT_BOLD)

                // Grows the button to 105% while focused, giving a visible focus cue on a remote.
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    val target = if (hasFocus) 1.05f else 1f
                    animate().scaleX(target).scaleY(target).setDuration(150).start()
                }

                // Closes the whole settings activity, the same result as Back on an empty stack.
                setOnClickListener { finish() }

                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (48 * scale).toInt()
                ).apply {
                    val horizontalMargin = (16 * scale).toInt()
                    val verticalMargin   = (32 * scale).toInt()
                    setMargins(horizontalMargin, verticalMargin, horizontalMargin, 0)
                }
            }
            closeButton = button
            rightLayout.addView(button)
        }
    }

    /**
     * Inside the settings panel, blocks DPAD_UP/DOWN when the next focus target
     * would be missing or a sidebar button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Holds the key code after any Arabic swap; it is also the code passed to super at the
        // end.
        var effectiveKeyCode = keyCode
        // RTL support: Swap DPAD Left/Right for Arabic
        if (Locale.getDefault().language == "ar") {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> effectiveKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT
                KeyEvent.KEYCODE_DPAD_RIGHT -> effectiveKeyCode = KeyEvent.KEYCODE_DPAD_LEFT
            }
            val focused = window.currentFocus
            if (effectiveKeyCode != keyCode && focused != null) {
                val dir = if (effectiveKeyCode == KeyEvent.KEYCODE_DPAD_LEFT) View.FOCUS_LEFT else View.FOCUS_RIGHT
                focused.focusSearch(dir)?.requestFocus(dir)
                return true
            }
        }

        val currentFocus = currentFocus
        // Check if currentFocus is a descendant of our settingsContainer
        var isInsideSettingsContainer = false
        // Walks up the parents until a non-View parent, such as the view root, ends the loop.
        var parent = currentFocus?.parent
        while (parent is View) {
            if (parent.id == R.id.settingsContainer) {
                isInsideSettingsContainer = true
                break
            }
            parent = parent.parent
        }

        if (isInsideSettingsContainer) {
            if (effectiveKeyCode == KeyEvent.KEYCODE_DPAD_UP || effectiveKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                val direction = if (effectiveKeyCode == KeyEvent.KEYCODE_DPAD_UP) View.FOCUS_UP else View.FOCUS_DOWN
                // Searches the whole window from the decor view, so the result can be a sidebar
                // button. A null result or a nav button consumes the key, keeping vertical moves
                // inside the panel.
                val nextView = FocusFinder.getInstance().findNextFocus(window.decorView as ViewGroup, currentFocus, direction)
                if (nextView == null || isNavButton(nextView)) {
                    return true
                }
            }
        }

        // Under Arabic with nothing focused, super receives the swapped left or right code.
        return super.onKeyDown(effectiveKeyCode, event)
    }

    /** Opens (or replaces) a fragment.  */
    fun openCategory(category: String, targetPackage: String? = null, showStartupDialog: Boolean = false, args: Bundle? = null) {
        // AI Studio without premium is redirected to the premium page, while selection below still
        // uses the requested category.
        val actualCategory = if (category == "aistudio" && !PremiumManager.getInstance(this).isPremium()) {
            "premium"
        } else {
            category
        }

        // Sidebar'ı kilitle → shield görünür, focusDescendants pasif
        lockSidebarFocus()

        // Sidebar seçim görsel güncelleme (premium'a yönlendirilen AI Studio seçili kalır)
        navButtons.forEach { it.isSelected = false }
        // Categories outside these branches leave every nav button unselected.
        when (category) {
            "appearance" -> appearanceButton.isSelected = true
            "aistudio"   -> aiStudioButton.isSelected = true
            "general"    -> generalButton.isSelected = true
            "tools"      -> toolsButton.isSelected = true
            "security"   -> securityButton.isSelected = true
            "about", "premium" -> aboutButton.isSelected = true
        }

        // Önceki sayfaları sil
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        // The fragment tag is actualCategory, so a redirected AI Studio request is tagged
        // "premium".
        val fragment = when (actualCategory) {
            "appearance" -> AppearanceSettingsFragment()
            "aistudio"   -> AiStudioSettingsFragment()
            "tools" -> ToolsSettingsFragment().also { f ->
                if (args != null) {
                    f.arguments = args
                }
            }
            "security"   -> SecuritySettingsFragment()
            "about"      -> AboutSettingsFragment()
            "premium"    -> PremiumFragment()
            else         -> {
                GeneralSettingsFragment().also { f ->
                    if (targetPackage != null || showStartupDialog) {
                        // Merges into any supplied args. For example, args holding target_slot
                        // plus targetPackage "x" yield a bundle with all three keys. The package
                        // key is written even when it is null and only the dialog flag is set.
                        f.arguments = (args ?: Bundle()).apply {
                            putString("target_package", targetPackage)
                            putBoolean("open_startup_dialog", showStartupDialog)
                        }
                    } else if (args != null) {
                        f.arguments = args
                    }
                }
            }
        }

        // A replace without addToBackStack, so after the earlier pop the new fragment is never on
        // the back stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.settingsContainer, fragment, actualCategory)
            .commit()

        // Every category change hides the close button 600 ms later.
        scheduleHideClose()
    }

    /**
     * Closes settings whenever the standby action arrives while registered.
     */
    private val standbyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.solnezo.launcher.ACTION_ENTER_STANDBY") {
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Mouse controls are registered through ActivityHolder. Standby uses
        // RECEIVER_NOT_EXPORTED, so other apps cannot deliver that action to it. Both are
        // registered only between onStart and onStop.
        ActivityHolder.getInstance(this).registerReceiver(
            mouseControlsReceiver,
            IntentFilter("com.solnezo.launcher.ACTION_SHOW_MOUSE_CONTROLS")
        )
        ContextCompat.registerReceiver(this, standbyReceiver, IntentFilter("com.solnezo.launcher.ACTION_ENTER_STANDBY"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        super.onStop()
        ActivityHolder.getInstance(this).unregisterReceiver(mouseControlsReceiver)
        unregisterReceiver(standbyReceiver)
        // Drops any pending 8000 ms hide so it does not run while the activity is stopped.
        handler.removeCallbacks(hideCloseTask)
    }
}
