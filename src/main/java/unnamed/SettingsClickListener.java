/*
 * Handles clicks on the general settings screen, with one instance per button and the action byte
 * choosing what a click does. Most branches either start a system settings activity, call a method
 * on the owning GeneralSettingsFragment, or swap the settings container for another fragment.
 * Three branches build a dialog in code on top of the dialog_app_menu layout: a list of suggested
 * apps to install, a reset confirmation, and, for premium users only, a weather provider picker
 * driven by shared preferences. The dialogs hand their own clicks to other listener classes,
 * passing the fragment, the dialog or the chosen entry along with a selector byte.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solnezo.launcher.BackupSettingsFragment;
import com.solnezo.launcher.GeneralSettingsFragment;
import com.solnezo.launcher.PremiumFragment;
import com.solnezo.launcher.R;

import java.util.ArrayList;
import java.util.List;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 8 pick fixed actions, and any other value,
     * including negative bytes, falls through to the weather provider branch.
     */
    public final byte action;
    /**
     * Supplies the context, strings, resources, preferences and fragment managers for every
     * branch. requireContext and requireActivity throw IllegalStateException if the fragment is
     * not attached when the click arrives.
     */
    public final GeneralSettingsFragment fragment;

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                // Sistem Ayarlarını aç
                try {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    // A fresh Intent has no flags yet, so setFlags here is the same as adding
                    // NEW_TASK, which starts the settings screen in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.fragment.startActivity(intent);
                } catch (Exception e) {
                    String errMsg = this.fragment.getString(R.string.toast_error_system_settings);
                    Toast.makeText(this.fragment.getContext(), errMsg, Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                this.fragment.openAppManagement(null);
                return;
            case 2:
                this.fragment.showStartupAppDialog();
                return;
            case 3:
                // Uygulamaları yükle diyaloğu
                Dialog dialog = new Dialog(this.fragment.requireContext());
                // Inflating with a null parent leaves the root without layout params.
                // setContentView then attaches it with match-parent params, and the width change
                // below depends on those params.
                final View layout = this.fragment.getLayoutInflater().inflate(R.layout.dialog_app_menu, (ViewGroup) null);
                // The panel draws its own solid background, while the window is given color 0,
                // which as an ARGB value is fully transparent.
                layout.setBackgroundResource(R.drawable.settings_panel_bg_solid);
                dialog.setContentView(layout);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowUtils.setWindowBackgroundColor(0, window);
                }
                // On API level 31 and above, WindowUtils.applyBlurBehind is used. Older releases
                // instead dim the content behind the dialog with a 0.6 dim amount.
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        WindowUtils.applyBlurBehind(window2, 4, 20);
                    } else {
                        window2.setDimAmount(0.6f);
                    }
                    WindowUtils.setWindowBackgroundColor(0, window2);
                }
                // The cast requires the inflated root to be a ViewGroup. Its children from the
                // layout are removed so the panel is rebuilt entirely in code.
                ViewGroup panel = (ViewGroup) layout;
                panel.removeAllViews();
                // 400 dp is converted to pixels and truncated; at density 2.0 the panel is 800 px
                // wide.
                panel.getLayoutParams().width = (int) (400 * this.fragment.getResources().getDisplayMetrics().density);
                // These padding values are raw pixels, not scaled by density.
                panel.setPadding(24, 24, 24, 24);
                final TextView title = new TextView(this.fragment.getContext());
                title.setText(this.fragment.getString(R.string.install_apps_title));
                // -1 is opaque white as an ARGB int; typeface style 1 is bold, and gravity 17
                // centers the text both ways.
                title.setTextColor(-1);
                title.setTextSize(15.0f);
                title.setTypeface(null, 1);
                title.setGravity(17);
                title.setPadding(0, 0, 0, 24);
                panel.addView(title);
                ScrollView scrollView = new ScrollView(this.fragment.getContext());
                // Full width and a fixed 300 dp height, so a long app list scrolls instead of
                // growing the dialog; at density 1.5 that is 450 px.
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (300 * scrollView.getResources().getDisplayMetrics().density)));
                LinearLayout linearLayout = new LinearLayout(this.fragment.getContext());
                // Orientation 1 stacks the app buttons vertically inside the scroll view, which
                // can hold only one direct child.
                linearLayout.setOrientation(1);
                scrollView.addView(linearLayout);
                panel.addView(scrollView);
                // İndirme için önerilen uygulamalar
                List<AliasEntry> apps = CollectionUtils.listOf(new AliasEntry[]{
                    new AliasEntry("Downloader", "com.esaba.downloader"),
                    new AliasEntry("Button Mapper", "flar2.homebutton"),
                    new AliasEntry("File Manager Plus", "com.alphainventor.filemanager"),
                    new AliasEntry("LocalSend", "org.localsend.localsend_app"),
                    new AliasEntry("Cx File Explorer", "com.cxinventor.file.explorer")
                });
                // One normal and one focused drawable, both with 12 dp corners, are shared by
                // every button in this dialog, including the back button.
                final GradientDrawable backgroundNormal = new GradientDrawable();
                backgroundNormal.setColor(Color.parseColor("#3B3278"));
                backgroundNormal.setCornerRadius(12 * this.fragment.getResources().getDisplayMetrics().density);
                final GradientDrawable backgroundFocused = new GradientDrawable();
                backgroundFocused.setColor(Color.parseColor("#5346A2"));
                backgroundFocused.setCornerRadius(12 * this.fragment.getResources().getDisplayMetrics().density);
                // Each AliasEntry holds the button label in first and the package name in second.
                for (AliasEntry aliasEntry : apps) {
                    final Button btn = new Button(this.fragment.getContext());
                    btn.setText((String) aliasEntry.first);
                    btn.setFocusable(true);
                    btn.setAllCaps(false);
                    btn.setTextSize(14.0f);
                    // 8388627 is Gravity.START combined with CENTER_VERTICAL, so labels sit at the
                    // leading edge.
                    btn.setGravity(8388627);
                    btn.setPadding(24, 14, 24, 14);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the 8 px bottom margin spaces
                    // the buttons apart.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.setMargins(0, 0, 0, 8);
                    btn.setLayoutParams(layoutParams);
                    btn.setBackground(backgroundNormal);
                    btn.setTextColor(-1);
                    // The focus listener receives this button and both shared drawables, with
                    // selector byte 10.
                    btn.setOnFocusChangeListener(new ButtonFocusStyler(btn, backgroundFocused, backgroundNormal, (byte) 10));
                    String packageName = (String) aliasEntry.second;
                    // The package name travels to ClickDispatcher with selector 3; this listener
                    // does nothing else with it.
                    btn.setOnClickListener(new ClickDispatcher(this.fragment, packageName, (byte) 3));
                    linearLayout.addView(btn);
                }
                Button backBtn = new Button(this.fragment.getContext());
                backBtn.setText(this.fragment.getString(R.string.btn_back));
                backBtn.setFocusable(true);
                LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(-1, -2);
                // A 16 px top margin separates the back button from the scrolling list.
                backParams.setMargins(0, 16, 0, 0);
                backBtn.setLayoutParams(backParams);
                backBtn.setBackground(backgroundNormal);
                backBtn.setTextColor(-1);
                backBtn.setOnFocusChangeListener(new ButtonFocusStyler(backBtn, backgroundFocused, backgroundNormal, (byte) 11));
                // The back button's click listener is handed this dialog with selector 5.
                backBtn.setOnClickListener(new DismissClickListener2(dialog, (byte) 5));
                panel.addView(backBtn);
                // show runs only after every view is added, so the dialog first appears fully
                // built.
                dialog.show();
                return;
            case 4:
                // Varsayılan Ana Ekran Ayarları (HOME_SETTINGS)
                try {
                    // Tries the default home app settings first. If that launch throws, general
                    // settings are tried, and a toast appears only when both fail.
                    Intent homeIntent = new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.fragment.startActivity(homeIntent);
                } catch (Exception e) {
                    try {
                        Intent fallbackIntent = new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.fragment.startActivity(fallbackIntent);
                    } catch (Exception e2) {
                        String errMsg = this.fragment.getString(R.string.toast_error_settings);
                        Toast.makeText(this.fragment.getContext(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 5:
                // Erişilebilirlik açıklamasını göster
                final FragmentActivity activity = this.fragment.requireActivity();
                // The disclosure uses the title and message resources, with a ReflectiveInvoker on
                // the fragment, selector 16, passed as its last argument.
                DialogUtils.showAccessibilityDisclosure(activity, R.string.accessibility_disclosure_title, R.string.accessibility_disclosure_msg, new ReflectiveInvoker(this.fragment, (byte) 16));
                return;
            case 6:
                FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction backupTransaction = FragmentTransactions.beginTransaction(parentFragmentManager, parentFragmentManager);
                // Replaces whatever is in settingsContainer with a new BackupSettingsFragment
                // under the tag general. Adding to the back stack lets Back return to the previous
                // screen.
                backupTransaction.replace(R.id.settingsContainer, new BackupSettingsFragment(), "general");
                backupTransaction.addToBackStack(null);
                backupTransaction.commit();
                return;
            case 7:
                this.fragment.clearCacheAndRestart();
                return;
            case 8:
                // Sıfırlama onay diyaloğu
                Dialog dialog2 = new Dialog(this.fragment.requireContext());
                // Repeats the window and panel setup of the install dialog, then fills the panel
                // with a title, a message and a row of yes and no buttons.
                final View layout2 = this.fragment.getLayoutInflater().inflate(R.layout.dialog_app_menu, (ViewGroup) null);
                layout2.setBackgroundResource(R.drawable.settings_panel_bg_solid);
                dialog2.setContentView(layout2);
                Window window3 = dialog2.getWindow();
                if (window3 != null) {
                    WindowUtils.setWindowBackgroundColor(0, window3);
                }
                Window window4 = dialog2.getWindow();
                if (window4 != null) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        WindowUtils.applyBlurBehind(window4, 4, 20);
                    } else {
                        window4.setDimAmount(0.6f);
                    }
                    WindowUtils.setWindowBackgroundColor(0, window4);
                }
                ViewGroup panel2 = (ViewGroup) layout2;
                panel2.removeAllViews();
                panel2.getLayoutParams().width = (int) (400 * this.fragment.getResources().getDisplayMetrics().density);
                panel2.setPadding(24, 24, 24, 24);
                final TextView title3 = new TextView(this.fragment.getContext());
                title3.setText(this.fragment.getString(R.string.dialog_reset_title));
                title3.setTextColor(-1);
                title3.setTextSize(15.0f);
                title3.setTypeface(null, 1);
                title3.setGravity(17);
                // Only 12 px below the title here, because the message line follows it and carries
                // the 24 px gap to the buttons.
                title3.setPadding(0, 0, 0, 12);
                panel2.addView(title3);
                TextView message = new TextView(this.fragment.getContext());
                message.setText(this.fragment.getString(R.string.dialog_reset_msg));
                message.setTextColor(-1);
                message.setTextSize(12.0f);
                message.setGravity(17);
                message.setPadding(0, 0, 0, 24);
                panel2.addView(message);
                final GradientDrawable backgroundNormal2 = new GradientDrawable();
                backgroundNormal2.setColor(Color.parseColor("#3B3278"));
                backgroundNormal2.setCornerRadius(12 * this.fragment.getResources().getDisplayMetrics().density);
                final GradientDrawable backgroundFocused2 = new GradientDrawable();
                backgroundFocused2.setColor(Color.parseColor("#5346A2"));
                backgroundFocused2.setCornerRadius(12 * this.fragment.getResources().getDisplayMetrics().density);
                LinearLayout buttonLayout = new LinearLayout(this.fragment.getContext());
                // Orientation 0 lays the two buttons out side by side, centered by gravity 17.
                buttonLayout.setOrientation(0);
                buttonLayout.setGravity(17);
                final Button yesBtn = new Button(this.fragment.getContext());
                yesBtn.setText(this.fragment.getString(R.string.yes));
                yesBtn.setTextColor(-1);
                yesBtn.setBackground(backgroundNormal2);
                yesBtn.setFocusable(true);
                // Width 0 with weight 1 on both buttons splits the row evenly; the 8 px inner
                // margin on each leaves a 16 px gap between them.
                LinearLayout.LayoutParams yesParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                yesParams.setMargins(0, 0, 8, 0);
                yesBtn.setLayoutParams(yesParams);
                yesBtn.setOnFocusChangeListener(new ButtonFocusStyler(yesBtn, backgroundFocused2, backgroundNormal2, (byte) 6));
                // Confirming hands the fragment and this dialog to ClickDispatcher with selector
                // 2.
                yesBtn.setOnClickListener(new ClickDispatcher(this.fragment, dialog2, (byte) 2));
                final Button noBtn = new Button(this.fragment.getContext());
                noBtn.setText(this.fragment.getString(R.string.no));
                noBtn.setTextColor(-1);
                noBtn.setBackground(backgroundNormal2);
                noBtn.setFocusable(true);
                LinearLayout.LayoutParams noParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                noParams.setMargins(8, 0, 0, 0);
                noBtn.setLayoutParams(noParams);
                noBtn.setOnFocusChangeListener(new ButtonFocusStyler(noBtn, backgroundFocused2, backgroundNormal2, (byte) 7));
                // Declining hands the dialog to DismissClickListener2 with selector 4.
                noBtn.setOnClickListener(new DismissClickListener2(dialog2, (byte) 4));
                buttonLayout.addView(yesBtn);
                buttonLayout.addView(noBtn);
                panel2.addView(buttonLayout);
                dialog2.show();
                return;
            default:
                // Hava durumu sağlayıcı seç (Premium)
                if (PremiumManager.getInstance(this.fragment.requireContext()).isPremium()) {
                    Dialog dialog3 = new Dialog(this.fragment.requireContext());
                    final View layout3 = this.fragment.getLayoutInflater().inflate(R.layout.dialog_app_menu, (ViewGroup) null);
                    layout3.setBackgroundResource(R.drawable.settings_panel_bg_solid);
                    dialog3.setContentView(layout3);
                    Window window5 = dialog3.getWindow();
                    if (window5 != null) {
                        WindowUtils.setWindowBackgroundColor(0, window5);
                    }
                    Window window6 = dialog3.getWindow();
                    if (window6 != null) {
                        if (Build.VERSION.SDK_INT >= 31) {
                            WindowUtils.applyBlurBehind(window6, 4, 20);
                        } else {
                            window6.setDimAmount(0.6f);
                        }
                        WindowUtils.setWindowBackgroundColor(0, window6);
                    }
                    ViewGroup container = (ViewGroup) layout3;
                    container.removeAllViews();
                    // The same 400 dp width as the other dialogs, with larger 32 px padding and a
                    // 16 sp title.
                    container.getLayoutParams().width = (int) (400 * this.fragment.getResources().getDisplayMetrics().density);
                    container.setPadding(32, 32, 32, 32);
                    final TextView title4 = new TextView(this.fragment.getContext());
                    title4.setText(this.fragment.getString(R.string.weather_provider_title));
                    title4.setTextColor(-1);
                    title4.setTextSize(16.0f);
                    title4.setTypeface(null, 1);
                    title4.setGravity(17);
                    title4.setPadding(0, 0, 0, 24);
                    container.addView(title4);
                    ScrollView scroll2 = new ScrollView(this.fragment.getContext());
                    // A fixed 320 dp scroll area holds all eight provider buttons; at density 2.0
                    // it is 640 px tall.
                    scroll2.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (320 * scroll2.getResources().getDisplayMetrics().density)));
                    scroll2.setVerticalScrollBarEnabled(true);
                    LinearLayout list = new LinearLayout(this.fragment.getContext());
                    list.setOrientation(1);
                    list.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    scroll2.addView(list);
                    container.addView(scroll2);
                    SharedPreferences prefs = this.fragment.getAppPreferences();
                    // The stored provider key defaults to auto when no preference has been saved
                    // yet.
                    String currentProvider = prefs.getString("preferred_weather_provider", "auto");

                    // Unlike the install list, first holds the provider key and second the display
                    // label. Three labels are fixed text, and the rest come from string resources.
                    List<AliasEntry> providers = new ArrayList<>();
                    String str = this.fragment.getString(R.string.weather_provider_auto);
                    providers.add(new AliasEntry("auto", str));
                    String str2 = this.fragment.getString(R.string.weather_provider_avwx);
                    providers.add(new AliasEntry("avwx", str2));
                    String str3 = this.fragment.getString(R.string.weather_provider_mgm);
                    providers.add(new AliasEntry("mgm", str3));
                    String str4 = this.fragment.getString(R.string.weather_provider_weatherbit);
                    providers.add(new AliasEntry("weatherbit", str4));
                    providers.add(new AliasEntry("openweather", "OpenWeatherMap"));
                    String str5 = this.fragment.getString(R.string.weather_provider_metno);
                    providers.add(new AliasEntry("metno", str5));
                    providers.add(new AliasEntry("openmeteo", "Open-Meteo"));
                    providers.add(new AliasEntry("tomorrow", "Tomorrow.io"));

                    for (AliasEntry providerEntry : providers) {
                        String key = (String) providerEntry.first;
                        // Marks the button whose key matches the stored preference.
                        boolean isSelected = CollectionUtils.equal(currentProvider, key);
                        // auto, mgm and weatherbit always count as active. Any other key reads
                        // weather_status_ plus the key, defaulting to true when unset; for
                        // example, avwx reads weather_status_avwx.
                        boolean isActive = CollectionUtils.equal(key, "auto") || CollectionUtils.equal(key, "mgm") || CollectionUtils.equal(key, "weatherbit") || prefs.getBoolean("weather_status_" + key, true);
                        // An inactive provider stays clickable if it is the current selection, so
                        // the stored choice is never shown as disabled.
                        boolean canSelect = isActive || isSelected || CollectionUtils.equal(key, "auto");
                        Button btn = new Button(this.fragment.getContext());
                        // auto shows its bare label. Others append a dash and the active or
                        // inactive text; for example, an inactive metno shows its label, a dash,
                        // then the inactive string.
                        String displayName = CollectionUtils.equal(key, "auto") ? (String) providerEntry.second : ((String) providerEntry.second) + " - " + this.fragment.getString(isActive ? R.string.weather_provider_active : R.string.weather_provider_inactive);
                        btn.setText(displayName);
                        btn.setTextColor(isSelected ? -1 : Color.parseColor("#BBBBBB"));
                        btn.setEnabled(canSelect);
                        // Disabled buttons are also drawn at half opacity.
                        btn.setAlpha(canSelect ? 1.0f : 0.5f);
                        btn.setGravity(8388627);
                        // 16 dp padding left and right, with none top and bottom; at density 2.0
                        // that is 32 px per side.
                        btn.setPadding((int) (16 * btn.getResources().getDisplayMetrics().density), 0, (int) (16 * btn.getResources().getDisplayMetrics().density), 0);
                        btn.setAllCaps(false);
                        // Each provider button gets its own drawable, unlike the shared ones in
                        // the other dialogs, so its color can follow its own selection state.
                        GradientDrawable btnBg = new GradientDrawable();
                        // A green background marks the selected provider; the others use the
                        // normal dialog button color.
                        btnBg.setColor(isSelected ? Color.parseColor("#4CAF50") : Color.parseColor("#3B3278"));
                        btnBg.setCornerRadius(10 * btn.getResources().getDisplayMetrics().density);
                        btn.setBackground(btnBg);
                        // The click listener is handed the preferences, this entry, the button,
                        // the fragment and the dialog, with selector 4.
                        btn.setOnClickListener(new ClickActionListener2(prefs, providerEntry, btn, this.fragment, dialog3, (byte) 4));
                        // The focus listener gets the button, its own drawable and whether it is
                        // selected.
                        btn.setOnFocusChangeListener(new FocusHighlightListener(btn, btnBg, isSelected));
                        // 48 dp tall with an 8 dp gap below; unlike in the other dialogs, these
                        // sizes are scaled by density.
                        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(-1, (int) (48 * this.fragment.getResources().getDisplayMetrics().density));
                        btnParams.setMargins(0, 0, 0, (int) (8 * this.fragment.getResources().getDisplayMetrics().density));
                        list.addView(btn, btnParams);
                    }
                    dialog3.show();
                } else {
                    String msg2 = this.fragment.getString(R.string.premium_needed_weather);
                    Toast.makeText(this.fragment.getContext(), msg2, Toast.LENGTH_LONG).show();
                    FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
                    // Replaces the settings container with a PremiumFragment, without a tag, and
                    // puts it on the back stack so Back returns here.
                    androidx.fragment.app.FragmentTransaction premiumTransaction = fragmentManager.beginTransaction();
                    premiumTransaction.replace(R.id.settingsContainer, new PremiumFragment(), null);
                    premiumTransaction.addToBackStack(null);
                    premiumTransaction.commit();
                }
                return;
        }
    }

    /**
     * The byte sets which branch onClick takes; the fragment is kept for all later work.
     */
    public SettingsClickListener(GeneralSettingsFragment generalSettingsFragment, byte b2) {
        this.action = b2;
        this.fragment = generalSettingsFragment;
    }
}
