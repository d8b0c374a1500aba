/*
 * Opens one of five modal settings dialogs when a view is clicked; the byte given at construction
 * picks which one. Value 0 builds a scrolling language list, 1 a temperature-unit list, 2 a
 * confirm/cancel prompt for the "override_stock_launcher" preference, 3 a city-name editor, and
 * any other value a clock-format list. Every dialog gets a transparent window background, plus a
 * blur behind it on API 31+ or a 0.6 dim below that. Saving is left to the per-button listeners
 * built here (LanguageClickListener, ClickActionHandler, StandbyToggleListener,
 * ActionClickListener2), which receive the fragment, the anchor TextView and the dialog. Nothing
 * is written to preferences in this class itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solnezo.launcher.GeneralSettingsFragment;
import com.solnezo.launcher.R;

import kotlin.text.StringsKt;

public final class SettingsMenuClickListener implements View.OnClickListener {
    // Selects which settings dialog this listener opens
    public final byte dialogType;
    /**
     * Supplies the context, inflater, resources, strings and app preferences used to build each
     * dialog.
     */
    public final GeneralSettingsFragment fragment;
    /**
     * Not changed here; it is handed to each option's click listener together with the dialog.
     */
    public final TextView anchorView;

    /**
     * The byte comes last in the argument list but is stored first; any value outside 0 to 3
     * selects the clock-format dialog.
     */
    public SettingsMenuClickListener(GeneralSettingsFragment generalSettingsFragment, TextView textView, byte b) {
        this.dialogType = b;
        this.fragment = generalSettingsFragment;
        this.anchorView = textView;
    }

    /**
     * Each click builds a new Dialog, and no reference to it is kept in this object. Every branch
     * ends with show() and returns, so there is no fall-through between cases.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final TextView textView = this.anchorView;
        final GeneralSettingsFragment generalSettingsFragment = this.fragment;
        switch (this.dialogType) {
            case 0:
                Dialog dialog = new Dialog(generalSettingsFragment.requireContext());
                View inflate = generalSettingsFragment.getLayoutInflater().inflate(R.layout.dialog_app_menu, (ViewGroup) null);
                inflate.setBackgroundResource(R.drawable.settings_panel_bg_solid);
                dialog.setContentView(inflate);
                Window window = dialog.getWindow();
                // getWindow() may return null, so every window call is guarded. The background
                // colour is set again after the blur/dim step further down.
                if (window != null) {
                    WindowUtils.setWindowBackgroundColor(0, window);
                }
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    // API level 31 or higher gets a blur behind the window through WindowUtils.
                    // Older levels fall back to dimming the content behind the dialog to 60%.
                    if (Build.VERSION.SDK_INT >= 31) {
                        WindowUtils.applyBlurBehind(window2, 4, 20);
                    } else {
                        window2.setDimAmount(0.6f);
                    }
                    WindowUtils.setWindowBackgroundColor(0, window2);
                }
                // The inflated root must be a ViewGroup for this cast. Its inflated children are
                // removed, so only its background and container role are kept and all content is
                // built in code below.
                ViewGroup viewGroup = (ViewGroup) inflate;
                viewGroup.removeAllViews();
                // Converts 400 dp to pixels with the display density; at density 2.0 the panel is
                // 800 px wide. Padding on the next line is in raw pixels, not dp.
                viewGroup.getLayoutParams().width = (int) (generalSettingsFragment.getResources().getDisplayMetrics().density * 400.0f);
                viewGroup.setPadding(24, 24, 24, 24);
                TextView textView2 = new TextView(generalSettingsFragment.getContext());
                // The format string is filled with an empty argument and ": " is then removed. A
                // label shaped like "Label: %s" therefore becomes the bare "Label" for use as a
                // title.
                String string = generalSettingsFragment.getString(R.string.btn_change_language, "");
                textView2.setText(StringsKt.replace(string, ": ", "", false));
                // -1 is opaque white, typeface style 1 is bold and gravity 17 is Gravity.CENTER.
                textView2.setTextColor(-1);
                textView2.setTextSize(15.0f);
                textView2.setTypeface(null, 1);
                textView2.setGravity(17);
                textView2.setPadding(0, 0, 0, 20);
                viewGroup.addView(textView2);
                ScrollView scrollView = new ScrollView(generalSettingsFragment.getContext());
                // A fixed 400 dp height with full width keeps the dialog bounded; when the 19
                // buttons are taller than that, the list scrolls inside it.
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (400 * scrollView.getResources().getDisplayMetrics().density)));
                scrollView.setVerticalScrollBarEnabled(true);
                LinearLayout linearLayout = new LinearLayout(generalSettingsFragment.getContext());
                linearLayout.setOrientation(1);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                scrollView.addView(linearLayout);
                viewGroup.addView(scrollView);
                // The stored language code, with "system" passed as the fallback, is turned into a
                // display name for the first entry, e.g. "System (English)".
                String str = GeneralSettingsFragment.getLanguageDisplayName(HexUtils.getStoredLanguage(generalSettingsFragment.requireContext().getApplicationContext(), "system"));
                String string2 = generalSettingsFragment.getString(R.string.lang_system);
                // strArr (labels) and strArr2 (codes) are parallel, 19 entries each: the label at
                // index i selects the code at index i. An entry added to one array must be added
                // at the same position in the other.
                final String[] strArr = {string2 + " (" + str + ")", "Türkçe", "English", "Español", "Deutsch", "Français", "Русский", "Italiano", "Português", "العربية", "हिन्दी", "简体中文", "日本語", "繁體中文", "Bahasa Indonesia", "한국어", "Tiếng Việt", "ไทย", "Svenska"};
                final String[] strArr2 = {"system", "tr", "en", "es", "de", "fr", "ru", "it", "pt", "ar", "hi", "zh", "ja", "zh-TW", "id", "ko", "vi", "th", "sv"};
                // The same two drawable instances serve as the normal and focused backgrounds for
                // every button in this list, so any change to one affects all buttons.
                final GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#3B3278"));
                gradientDrawable.setCornerRadius(generalSettingsFragment.getResources().getDisplayMetrics().density * 10.0f);
                final GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(Color.parseColor("#5346A2"));
                gradientDrawable2.setCornerRadius(generalSettingsFragment.getResources().getDisplayMetrics().density * 10.0f);
                // i counts through the labels; i4 freezes the current index for this button's
                // listener before i advances to i2.
                int i = 0;
                for (final String str2 : strArr) {
                    final int i2 = i + 1;
                    Button button = new Button(generalSettingsFragment.getContext());
                    button.setText(str2);
                    button.setTextColor(-1);
                    button.setBackground(gradientDrawable);
                    button.setFocusable(true);
                    button.setTextSize(12.0f);
                    button.setIncludeFontPadding(false);
                    // Both minimum heights are cleared so the fixed 36 dp height below is not
                    // enlarged by the Button default minimum height.
                    button.setMinHeight(0);
                    button.setMinimumHeight(0);
                    int i3 = (int) (button.getResources().getDisplayMetrics().density * 36.0f);
                    ViewGroup.MarginLayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, i3);
                    layoutParams2.setMargins(0, 0, 0, 6);
                    button.setLayoutParams(layoutParams2);
                    // On focus change the button swaps between the lighter and darker drawable.
                    // The trailing byte is passed to ButtonFocusStyler as given.
                    button.setOnFocusChangeListener(new ButtonFocusStyler(button, gradientDrawable2, gradientDrawable, (byte) 8));
                    final int i4 = i;
                    // The listener gets the whole code array and this button's index, plus the
                    // fragment, anchor and dialog, so it can look up the chosen code itself.
                    button.setOnClickListener(new LanguageClickListener(strArr2, i4, generalSettingsFragment, textView, dialog));
                    linearLayout.addView(button);
                    i = i2;
                }
                dialog.show();
                return;
            // The temperature-unit dialog repeats the language dialog's frame but puts buttons
            // directly into the panel, without a ScrollView, since there are only three options.
            case 1:
                Dialog dialog2 = new Dialog(generalSettingsFragment.requireContext());
                View inflate2 = generalSettingsFragment.getLayoutInflater().inflate(R.layout.dialog_app_menu, (ViewGroup) null);
                inflate2.setBackgroundResource(R.drawable.settings_panel_bg_solid);
                dialog2.setContentView(inflate2);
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
                ViewGroup viewGroup2 = (ViewGroup) inflate2;
                viewGroup2.removeAllViews();
                viewGroup2.getLayoutParams().width = (int) (generalSettingsFragment.getResources().getDisplayMetrics().density * 400.0f);
                viewGroup2.setPadding(24, 24, 24, 24);
                TextView textView3 = new TextView(generalSettingsFragment.getContext());
                String string3 = generalSettingsFragment.getString(R.string.btn_temp_unit, "");
                textView3.setText(StringsKt.replace(string3, ": ", "", false));
                textView3.setTextColor(-1);
                textView3.setTextSize(15.0f);
                textView3.setTypeface(null, 1);
                textView3.setGravity(17);
                textView3.setPadding(0, 0, 0, 20);
                viewGroup2.addView(textView3);
                // Labels come from string resources and keys are fixed, in the same order: index 0
                // is "auto", 1 "celsius", 2 "fahrenheit".
                final String[] strArr3 = {generalSettingsFragment.getString(R.string.temp_unit_auto), generalSettingsFragment.getString(R.string.temp_unit_celsius), generalSettingsFragment.getString(R.string.temp_unit_fahrenheit)};
                final String[] strArr4 = {"auto", "celsius", "fahrenheit"};
                final GradientDrawable gradientDrawable3 = new GradientDrawable();
                gradientDrawable3.setColor(Color.parseColor("#3B3278"));
                gradientDrawable3.setCornerRadius(generalSettingsFragment.getResources().getDisplayMetrics().density * 12.0f);
                final GradientDrawable gradientDrawable4 = new GradientDrawable();
                gradientDrawable4.setColor(Color.parseColor("#5346A2"));
                gradientDrawable4.setCornerRadius(generalSettingsFragment.getResources().getDisplayMetrics().density * 12.0f);
                int i5 = 0;
                for (final String str3 : strArr3) {
                    final int i6 = i5 + 1;
                    Button button2 = new Button(generalSettingsFragment.getContext());
                    button2.setText(str3);
                    button2.setTextColor(-1);
                    button2.setBackground(gradientDrawable3);
                    button2.setFocusable(true);
                    // Buttons here wrap their content height (-2) and span the full width (-1),
                    // with 8 px below each, unlike the fixed 36 dp rows of the language list.
                    ViewGroup.MarginLayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams4.setMargins(0, 0, 0, 8);
                    button2.setLayoutParams(layoutParams4);
                    button2.setOnFocusChangeListener(new ButtonFocusStyler(button2, gradientDrawable4, gradientDrawable3, (byte) 9));
                    final int i7 = i5;
                    // ClickActionHandler also serves the clock-format dialog. Here it gets the
                    // temperature keys and trailing byte 1; the clock dialog passes 0.
                    button2.setOnClickListener(new ClickActionHandler(generalSettingsFragment, strArr4, i7, textView, button2, dialog2, (byte) 1));
                    viewGroup2.addView(button2);
                    i5 = i6;
                }
                dialog2.show();
                return;
            case 2:
                // The current flag is read once, defaulting to false. It decides the confirm
                // button's label and is passed to StandbyToggleListener as the value in effect
                // when the dialog opened.
                SharedPreferences appPreferences = generalSettingsFragment.getAppPreferences();
                boolean z = appPreferences.getBoolean("override_stock_launcher", false);
                Dialog dialog3 = new Dialog(generalSettingsFragment.requireContext());
                View inflate3 = generalSettingsFragment.getLayoutInflater().inflate(R.layout.dialog_app_menu, (ViewGroup) null);
                inflate3.setBackgroundResource(R.drawable.settings_panel_bg_solid);
                dialog3.setContentView(inflate3);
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
                ViewGroup viewGroup3 = (ViewGroup) inflate3;
                // Unlike the list dialogs, this one shows a title and an explanatory message above
                // a single horizontal row of two buttons.
                viewGroup3.removeAllViews();
                viewGroup3.getLayoutParams().width = (int) (generalSettingsFragment.getResources().getDisplayMetrics().density * 400.0f);
                viewGroup3.setPadding(24, 24, 24, 24);
                TextView textView4 = new TextView(generalSettingsFragment.getContext());
                textView4.setText(generalSettingsFragment.getString(R.string.override_launcher_title));
                textView4.setTextColor(-1);
                textView4.setTextSize(15.0f);
                textView4.setTypeface(null, 1);
                textView4.setGravity(17);
                textView4.setPadding(0, 0, 0, 12);
                viewGroup3.addView(textView4);
                TextView textView5 = new TextView(generalSettingsFragment.getContext());
                textView5.setText(generalSettingsFragment.getString(R.string.override_launcher_msg));
                textView5.setTextColor(-1);
                textView5.setTextSize(12.0f);
                textView5.setGravity(17);
                textView5.setPadding(0, 0, 0, 24);
                viewGroup3.addView(textView5);
                GradientDrawable gradientDrawable5 = new GradientDrawable();
                gradientDrawable5.setColor(Color.parseColor("#3B3278"));
                gradientDrawable5.setCornerRadius(generalSettingsFragment.getResources().getDisplayMetrics().density * 12.0f);
                GradientDrawable gradientDrawable6 = new GradientDrawable();
                gradientDrawable6.setColor(Color.parseColor("#5346A2"));
                gradientDrawable6.setCornerRadius(generalSettingsFragment.getResources().getDisplayMetrics().density * 12.0f);
                // Orientation 0 is horizontal, so confirm and cancel sit side by side, centred.
                LinearLayout linearLayout2 = new LinearLayout(generalSettingsFragment.getContext());
                linearLayout2.setOrientation(0);
                linearLayout2.setGravity(17);
                Button button3 = new Button(generalSettingsFragment.getContext());
                // When the override is already on, the button shows the standby_off text;
                // otherwise it shows the cb_activate text.
                button3.setText(generalSettingsFragment.getString(z ? R.string.standby_off : R.string.cb_activate));
                button3.setTextColor(-1);
                button3.setBackground(gradientDrawable5);
                button3.setFocusable(true);
                // Width 0 with weight 1.0 on both buttons splits the row evenly. The 8 px inner
                // margins on each side leave a 16 px gap between them.
                LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                layoutParams6.setMargins(0, 0, 8, 0);
                button3.setLayoutParams(layoutParams6);
                button3.setOnFocusChangeListener(new ButtonFocusStyler(button3, gradientDrawable6, gradientDrawable5, (byte) 12));
                // The toggle listener gets the preferences, the flag as read above, the button and
                // the dialog, so updating the stored value and the views is done there.
                button3.setOnClickListener(new StandbyToggleListener(appPreferences, z, generalSettingsFragment, textView, button3, dialog3));
                Button button4 = new Button(generalSettingsFragment.getContext());
                button4.setText(generalSettingsFragment.getString(R.string.cancel));
                button4.setTextColor(-1);
                button4.setBackground(gradientDrawable5);
                button4.setFocusable(true);
                LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                layoutParams7.setMargins(8, 0, 0, 0);
                button4.setLayoutParams(layoutParams7);
                button4.setOnFocusChangeListener(new ButtonFocusStyler(button4, gradientDrawable6, gradientDrawable5, (byte) 13));
                // The cancel button only closes the dialog; nothing is written.
                button4.setOnClickListener(new DismissClickListener2(dialog3, (byte) 6));
                linearLayout2.addView(button3);
                linearLayout2.addView(button4);
                viewGroup3.addView(linearLayout2);
                dialog3.show();
                return;
            // The city editor uses its own layout instead of the shared panel. That layout must
            // contain editCityName, btnSave and btnCancel, because the casts below use the found
            // views directly.
            case 3:
                Dialog dialog4 = new Dialog(generalSettingsFragment.requireContext());
                dialog4.setContentView(R.layout.dialog_edit_city);
                Window window7 = dialog4.getWindow();
                if (window7 != null) {
                    WindowUtils.setWindowBackgroundColor(0, window7);
                }
                Window window8 = dialog4.getWindow();
                if (window8 != null) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        WindowUtils.applyBlurBehind(window8, 4, 20);
                    } else {
                        window8.setDimAmount(0.6f);
                    }
                    WindowUtils.setWindowBackgroundColor(0, window8);
                }
                final EditText editText = (EditText) dialog4.findViewById(R.id.editCityName);
                editText.setHint(generalSettingsFragment.getString(R.string.edit_city_hint));
                final SharedPreferences appPreferences2 = generalSettingsFragment.getAppPreferences();
                // The field is prefilled with the stored "manual_city" value, or "Istanbul" when
                // none is stored.
                editText.setText(appPreferences2.getString("manual_city", "Istanbul"));
                GradientDrawable gradientDrawable7 = new GradientDrawable();
                gradientDrawable7.setColor(Color.parseColor("#3B3278"));
                gradientDrawable7.setCornerRadius(generalSettingsFragment.getResources().getDisplayMetrics().density * 12.0f);
                GradientDrawable gradientDrawable8 = new GradientDrawable();
                gradientDrawable8.setColor(Color.parseColor("#5346A2"));
                gradientDrawable8.setCornerRadius(generalSettingsFragment.getResources().getDisplayMetrics().density * 12.0f);
                // The normal and focused drawables use a 12 dp corner radius, the same as the
                // temperature, clock and launcher dialogs; only the language list uses 10 dp.
                Button button5 = (Button) dialog4.findViewById(R.id.btnSave);
                button5.setText(generalSettingsFragment.getString(R.string.save));
                button5.setBackground(gradientDrawable7);
                button5.setTextColor(-1);
                button5.setOnFocusChangeListener(new ButtonFocusStyler(button5, gradientDrawable8, gradientDrawable7, (byte) 3));
                // The save listener receives the EditText and preferences, so the typed text is
                // read and stored only when save is clicked.
                button5.setOnClickListener(new ActionClickListener2(editText, appPreferences2, generalSettingsFragment, textView, button5, dialog4, (byte) 1));
                Button button6 = (Button) dialog4.findViewById(R.id.btnCancel);
                button6.setText(generalSettingsFragment.getString(R.string.btn_back));
                button6.setBackground(gradientDrawable7);
                button6.setTextColor(-1);
                button6.setOnFocusChangeListener(new ButtonFocusStyler(button6, gradientDrawable8, gradientDrawable7, (byte) 4));
                // The back button only dismisses the dialog; an edited but unsaved name is
                // discarded.
                button6.setOnClickListener(new DismissClickListener2(dialog4, (byte) 3));
                dialog4.show();
                return;
            // Any dialogType other than 0 to 3 reaches this branch, which builds the clock-format
            // list.
            default:
                Dialog dialog5 = new Dialog(generalSettingsFragment.requireContext());
                View inflate4 = generalSettingsFragment.getLayoutInflater().inflate(R.layout.dialog_app_menu, (ViewGroup) null);
                inflate4.setBackgroundResource(R.drawable.settings_panel_bg_solid);
                dialog5.setContentView(inflate4);
                Window window9 = dialog5.getWindow();
                if (window9 != null) {
                    WindowUtils.setWindowBackgroundColor(0, window9);
                }
                Window window10 = dialog5.getWindow();
                if (window10 != null) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        WindowUtils.applyBlurBehind(window10, 4, 20);
                    } else {
                        window10.setDimAmount(0.6f);
                    }
                    WindowUtils.setWindowBackgroundColor(0, window10);
                }
                ViewGroup viewGroup4 = (ViewGroup) inflate4;
                viewGroup4.removeAllViews();
                viewGroup4.getLayoutParams().width = (int) (generalSettingsFragment.getResources().getDisplayMetrics().density * 400.0f);
                viewGroup4.setPadding(24, 24, 24, 24);
                TextView textView6 = new TextView(generalSettingsFragment.getContext());
                String string4 = generalSettingsFragment.getString(R.string.btn_clock_format, "");
                textView6.setText(StringsKt.replace(string4, ": ", "", false));
                textView6.setTextColor(-1);
                textView6.setTextSize(15.0f);
                textView6.setTypeface(null, 1);
                textView6.setGravity(17);
                textView6.setPadding(0, 0, 0, 20);
                viewGroup4.addView(textView6);
                // The first label reuses the temp_unit_auto string for the automatic option.
                // Labels map by index to the keys "auto", "24h" and "12h".
                final String[] strArr5 = {generalSettingsFragment.getString(R.string.temp_unit_auto), generalSettingsFragment.getString(R.string.clock_format_24), generalSettingsFragment.getString(R.string.clock_format_12)};
                final String[] strArr6 = {"auto", "24h", "12h"};
                final GradientDrawable gradientDrawable9 = new GradientDrawable();
                gradientDrawable9.setColor(Color.parseColor("#3B3278"));
                gradientDrawable9.setCornerRadius(generalSettingsFragment.getResources().getDisplayMetrics().density * 12.0f);
                final GradientDrawable gradientDrawable10 = new GradientDrawable();
                gradientDrawable10.setColor(Color.parseColor("#5346A2"));
                gradientDrawable10.setCornerRadius(generalSettingsFragment.getResources().getDisplayMetrics().density * 12.0f);
                int i8 = 0;
                for (final String str4 : strArr5) {
                    final int i9 = i8 + 1;
                    Button button7 = new Button(generalSettingsFragment.getContext());
                    button7.setText(str4);
                    button7.setTextColor(-1);
                    button7.setBackground(gradientDrawable9);
                    button7.setFocusable(true);
                    ViewGroup.MarginLayoutParams layoutParams9 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams9.setMargins(0, 0, 0, 8);
                    button7.setLayoutParams(layoutParams9);
                    button7.setOnFocusChangeListener(new ButtonFocusStyler(button7, gradientDrawable10, gradientDrawable9, (byte) 5));
                    final int i10 = i8;
                    // Same handler class as the temperature dialog, given the clock keys and
                    // trailing byte 0; the chosen key is resolved from this button's index inside
                    // the handler.
                    button7.setOnClickListener(new ClickActionHandler(generalSettingsFragment, strArr6, i10, textView, button7, dialog5, (byte) 0));
                    viewGroup4.addView(button7);
                    i8 = i9;
                }
                dialog5.show();
                return;
        }
    }
}
