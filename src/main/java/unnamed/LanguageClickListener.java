/*
 * Handles a tap on one entry of a language list. It saves the code at its index under
 * "app_language", refreshes the label and the default Locale, and may rewrite the clock format. It
 * then broadcasts that settings changed, recreates the activity if one is attached and closes the
 * dialog. The index must be valid for languageCodes, or the click throws.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.solnezo.launcher.GeneralSettingsFragment;

import java.util.Locale;

public final class LanguageClickListener implements View.OnClickListener {
    public final String[] languageCodes;
    public final int index;
    public final GeneralSettingsFragment fragment;
    public final TextView label;
    public final Dialog dialog;

    public LanguageClickListener(
            String[] languageCodes,
            int index,
            GeneralSettingsFragment fragment,
            TextView label,
            Dialog dialog) {
        this.languageCodes = languageCodes;
        this.index = index;
        this.fragment = fragment;
        this.label = label;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String lang = this.languageCodes[this.index];
        GeneralSettingsFragment generalSettingsFragment = this.fragment;
        // apply() writes in the background, but the preferences object shows the new value at
        // once, so later reads in this method see it.
        generalSettingsFragment.getAppPreferences().edit().putString("app_language", lang).apply();
        generalSettingsFragment.updateLanguageLabel(this.label);
        Locale.setDefault(HexUtils.resolveLocale(generalSettingsFragment.requireContext(), lang));
        SharedPreferences appPreferences = generalSettingsFragment.getAppPreferences();
        String string = appPreferences.getString("clock_format", "auto");
        // A stored null is treated the same as a missing key, so the format counts as "auto" and
        // is left alone.
        if (string == null) {
            string = "auto";
        }
        // An explicitly chosen clock format is switched to match the new language.
        if (!string.equals("auto")) {
            // Only a Turkish result selects "24h"; any other language, e.g. "en", selects "12h".
            String str = lang;
            // The "system" choice is replaced by the language of the configuration's first locale,
            // so the clock rule follows the device language.
            if (lang.equals("system")) {
                str = generalSettingsFragment.getResources().getConfiguration().getLocales().get(0).getLanguage();
            }
            WindowUtils.putStringPref(appPreferences, "clock_format",
                    CollectionUtils.areEqual(str, "tr") ? "24h" : "12h");
        }
        generalSettingsFragment.broadcastSettingsUpdated();
        Activity activity = generalSettingsFragment.getActivity();
        if (activity != null) {
            // Recreating the activity rebuilds its screens under the new locale; with no attached
            // activity this step is skipped.
            activity.recreate();
        }
        // The dialog is closed last, after every preference and broadcast step has run.
        this.dialog.dismiss();
    }
}
