/*
 * Builds the general settings screen in code and keeps its row labels in step with the
 * "solnezo_prefs" values. onCreateView inflates the layout, fills each label through an
 * update*Label method and attaches a click listener to each row, handing the fragment itself to
 * those listeners. Those methods each read one preference and rewrite one button's text, so they
 * can be called again after a value changes. The one-shot arguments "target_package" and
 * "open_startup_dialog" are consumed during view creation. The two broadcast helpers send
 * SETTINGS_UPDATED intents, and reloadLocation adds the weather_only flag.
 */
package com.solnezo.launcher

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.util.Locale
import unnamed.AliasEntry
import unnamed.ActionClickListener3
import unnamed.RequestFocusRunnable
import unnamed.PremiumManager
import unnamed.HexUtils
import unnamed.ButtonFocusStyler
import unnamed.ButtonStyler
import unnamed.DismissClickListener2
import unnamed.DrawableUtils
import unnamed.FileIO
import unnamed.Flow
import unnamed.FocusListener2
import unnamed.ActivityHolder
import unnamed.OrderingComparator
import unnamed.RestartRunnable
import unnamed.SettingsClickListener
import unnamed.SettingsMenuClickListener
import unnamed.WindowUtils

/**
 * Holds no fields, so every label is rebuilt from preferences on each call rather than from cached
 * state.
 */
class GeneralSettingsFragment : Fragment() {

    /**
     * All settings below read and write this one private preferences file, so the keys used here
     * must match those written elsewhere under "solnezo_prefs".
     */
    fun getAppPreferences(): SharedPreferences {
        return requireContext().getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Sends SETTINGS_UPDATED with no extras through WindowUtils.sendLocalBroadcast, unlike
     * reloadLocation, which calls sendBroadcast directly on the ActivityHolder instance.
     */
    fun broadcastSettingsUpdated() {
        WindowUtils.sendLocalBroadcast(
            "com.solnezo.launcher.SETTINGS_UPDATED",
            ActivityHolder.getInstance(requireContext())
        )
    }

    /** The home loads the weather again for the saved place (SETTINGS_UPDATED with weather_only). */
    fun reloadLocation() {
        val intent = Intent("com.solnezo.launcher.SETTINGS_UPDATED")
        intent.putExtra("weather_only", true)
        ActivityHolder.getInstance(requireContext()).sendBroadcast(intent)
    }

    /**
     * A null packageName opens management with no arguments; otherwise the package goes in as
     * "target_package", the same key onCreateView reads and consumes.
     */
    fun openAppManagement(packageName: String?) {
        val fragment = AppManagementFragment()
        if (packageName != null) {
            val args = Bundle()
            args.putString("target_package", packageName)
            fragment.arguments = args
        }

        // The new fragment replaces this one in settingsContainer under the tag "general".
        parentFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.settingsContainer, fragment, "general")
            .addToBackStack(null) // Yönetimden geri dönünce genel ayarlara dönsün
            .commit()
    }

    /**
     * A failure while deleting either cache directory is only printed, so the toast and the
     * delayed restart still run.
     */
    fun clearCacheAndRestart() {
        try {
            val cacheDir = requireContext().cacheDir
            FileIO.deleteDirectory(cacheDir)

            // externalCacheDir is null when shared storage is unavailable, so that directory is
            // then skipped.
            val externalCacheDir = requireContext().externalCacheDir
            if (externalCacheDir != null) {
                FileIO.deleteDirectory(externalCacheDir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Toast.makeText(context, getString(R.string.toast_restarting), Toast.LENGTH_SHORT).show()
        // RestartRunnable is posted on the main looper and runs one second after the toast is
        // shown.
        Handler(Looper.getMainLooper()).postDelayed(RestartRunnable(this, 0.toByte()), 1000)
    }

    fun showStartupAppDialog() {
        val dialog = Dialog(requireContext())
        // The inflated layout only supplies the dialog's root container and background; its
        // children are removed below and rebuilt in code.
        val dialogView = layoutInflater.inflate(R.layout.dialog_app_menu, null) as ViewGroup
        dialogView.setBackgroundResource(R.drawable.settings_panel_bg_solid)
        dialog.setContentView(dialogView)
        dialog.window?.let { WindowUtils.setWindowBackgroundColor(0, it) }

        dialog.window?.let { window ->
            if (Build.VERSION.SDK_INT >= 31) {
                WindowUtils.applyBlurBehind(window, 4, 20)
            } else {
                window.setDimAmount(0.60f)
            }
            WindowUtils.setWindowBackgroundColor(0, window)
        }

        dialogView.apply {
            removeAllViews()
            // The width is 400 dp converted to pixels, e.g. 800 px at density 2.0, while the
            // padding on the next line is in raw pixels.
            layoutParams.width = (400 * resources.displayMetrics.density).toInt()
            setPadding(24, 24, 24, 24)

            addView(TextView(context).apply {
                text = getString(R.string.start_app_title)
                setTextColor(Color.WHITE)
                textSize = 15f
                setTypeface(null, Typeface.BOLD)
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 24)
            })

            val pm = requireContext().packageManager
            val mainIntent = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
            // Lists every launcher activity, then drops the system Settings package and this app's
            // own package before building (package, label) pairs.
            val resolveInfos = pm.queryIntentActivities(mainIntent, 0)
            val rawApps = resolveInfos
                .filter { it.activityInfo.packageName != "com.android.settings" && it.activityInfo.packageName != requireContext().packageName }
                .map { AliasEntry(it.activityInfo.packageName, it.loadLabel(pm).toString()) }
                .sortedWith(OrderingComparator(17.toByte()));

            val mappedApps = ArrayList<AliasEntry<String, String>>()
            // The home entry uses an empty package, matching the "" default read below, so with no
            // saved value the home entry is preselected.
            mappedApps.add(AliasEntry("", getString(R.string.start_app_home)))
            mappedApps.addAll(rawApps)

            val selectedState = Flow<String>()
            selectedState.value =
                getAppPreferences().getString("startup_app_package", "") ?: ""
            val preselected =
                mappedApps.firstOrNull { it -> it.first == selectedState.value }
            val buttonText = preselected?.second ?: getString(R.string.start_app_home)

            // These two drawable instances are shared by the picker button and both action
            // buttons, so a change to one shows on all three views.
            val selectedBgDrawable = GradientDrawable().apply {
                setColor(Color.parseColor("#5346A2"))
                cornerRadius = 12f * resources.displayMetrics.density
            }
            val normalBgDrawable = GradientDrawable().apply {
                setColor(Color.parseColor("#3B3278"))
                cornerRadius = 12f * resources.displayMetrics.density
            }

            val openAppsBtn = TextView(context).apply {
                text = buttonText
                setTextColor(Color.WHITE)

                background = normalBgDrawable
                val padPx = (14 * resources.displayMetrics.density).toInt()
                setPadding(padPx, padPx, padPx, padPx)
                textSize = 14f
                isFocusable = true
                isClickable = true
                gravity = Gravity.START or Gravity.CENTER_VERTICAL

                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right, 0)
                compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
                compoundDrawableTintList = ColorStateList.valueOf(Color.WHITE)

                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 24)
                }

                onFocusChangeListener =
                    FocusListener2(this, selectedBgDrawable, normalBgDrawable, 2.toByte())
            }

            // The listener receives the full list, the shared selection state and the button whose
            // text shows the current choice.
            openAppsBtn.setOnClickListener(
                ActionClickListener3(this@GeneralSettingsFragment, mappedApps, selectedState, openAppsBtn)
            )
            addView(openAppsBtn)

            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 0)

                addView(Button(context).apply {
                    text = getString(R.string.btn_back)
                    isFocusable = true
                    layoutParams = LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                    ).apply { setMargins(0, 0, 8, 0) }
                    background = normalBgDrawable
                    setTextColor(Color.WHITE)
                    onFocusChangeListener =
                        ButtonFocusStyler(this, selectedBgDrawable, normalBgDrawable, 1.toByte())
                    // Back only dismisses the dialog; nothing is written, so a choice made without
                    // pressing Save is lost.
                    setOnClickListener(DismissClickListener2(dialog, 2.toByte()))
                })
                addView(Button(context).apply {
                    text = getString(R.string.save)
                    isFocusable = true
                    layoutParams = LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                    ).apply { setMargins(8, 0, 0, 0) }
                    background = normalBgDrawable
                    setTextColor(Color.WHITE)
                    onFocusChangeListener =
                        ButtonFocusStyler(this, selectedBgDrawable, normalBgDrawable, 2.toByte())
                    // Save gets the same selectedState instance the picker updates, together with
                    // the dialog.
                    setOnClickListener(
                        ActionClickListener3(this@GeneralSettingsFragment, selectedState, this, dialog)
                    )
                })
            })
        }

        dialog.show()
    }

    /**
     * Unset or null values fall back to "Istanbul". Only the first letter is raised after
     * lowercasing, e.g. "NEW YORK" becomes "New york".
     */
    fun updateCityLabel(btnChangeCity: TextView) {
        val city = (getAppPreferences().getString(
            "manual_city",
            "Istanbul"
        ) ?: "Istanbul").lowercase()
        val capitalizedCity = city.replaceFirstChar { it.uppercase() }
        btnChangeCity.text = "${getString(R.string.btn_change_city)}: $capitalizedCity"
    }

    fun updateTempUnitLabel(btnTempUnit: TextView) {
        // A missing, null or unknown value falls through to the auto label.
        val tempUnit = getAppPreferences().getString("temp_unit", "auto")
        val unitLabel = when (tempUnit) {
            "celsius" -> getString(R.string.temp_unit_celsius)
            "fahrenheit" -> getString(R.string.temp_unit_fahrenheit)
            else -> getString(R.string.temp_unit_auto)
        }
        btnTempUnit.text = getString(R.string.btn_temp_unit, unitLabel)
    }

    fun updateClockFormatLabel(btnClockFormat: TextView) {
        val clockFormatVal = getAppPreferences().getString("clock_format", "auto") ?: "auto"
        // The fallback label reuses temp_unit_auto, so "auto" is shown with the same text as for
        // the temperature unit.
        val clockFormatLabel = when (clockFormatVal) {
            "24h" -> getString(R.string.clock_format_24)
            "12h" -> getString(R.string.clock_format_12)
            else -> getString(R.string.temp_unit_auto)
        }
        btnClockFormat.text = getString(R.string.btn_clock_format, clockFormatLabel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_general_settings, container, false)
        // Premium status is read once here; the weather provider icon only reflects a later change
        // when the view is created again.
        val isPremium = PremiumManager.getInstance(requireContext()).isPremium()

        val btnSystemSettings = view.findViewById<TextView>(R.id.btnSystemSettings)
        btnSystemSettings.setOnClickListener(SettingsClickListener(this, 0.toByte()))

        // City selection
        val btnChangeCity = view.findViewById<TextView>(R.id.btnChangeCity)
        updateCityLabel(btnChangeCity)
        btnChangeCity.setOnClickListener(SettingsMenuClickListener(this, btnChangeCity, 3.toByte()))

        // Clock format selection
        val btnClockFormat = view.findViewById<TextView>(R.id.btnClockFormat)
        updateClockFormatLabel(btnClockFormat)
        btnClockFormat.setOnClickListener(SettingsMenuClickListener(this, btnClockFormat, 4.toByte()))

        // Weather provider: premium users get the normal tint, others a crown icon
        val btnWeatherProvider = view.findViewById<TextView>(R.id.btnWeatherProvider)
        if (isPremium) {
            val tintList = ButtonStyler.getColorStateList(
                requireContext(),
                R.color.settings_text_selector
            )
            btnWeatherProvider.compoundDrawableTintList = tintList
        } else {
            // Non-premium users see a crown icon on the right tinted with a fixed color; premium
            // users keep the layout's drawable with the selector tint.
            val crownIcon = DrawableUtils.loadDrawable(
                requireContext(),
                R.drawable.ic_premium_crown
            )
            val tint = ColorStateList.valueOf(Color.parseColor("#FFD700"))
            btnWeatherProvider.setCompoundDrawablesWithIntrinsicBounds(null, null, crownIcon, null)
            btnWeatherProvider.compoundDrawableTintList = tint
        }
        btnWeatherProvider.setOnClickListener(SettingsClickListener(this, 9.toByte()))

        // App language selection
        val btnChangeLanguage = view.findViewById<TextView>(R.id.btnChangeLanguage)
        updateLanguageLabel(btnChangeLanguage)
        btnChangeLanguage.setOnClickListener(SettingsMenuClickListener(this, btnChangeLanguage, 0.toByte()))

        // Temperature unit selection
        val btnTempUnit = view.findViewById<TextView>(R.id.btnTempUnit)
        updateTempUnitLabel(btnTempUnit)
        btnTempUnit.setOnClickListener(SettingsMenuClickListener(this, btnTempUnit, 1.toByte()))

        val btnManageApps = view.findViewById<TextView>(R.id.btnManageApps)
        btnManageApps.setOnClickListener(SettingsClickListener(this, 1.toByte()))

        val btnStartApp = view.findViewById<TextView>(R.id.btnStartApp)
        btnStartApp.setOnClickListener(SettingsClickListener(this, 2.toByte()))

        val btnInstallApps = view.findViewById<TextView>(R.id.btnInstallApps)
        btnInstallApps.setOnClickListener(SettingsClickListener(this, 3.toByte()))

        // Each argument is removed once acted on, so the jump is not repeated when the view is
        // created again on returning from the back stack.
        val targetPackage = arguments?.getString("target_package")
        if (targetPackage != null) {
            arguments?.remove("target_package")
            // This commits a replace of the current fragment while its view is still being
            // created.
            openAppManagement(targetPackage)
        }

        val openStartupDialog = arguments?.getBoolean("open_startup_dialog", false) ?: false
        if (openStartupDialog) {
            arguments?.remove("open_startup_dialog")
            showStartupAppDialog()
        }

        val btnSetDefaultLauncher = view.findViewById<TextView>(R.id.btnSetDefaultLauncher)
        btnSetDefaultLauncher.setOnClickListener(SettingsClickListener(this, 4.toByte()))

        val btnOpenAccessibility = view.findViewById<TextView>(R.id.btnOpenAccessibility)
        btnOpenAccessibility.setOnClickListener(SettingsClickListener(this, 5.toByte()))

        // Override launcher
        val btnOverrideLauncher = view.findViewById<TextView>(R.id.btnOverrideLauncher)
        updateOverrideLabel(btnOverrideLauncher)
        btnOverrideLauncher.setOnClickListener(SettingsMenuClickListener(this, btnOverrideLauncher, 2.toByte()))

        val btnBackup = view.findViewById<TextView>(R.id.btnBackup)
        btnBackup.setOnClickListener(SettingsClickListener(this, 6.toByte()))

        val btnRestartLauncher = view.findViewById<TextView>(R.id.btnRestartLauncher)
        btnRestartLauncher.setOnClickListener(SettingsClickListener(this, 7.toByte()))

        val btnResetLauncher = view.findViewById<TextView>(R.id.btnResetLauncher)
        btnResetLauncher.setOnClickListener(SettingsClickListener(this, 8.toByte()))

        if (btnSystemSettings != null) {
            btnSystemSettings.requestFocus()
        }

        // After the immediate focus request, a second focus step is posted 50 ms later on the
        // view.
        view.postDelayed(RequestFocusRunnable(view, 4.toByte()), 50)

        return view
    }


    /**
     * The plain codes map to fixed strings; "system" and any other code fall to the else branch.
     * That branch names the resolved system locale in its own language, e.g. the system label
     * followed by "(Deutsch)" on a German device.
     */
    fun updateLanguageLabel(btnChangeLanguage: TextView) {
        val prefVal = getAppPreferences().getString("app_language", "system") ?: "system"
        val langLabel = when (prefVal) {
            "ar" -> getString(R.string.lang_ar)
            "de" -> getString(R.string.lang_de)
            "en" -> getString(R.string.lang_en)
            "es" -> getString(R.string.lang_es)
            "fr" -> getString(R.string.lang_fr)
            "hi" -> getString(R.string.lang_hi)
            "id" -> getString(R.string.lang_id)
            "it" -> getString(R.string.lang_it)
            "ja" -> getString(R.string.lang_ja)
            "ko" -> getString(R.string.lang_ko)
            "pt" -> getString(R.string.lang_pt)
            "ru" -> getString(R.string.lang_ru)
            "sv" -> getString(R.string.lang_sv)
            "th" -> getString(R.string.lang_th)
            "tr" -> getString(R.string.lang_tr)
            "vi" -> getString(R.string.lang_vi)
            "zh" -> getString(R.string.lang_zh)
            "zh-TW" -> getString(R.string.lang_zh_tw)
            else -> {
                val locale = HexUtils.resolveLocale(requireContext().applicationContext, "system")
                val localizedSystemName = getLanguageDisplayName(locale)
                "${getString(R.string.lang_system)} ($localizedSystemName)"
            }
        }
        btnChangeLanguage.text = getString(R.string.btn_change_language, langLabel)
    }

    fun updateOverrideLabel(btnOverrideLauncher: TextView) {
        // Defaults to false, which shows the standby_off text.
        val overrideEnabled = getAppPreferences().getBoolean("override_stock_launcher", false)
        val activeText =
            getString(if (overrideEnabled) R.string.cb_activate else R.string.standby_off)
        btnOverrideLauncher.text =
            "${getString(R.string.btn_override_launcher)}: $activeText"
    }

    companion object {
        @JvmStatic
        fun getLanguageDisplayName(locale: Locale): String {
            val language = locale.language
            val country = locale.country
            return when (language) {
                "zh" -> {
                    val isTw =
                        country == "TW" || country == "HK" || locale.toLanguageTag()
                            .contains("Hant")
                    if (isTw) "繁體中文" else "简体中文"
                }

                "en" -> "English"
                "tr" -> "Türkçe"
                "ar" -> "العربية"
                "hi" -> "हिन्दी"
                "es" -> "Español"
                "pt" -> "Português"
                "id", "in" -> "Bahasa Indonesia"
                "ru" -> "Русский"
                "de" -> "Deutsch"
                "ja" -> "日本語"
                "ko" -> "한국어"
                "fr" -> "Français"
                "it" -> "Italiano"
                "sv" -> "Svenska"
                "vi" -> "Tiếng Việt"
                "th" -> "ไทย"
                else -> {
                    // Other locales use their own display name, which may include the country. The
                    // first character is uppercased, e.g. "nederlands" becomes "Nederlands"; an
                    // empty name is returned unchanged.
                    var name = locale.getDisplayName(locale)
                    if (name.isNotEmpty()) {
                        name = name[0].uppercase() + name.substring(1)
                    }
                    name
                }
            }
        }
    }
}
