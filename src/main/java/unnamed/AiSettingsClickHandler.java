/*
 * Handles clicks from two buttons of the AI Studio settings fragment, and the mode byte picks the
 * action. Mode 0 reads and trims the API key, base URL, manual model and account id fields,
 * refuses a blank key, and launches ConnectionTestCoroutine with those values in the fragment's
 * lifecycle scope. Any other mode stores the four trimmed values in preferences under global_*
 * keys, then sets the rt, image and video feature flags from whether the stored key is non-blank,
 * and shows a saved toast. Each field access first checks for null and calls
 * CollectionUtils.throwUninitializedProperty with the field name, so a click must come only after
 * the fragment has bound its views and settings.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solnezo.launcher.AiStudioSettingsFragment;
import com.solnezo.launcher.R;

public final class AiSettingsClickHandler implements View.OnClickListener {
    /**
     * 0 selects the connection test; every other value, not just 1, selects saving.
     */
    public final byte mode;
    public final AiStudioSettingsFragment fragment;

    public AiSettingsClickHandler(AiStudioSettingsFragment fragment, byte b) {
        this.mode = b;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AiStudioSettingsFragment settingsFragment = this.fragment;

            EditText editText = settingsFragment.editApiKey;
            if (editText == null) {
                CollectionUtils.throwUninitializedProperty("editApiKey");
                throw null;
            }
            // Trimming comes first, so a key of only spaces becomes empty and fails the blank
            // check below.
            String key = StringUtils.trim(editText.getText().toString()).toString();
            EditText editText2 = settingsFragment.editBaseUrl;
            if (editText2 == null) {
                CollectionUtils.throwUninitializedProperty("editBaseUrl");
                throw null;
            }
            String url = StringUtils.trim(editText2.getText().toString()).toString();
            EditText editText3 = settingsFragment.editManualModel;
            if (editText3 == null) {
                CollectionUtils.throwUninitializedProperty("editManualModel");
                throw null;
            }
            String model = StringUtils.trim(editText3.getText().toString()).toString();
            EditText editText4 = settingsFragment.editCfAccountId;
            if (editText4 == null) {
                CollectionUtils.throwUninitializedProperty("editCfAccountId");
                throw null;
            }
            String accountId = StringUtils.trim(editText4.getText().toString()).toString();
            // Only the key is required; an empty URL, model or account id still goes to the test
            // as an empty string. With a blank key, a toast is shown and no coroutine starts.
            if (StringUtils.isBlank(key)) {
                Toast.makeText(settingsFragment.getContext(), "API Anahtarı gereklidir", Toast.LENGTH_SHORT).show();
                return;
            }
            // The coroutine takes the values in the order url, accountId, key, model, which is not
            // the order in which they were read above.
            CoroutineUtils.launch(LazyDelegates.getLifecycleScope(settingsFragment), null, new ConnectionTestCoroutine(settingsFragment, url, accountId, key, model), 3);
                break;
            default:
                AiStudioSettingsFragment settingsFragment2 = this.fragment;

                AiStudioSettingsFragment fragment = settingsFragment2;

                // Save settings

                LauncherPrefs launcherPrefs = fragment.settings;
                if (launcherPrefs == null) {
                    CollectionUtils.throwUninitializedProperty("settings");
                    throw null;
                }
                EditText editText5 = fragment.editApiKey;
                if (editText5 == null) {
                    CollectionUtils.throwUninitializedProperty("editApiKey");
                    throw null;
                }
                String key2 = StringUtils.trim(editText5.getText().toString()).toString();
                // getClass() serves as a null check: it throws NullPointerException before a null
                // could reach the preference write.
                key2.getClass();
                // Unlike the test path, saving does not reject a blank key; an empty string is
                // stored as is.
                WindowUtils.putStringPref(launcherPrefs.prefs, "global_api_key", key2);

                LauncherPrefs launcherPrefs2 = fragment.settings;
                if (launcherPrefs2 == null) {
                    CollectionUtils.throwUninitializedProperty("settings");
                    throw null;
                }
                EditText editText6 = fragment.editBaseUrl;
                if (editText6 == null) {
                    CollectionUtils.throwUninitializedProperty("editBaseUrl");
                    throw null;
                }
                String url2 = StringUtils.trim(editText6.getText().toString()).toString();
                url2.getClass();
                WindowUtils.putStringPref(launcherPrefs2.prefs, "global_base_url", url2);

                LauncherPrefs launcherPrefs3 = fragment.settings;
                if (launcherPrefs3 == null) {
                    CollectionUtils.throwUninitializedProperty("settings");
                    throw null;
                }
                EditText editText7 = fragment.editManualModel;
                if (editText7 == null) {
                    CollectionUtils.throwUninitializedProperty("editManualModel");
                    throw null;
                }
                String model2 = StringUtils.trim(editText7.getText().toString()).toString();
                model2.getClass();
                WindowUtils.putStringPref(launcherPrefs3.prefs, "global_model", model2);

                LauncherPrefs launcherPrefs4 = fragment.settings;
                if (launcherPrefs4 == null) {
                    CollectionUtils.throwUninitializedProperty("settings");
                    throw null;
                }
                EditText editText8 = fragment.editCfAccountId;
                if (editText8 == null) {
                    CollectionUtils.throwUninitializedProperty("editCfAccountId");
                    throw null;
                }
                String accountId2 = StringUtils.trim(editText8.getText().toString()).toString();
                accountId2.getClass();
                WindowUtils.putStringPref(launcherPrefs4.prefs, "global_account_id", accountId2);

                // Auto enable features if key is provided
                LauncherPrefs launcherPrefs5 = fragment.settings;
                if (launcherPrefs5 == null) {
                    CollectionUtils.throwUninitializedProperty("settings");
                    throw null;
                }
                // The key is read back through getGlobalApiKey instead of reusing key2, so each
                // flag follows what the preferences report after the write. For example, an input
                // of "   " is trimmed to "" and stored, isBlank is true, and rt_enabled becomes
                // false.
                boolean isNotBlank = true ^ StringUtils.isBlank(launcherPrefs5.getGlobalApiKey());
                // Each flag is written with its own edit() and apply(), so the three flags are
                // committed separately rather than in one batch.
                launcherPrefs5.prefs.edit().putBoolean("rt_enabled", isNotBlank).apply();

                LauncherPrefs launcherPrefs6 = fragment.settings;
                if (launcherPrefs6 == null) {
                    CollectionUtils.throwUninitializedProperty("settings");
                    throw null;
                }
                boolean isNotBlank2 = true ^ StringUtils.isBlank(launcherPrefs6.getGlobalApiKey());
                launcherPrefs6.prefs.edit().putBoolean("image_enabled", isNotBlank2).apply();

                LauncherPrefs launcherPrefs7 = fragment.settings;
                if (launcherPrefs7 == null) {
                    CollectionUtils.throwUninitializedProperty("settings");
                    throw null;
                }
                boolean isNotBlank3 = true ^ StringUtils.isBlank(launcherPrefs7.getGlobalApiKey());
                launcherPrefs7.prefs.edit().putBoolean("video_enabled", isNotBlank3).apply();

                // The toast shows once all writes have been issued, whatever they changed.
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
