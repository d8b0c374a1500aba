/*
 * Runs one of five click actions chosen by eventFlag: filing an app into a new or existing folder,
 * saving a manual weather city, saving Pixabay background settings, opening a tool-picker popup,
 * and saving Unsplash background settings. The constructor stores six untyped slots whose meaning
 * depends on the flag. Each branch of onClick casts those slots to the views, preferences and
 * fragments it needs and reads the current input. It then writes SharedPreferences with apply()
 * and ends by showing a toast, dismissing a dialog, restarting a background service or showing a
 * popup.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.FolderData;
import com.solnezo.launcher.GeneralSettingsFragment;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.PixabayBackgroundFragment;
import com.solnezo.launcher.PixabayRotationService;
import com.solnezo.launcher.R;
import com.solnezo.launcher.ToolsSettingsFragment;
import com.solnezo.launcher.UnsplashBackgroundFragment;
import com.solnezo.launcher.UnsplashRotationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * The six slots hold different objects for each flag, so a listener built with a flag whose
     * branch expects other types fails with a ClassCastException on click.
     */
    public final Object source;
    public final Object target;
    public final Object extra;
    public final KeyEvent.Callback callback;
    public final Object extraTwo;
    public final Object extraThree;
    /**
     * Flag 0 is folder assignment, 1 the city, 2 Pixabay and 3 the tool popup; any other value
     * takes the Unsplash branch.
     */
    public final byte eventFlag;

    public ActionClickListener2(Object obj, Object obj2, Object obj3, KeyEvent.Callback callback, Object obj4, Object obj5, byte flag) {
        this.eventFlag = flag;
        this.source = obj;
        this.target = obj2;
        this.extra = obj3;
        this.callback = callback;
        this.extraTwo = obj4;
        this.extraThree = obj5;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.source;
        Object obj2 = this.target;
        Object obj3 = this.extra;
        KeyEvent.Callback callback = this.callback;
        Object obj4 = this.extraTwo;
        Object obj5 = this.extraThree;
        switch (this.eventFlag) {
            case 0: {
                EditText nameInput = (EditText) obj;
                TaggedHolder helper = (TaggedHolder) obj2;
                AppInfo appInfo = (AppInfo) obj3;
                Dialog dialog = (AlertDialog) callback;
                ArrayList folders = (ArrayList) obj4;
                AdapterView folderSpinner = (Spinner) obj5;
                // The name decides the path below: a non-empty result creates a folder, while an
                // empty one falls back to the spinner's existing folders.
                String folderName = TaggedHolder.capitalizeLabel(nameInput.getText().toString());
                MainActivity mainActivity = (MainActivity) helper.value;
                String packageName = appInfo.getPackageName().toString();
                if (folderName.length() > 0) {
                    // A typed name creates a new folder that takes the app's place
                    boolean listed = mainActivity.getFolderIconLoader().favorites.contains(packageName);
                    String folderId = mainActivity.getLauncherPrefs().createFolder(folderName, packageName);
                    mainActivity.getFolderIconLoader().favorites.remove(packageName);
                    if (listed) {
                        mainActivity.getFolderIconLoader().favorites.add(0, folderId);
                    }
                    mainActivity.getFolderIconLoader().saveFavorites();
                    SharedPreferences preferences = mainActivity.getLauncherPreferences();
                    String storedOrder = preferences.getString("custom_app_order", "");
                    // The stored order is a comma-separated list of ids, and empty pieces, such as
                    // those from a blank value or doubled commas, are dropped.
                    Iterable parts = StringUtils.split(storedOrder != null ? storedOrder : "", new String[]{","}, 0, 6);
                    ArrayList nonEmptyParts = new ArrayList<>();
                    for (Object part : parts) {
                        if (((String) part).length() > 0) {
                            nonEmptyParts.add(part);
                        }
                    }
                    ArrayList newOrder = new ArrayList<>(nonEmptyParts);
                    // remove(Object) drops only the first occurrence of the package. Example:
                    // stored "a,,b", package b and new folder f give parts [a, b], then [a], then
                    // [f, a], saved as "f,a".
                    newOrder.remove(packageName);
                    newOrder.add(0, folderId);
                    preferences.edit().putString("custom_app_order", ListUtils.joinToString(newOrder, ",", null, null, null, 62))
                            .apply();
                    // The dialog is dismissed and the refresh started only after both the
                    // favorites and the order have been written.
                    dialog.dismiss();
                    FolderIconLoader.startRefresh(mainActivity.getFolderIconLoader(), false, 3);
                } else if (!folders.isEmpty()) {
                    // Otherwise the app goes into the folder chosen in the spinner
                    FolderData folderData = (FolderData) folders.get(folderSpinner.getSelectedItemPosition());
                    boolean listed = mainActivity.getFolderIconLoader().favorites.contains(packageName);
                    mainActivity.getLauncherPrefs().addAppToFolder(folderData.getId(), packageName);
                    mainActivity.getFolderIconLoader().favorites.remove(packageName);
                    // The contains check keeps a folder that is already a favorite from being
                    // listed twice; unlike the new-folder branch, custom_app_order is left
                    // unchanged here.
                    if (listed && !mainActivity.getFolderIconLoader().favorites.contains(folderData.getId())) {
                        mainActivity.getFolderIconLoader().favorites.add(0, folderData.getId());
                    }
                    mainActivity.getFolderIconLoader().saveFavorites();
                    dialog.dismiss();
                    FolderIconLoader.startRefresh(mainActivity.getFolderIconLoader(), false, 3);
                } else {
                    // Reached only when the name is empty and no folder exists, so the dialog
                    // stays open; duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.folder_empty_error), 0).show();
                }
                return;
            }
            case 1: {
                EditText cityInput = (EditText) obj;
                SharedPreferences preferences = (SharedPreferences) obj2;
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) obj3;
                TextView cityLabel = (TextView) callback;
                View saveButton = (Button) obj4;
                Dialog dialog = (Dialog) obj5;
                // Empty trimmed input does nothing, not even a toast, and the dialog stays open.
                String city = StringUtils.trim(cityInput.getText().toString()).toString();
                if (city.length() > 0) {
                    // Locale.ROOT keeps the casing independent of the device language. Example: "
                    // nEW york " is trimmed, becomes "new york", then "New york"; only the first
                    // character is raised.
                    Locale locale = Locale.ROOT;
                    // Store the city lower-cased with a capital first letter
                    String formattedCity = city.toLowerCase(locale);
                    if (formattedCity.length() > 0) {
                        String firstLetter = String.valueOf(formattedCity.charAt(0));
                        String upperFirstLetter = firstLetter.toUpperCase(locale);
                        formattedCity = upperFirstLetter + formattedCity.substring(1);
                    }
                    // is_manual_location is written together with the city, before the label and
                    // the location are reloaded from the fragment.
                    preferences.edit().putString("manual_city", formattedCity).putBoolean("is_manual_location", true).apply();
                    generalSettingsFragment.updateCityLabel(cityLabel);
                    generalSettingsFragment.reloadLocation();
                    Toast.makeText(saveButton.getContext(), generalSettingsFragment.getString(R.string.toast_saved), 0).show();
                    dialog.dismiss();
                }
                return;
            }
            case 2: {
                EditText queryInput = (EditText) obj;
                CompoundButton videoButton = (RadioButton) obj2;
                SharedPreferences preferences = (SharedPreferences) obj3;
                CompoundButton cycleCheckBox = (CheckBox) callback;
                ProgressBar durationBar = (SeekBar) obj4;
                PixabayBackgroundFragment pixabayFragment = (PixabayBackgroundFragment) obj5;
                String query = queryInput.getText().toString();
                // An empty query is saved as "nature"; the text is not trimmed, so a query of only
                // spaces is stored as typed.
                String savedQuery = query.length() == 0 ? "nature" : query;
                String mediaType = videoButton.isChecked() ? "video" : "photo";
                preferences.edit().putString("pixabay_query", savedQuery).putString("pixabay_media_type", mediaType)
                        .putBoolean("bg_pixabay_cycle_enabled", cycleCheckBox.isChecked())
                        .putInt("bg_pixabay_cycle_duration_index", durationBar.getProgress()).apply();
                Toast.makeText(pixabayFragment.getContext(), pixabayFragment.getString(R.string.toast_saved), 0).show();
                // The rotation service is always stopped, then started again with ACTION_START
                // only when bg_type equals "pixabay"; an unset bg_type reads as "default" and
                // leaves it stopped.
                pixabayFragment.requireActivity().stopService(new Intent(pixabayFragment.requireContext(), PixabayRotationService.class));
                if (CollectionUtils.areEqual(preferences.getString("bg_type", "default"), "pixabay")) {
                    Context context = pixabayFragment.requireActivity();
                    Intent intent = new Intent(pixabayFragment.requireContext(), PixabayRotationService.class);
                    intent.setAction("ACTION_START");
                    context.startService(intent);
                }
                return;
            }
            case 3: {
                ToolsSettingsFragment toolsSettingsFragment = (ToolsSettingsFragment) obj;
                View anchorView = (View) obj2;
                String toolKey = (String) obj3;
                View rowView = (View) callback;
                TextView labelView = (TextView) obj4;
                View extraView = (View) obj5;
                // One selection callback is built up front and shared by every option button's
                // click listener.
                ToolSelectionCallback selectionCallback = new ToolSelectionCallback(toolsSettingsFragment, rowView, toolKey, labelView, extraView, (byte) 1);
                Context context = toolsSettingsFragment.requireContext();
                View menuView = LayoutInflater.from(context).inflate(R.layout.dialog_tool_selection, null);
                // Example: an anchor 200 px wide gives a 240 px popup, later shifted left by (240
                // - 200) / 2 = 20 px and down 1dp. Height -2 is WRAP_CONTENT, and focusable true
                // lets the popup take key events.
                int popupWidth = (int) (anchorView.getWidth() * 1.2);
                PopupWindow popupWindow = new PopupWindow(menuView, popupWidth, -2, true);
                // ColorDrawable(0) is fully transparent, so only the button backgrounds show.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setElevation(20.0F);
                ViewGroup buttonsContainer = (LinearLayout) menuView.findViewById(R.id.menuButtonsContainer);
                // Any views the layout already holds are cleared, so only the generated option
                // buttons appear.
                buttonsContainer.removeAllViews();
                ToolboxPrefs toolboxPrefs = toolsSettingsFragment.toolboxManager;
                // A null toolboxManager ends the click with an exception instead of showing a
                // popup.
                if (toolboxPrefs == null) {
                    CollectionUtils.throwUninitializedProperty("toolboxManager");
                    throw null;
                }
                ArrayList toolOptions = toolboxPrefs.availableTools(toolKey);
                // Every button shares these params: full width (-1 is MATCH_PARENT) and 25dp high,
                // e.g. 50 px at density 2.0.
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1,
                        (int) (25.0F * toolsSettingsFragment.getResources().getDisplayMetrics().density));
                params.setMargins(0, 0, 0, 0);
                // A single focus handler instance serves all the buttons.
                FocusChangeHandler focusHandler = new FocusChangeHandler((byte) 16);
                Iterator iterator = toolOptions.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    // Each option pairs a tool key (first) with the string resource id of its
                    // label (second).
                    AliasEntry option = (AliasEntry) iterator.next();
                    String optionKey = (String) option.first;
                    int labelRes = ((Number) option.second).intValue();
                    Button button = new Button(context);
                    button.setText(toolsSettingsFragment.getString(labelRes));
                    button.setLayoutParams(params);
                    button.setPadding(0, 0, 0, 0);
                    button.setBackground(DrawableUtils.getDrawable(context, R.drawable.dialog_button_sharp_selector));
                    button.setAllCaps(false);
                    button.setTypeface(Typeface.DEFAULT_BOLD);
                    // -1 is the colour 0xFFFFFFFF, opaque white; text size 10 is in sp.
                    button.setTextColor(-1);
                    button.setTextSize(10.0F);
                    button.setMaxLines(1);
                    button.setEllipsize(TextUtils.TruncateAt.END);
                    button.setOnFocusChangeListener(focusHandler);
                    // The running index gives each key listener its button's position in the list,
                    // together with the popup and the anchor.
                    button.setOnKeyListener(new DpadKeyListener(index, popupWindow, anchorView));
                    button.setOnClickListener(new ClickActionListener2(toolsSettingsFragment, toolKey, optionKey, popupWindow, selectionCallback, (byte) 9));
                    buttonsContainer.addView(button);
                    index++;
                }
                // Center the wider popup under the anchor view
                popupWindow.showAsDropDown(anchorView, -(popupWidth - anchorView.getWidth()) / 2,
                        (int) (1.0F * toolsSettingsFragment.getResources().getDisplayMetrics().density));
                return;
            }
            default: {
                EditText keyInput = (EditText) obj;
                SharedPreferences preferences = (SharedPreferences) obj2;
                CompoundButton cycleCheckBox = (CheckBox) obj3;
                ProgressBar durationBar = (SeekBar) callback;
                UnsplashBackgroundFragment unsplashFragment = (UnsplashBackgroundFragment) obj4;
                CompoundButton activeCheckBox = (CheckBox) obj5;
                // The trimmed key is saved even when it is empty, so clearing the field stores an
                // empty key.
                String customKey = StringUtils.trim(keyInput.getText().toString()).toString();
                preferences.edit().putString("unsplash_custom_key", customKey)
                        .putBoolean("bg_unsplash_cycle_enabled", cycleCheckBox.isChecked())
                        .putInt("bg_unsplash_cycle_duration_index", durationBar.getProgress()).apply();
                Toast.makeText(unsplashFragment.getContext(), unsplashFragment.getString(R.string.toast_saved), 0).show();
                // The Unsplash service is touched only when the active box is checked: it is
                // stopped and then started with ACTION_START; otherwise it is neither stopped nor
                // started here.
                if (activeCheckBox.isChecked()) {
                    unsplashFragment.requireActivity().stopService(new Intent(unsplashFragment.requireContext(), UnsplashRotationService.class));
                    Context context = unsplashFragment.requireActivity();
                    Intent intent = new Intent(unsplashFragment.requireContext(), UnsplashRotationService.class);
                    intent.setAction("ACTION_START");
                    context.startService(intent);
                }
                return;
            }
        }
    }
}
