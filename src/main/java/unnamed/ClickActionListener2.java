/*
 * Dispatches a click to one of eleven handlers chosen by the action byte fixed at construction:
 * folder browsing, background source settings, PIN checks, weather provider choice, toolbox slots
 * and topic picking. The five Object slots hold whatever that handler needs, and each case casts
 * them to fixed types. Whoever creates the listener must pass values in the order and types that
 * action expects, or the click fails with a ClassCastException. Many handlers save
 * SharedPreferences with apply(), show a toast, then close a dialog or popup, pop the back stack,
 * start a service or send a broadcast.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solnezo.launcher.AdvancedBackgroundFragment;
import com.solnezo.launcher.AerialBackgroundFragment;
import com.solnezo.launcher.AerialRotationService;
import com.solnezo.launcher.BackgroundSettingsFragment;
import com.solnezo.launcher.GeneralSettingsFragment;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.PinLockActivity;
import com.solnezo.launcher.R;
import com.solnezo.launcher.RedditBackgroundFragment;
import com.solnezo.launcher.RotatingBackgroundFragment;
import com.solnezo.launcher.ToolsSettingsFragment;
import com.solnezo.launcher.UnsplashBackgroundFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClickActionListener2 implements View.OnClickListener {
    /**
     * Values 0 to 9 select their own case; any other value, not only 10, falls to the topic picker
     * in the default branch.
     */
    public final byte action;
    /**
     * Untyped so one class can serve every action; the first lines of each case show what it
     * expects in this slot and the other four.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ClickActionListener2(Object first, Object second, Object third, Object fourth, Object fifth, byte action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void onClick(View it) {
        byte action = this.action;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (action) {
            case 0: {
                Ref.ObjectRef flow = (Ref.ObjectRef) first;
                File file = (File) second;
                ViewGroup viewGroup3 = (ViewGroup) third;
                AdvancedBackgroundFragment advancedBackgroundFragment = (AdvancedBackgroundFragment) fourth;
                Dialog dialog = (Dialog) fifth;
                // The shared ref is pointed at the clicked folder before the browser is filled
                // again, and the same ref object is passed on, so later clicks in the browser
                // start from the new folder.
                flow.element = file;
                AdvancedBackgroundFragment.Companion.populateFolderBrowser(viewGroup3, advancedBackgroundFragment, flow, dialog);
                return;
            }
            case 1: {
                SharedPreferences sharedPreferences = (SharedPreferences) first;
                CheckBox checkBox = (CheckBox) second;
                SeekBar seekBar = (SeekBar) third;
                AerialBackgroundFragment aerialBackgroundFragment = (AerialBackgroundFragment) fourth;
                CheckBox checkBox2 = (CheckBox) fifth;
                // The seek bar position is stored as it is, as a duration index rather than a
                // converted time, in one apply together with the cycle switch.
                sharedPreferences.edit().putBoolean("bg_aerial_cycle_enabled", checkBox.isChecked()).putInt("bg_aerial_cycle_duration_index", seekBar.getProgress()).apply();
                Toast.makeText(aerialBackgroundFragment.getContext(), aerialBackgroundFragment.getString(R.string.toast_saved), 0).show();
                // The rotation service starts only when the second checkbox is ticked. The
                // settings are saved either way, and an unticked box does not stop a running
                // service here.
                if (!checkBox2.isChecked()) {
                    return;
                }
                Context requireActivity = aerialBackgroundFragment.requireActivity();
                Intent intent = new Intent(aerialBackgroundFragment.requireContext(), AerialRotationService.class);
                intent.setAction("ACTION_START");
                requireActivity.startService(intent);
                return;
            }
            case 2: {
                List<NumberPicker> list = (List) first;
                TaggedHolder activityHolder = (TaggedHolder) second;
                SharedPreferences sharedPreferences2 = (SharedPreferences) third;
                kotlin.jvm.functions.Function0 onSuccess = (kotlin.jvm.functions.Function0) fourth;
                AlertDialog alertDialog = (AlertDialog) fifth;
                // Joins the four picker values as digits; pickers showing 1, 0, 4, 7 give "1047".
                // The leading empty string makes the plus signs join text instead of adding
                // numbers.
                String str = "" + list.get(0).getValue() + list.get(1).getValue() + list.get(2).getValue() + list.get(3).getValue();
                // The holder's value must be a MainActivity; it serves as the context for the
                // check, the strings and the toasts.
                Context activity = (MainActivity) activityHolder.value;
                if (PinVerifier.verifyPin(activity, str)) {
                    // A correct PIN resets the failure count and records the success time before
                    // the success callback runs and the dialog closes.
                    sharedPreferences2.edit().putInt("pin_fail_count", 0).putLong("last_pin_success_time", System.currentTimeMillis()).apply();
                    onSuccess.invoke();
                    alertDialog.dismiss();
                    return;
                }
                // Failures are counted in preferences, so the count survives closing the dialog; a
                // stored 9 becomes 10 here and reaches the lockout branch.
                int addend = sharedPreferences2.getInt("pin_fail_count", 0) + 1;
                sharedPreferences2.edit().putInt("pin_fail_count", addend).apply();
                // After ten failed attempts the PIN entry is locked for five minutes
                if (addend >= 10) {
                    // The lockout is stored as an absolute end time in milliseconds rather than as
                    // a duration. The failure count is left as it is, and the dialog closes so no
                    // further guess is taken.
                    sharedPreferences2.edit().putLong("pin_lockout_until", System.currentTimeMillis() + 300000).apply();
                    Toast.makeText((Context) activity, activity.getString(R.string.pin_lockout_msg, 5), 1).show();
                    alertDialog.dismiss();
                    return;
                }
                // Below ten failures the dialog stays open for another try.
                Toast.makeText((Context) activity, activity.getString(R.string.pin_wrong), 0).show();
                return;
            }
            case 3: {
                SharedPreferences sharedPreferences3 = (SharedPreferences) first;
                BackgroundSettingsFragment backgroundSettingsFragment = (BackgroundSettingsFragment) second;
                View view2 = (View) third;
                View view3 = (Button) fourth;
                Dialog dialog2 = (Dialog) fifth;
                // Removing the three keys, instead of writing default values, leaves every reader
                // with its absent-key fallback.
                sharedPreferences3.edit().remove("bg_type").remove("bg_uri").remove("bg_color_active").apply();
                // The preview is redrawn first so this screen shows the reset at once; the
                // broadcast then tells any UPDATE_BACKGROUND receiver to reload.
                backgroundSettingsFragment.refreshPreview(view2);
                ActivityHolder.getInstance(backgroundSettingsFragment.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.UPDATE_BACKGROUND"));
                Toast.makeText(view3.getContext(), backgroundSettingsFragment.getString(R.string.toast_default_reset), 0).show();
                dialog2.dismiss();
                return;
            }
            case 4: {
                SharedPreferences sharedPreferences4 = (SharedPreferences) first;
                AliasEntry entry = (AliasEntry) second;
                View view4 = (Button) third;
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) fourth;
                Dialog dialog3 = (Dialog) fifth;
                // entry.key must be a String, or the cast throws. The home loads the weather again
                // from the new provider (a weather-only SETTINGS_UPDATED).
                sharedPreferences4.edit().putString("preferred_weather_provider", (String) entry.first).apply();
                Toast.makeText(view4.getContext(), generalSettingsFragment.getString(R.string.toast_weather_provider_changed), 0).show();
                // apply() updates the in-memory preferences at once, so the reload that follows
                // already sees the new provider.
                generalSettingsFragment.reloadLocation();
                dialog3.dismiss();
                return;
            }
            case 5: {
                PinLockActivity pinLockActivity = (PinLockActivity) first;
                NumberPicker numberPicker = (NumberPicker) second;
                NumberPicker numberPicker2 = (NumberPicker) third;
                NumberPicker numberPicker3 = (NumberPicker) fourth;
                NumberPicker numberPicker4 = (NumberPicker) fifth;
                // Bundles the four pickers and the activity for the keyboard dialog's confirm
                // button, whose listener is created with action 12.
                CallbackAction callbackAction = new CallbackAction(numberPicker, numberPicker2, numberPicker3, numberPicker4, pinLockActivity, (byte) 0);
                View inflate = pinLockActivity.getLayoutInflater().inflate(R.layout.dialog_keyboard_pin, null);
                AlertDialog create = new AlertDialog.Builder(pinLockActivity).setView(inflate).create();
                Window window = create.getWindow();
                // getWindow can return null before the dialog is shown, so the background is set
                // only when a window exists.
                if (window != null) {
                    WindowUtils.setWindowBackgroundColor(0, window);
                }
                EditText editText = (EditText) inflate.findViewById(R.id.editKeyboardPin);
                ((Button) inflate.findViewById(R.id.btnKeyboardConfirm)).setOnClickListener(new ActionClickListener3(editText, callbackAction, create, pinLockActivity, (byte) 12));
                create.show();
                // Focus is requested after show so the field is on screen; toggleSoftInput with 2,
                // InputMethodManager.SHOW_FORCED, then raises the keyboard for it.
                editText.requestFocus();
                Object systemService = pinLockActivity.getSystemService("input_method");
                ((InputMethodManager) systemService).toggleSoftInput(2, 0);
                return;
            }
            case 6: {
                SharedPreferences sharedPreferences5 = (SharedPreferences) first;
                RedditBackgroundFragment redditBackgroundFragment = (RedditBackgroundFragment) second;
                CheckBox checkBox3 = (CheckBox) third;
                CheckBox checkBox4 = (CheckBox) fourth;
                SeekBar seekBar2 = (SeekBar) fifth;
                SharedPreferences.Editor edit = sharedPreferences5.edit();
                // bg_type switches to this source only when the first checkbox is ticked.
                // Otherwise the current background type stays, while the cycle settings and the
                // chosen subreddit are still saved.
                if (checkBox3.isChecked()) {
                    edit.putString("bg_type", "reddit");
                }
                edit.putBoolean("bg_reddit_cycle_enabled", checkBox4.isChecked());
                edit.putInt("bg_reddit_cycle_duration_index", seekBar2.getProgress());
                edit.putString("bg_reddit_subreddit", redditBackgroundFragment.getSelectedSubreddit());
                // All four writes go out in one apply, so receivers woken by the broadcast below
                // read them together.
                edit.apply();
                ActivityHolder.getInstance(redditBackgroundFragment.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
                Toast.makeText(redditBackgroundFragment.getContext(), redditBackgroundFragment.getString(R.string.toast_saved), 0).show();
                redditBackgroundFragment.getParentFragmentManager().popBackStack();
                return;
            }
            case 7: {
                SharedPreferences sharedPreferences6 = (SharedPreferences) first;
                CheckBox checkBox5 = (CheckBox) second;
                SeekBar seekBar3 = (SeekBar) third;
                RotatingBackgroundFragment rotatingBackgroundFragment = (RotatingBackgroundFragment) fourth;
                CheckBox checkBox6 = (CheckBox) fifth;
                sharedPreferences6.edit().putBoolean("bg_cycle_enabled", checkBox5.isChecked()).putInt("bg_cycle_duration_index", seekBar3.getProgress()).apply();
                Toast.makeText(rotatingBackgroundFragment.getContext(), rotatingBackgroundFragment.getString(R.string.toast_saved), 0).show();
                // Unlike the aerial case, nothing is started here: the update broadcast is sent
                // only when the second checkbox is ticked, and the preferences are saved
                // regardless.
                if (!checkBox6.isChecked()) {
                    return;
                }
                WindowUtils.sendLocalBroadcast("com.solnezo.launcher.UPDATE_BACKGROUND", ActivityHolder.getInstance(rotatingBackgroundFragment.requireContext()));
                return;
            }
            case 8: {
                ToolboxManager toolboxManager = (ToolboxManager) first;
                String str2 = (String) second;
                String str3 = (String) third;
                PopupWindow popupWindow2 = (PopupWindow) fourth;
                View view5 = (View) fifth;
                // The slot change goes through the activity's toolbox settings. The popup is
                // dismissed before applyToolboxSlots runs, which receives true and the id of the
                // view in the fifth slot.
                toolboxManager.activity.getToolboxSettings().setSlotTool(str2, str3);
                popupWindow2.dismiss();
                toolboxManager.applyToolboxSlots(true, view5.getId());
                return;
            }
            case 9: {
                ToolsSettingsFragment toolsSettingsFragment = (ToolsSettingsFragment) first;
                String str4 = (String) second;
                String str5 = (String) third;
                PopupWindow popupWindow = (PopupWindow) fourth;
                kotlin.jvm.functions.Function0 refreshToolViews = (kotlin.jvm.functions.Function0) fifth;
                ToolboxPrefs toolboxPrefs = toolsSettingsFragment.toolboxManager;
                // A null field means the click came before the fragment set toolboxManager. Then
                // nothing is saved and the click ends in an exception instead of being skipped
                // silently.
                if (toolboxPrefs != null) {
                    toolboxPrefs.setSlotTool(str4, str5);
                    popupWindow.dismiss();
                    refreshToolViews.invoke();
                    return;
                } else {
                    CollectionUtils.throwUninitializedProperty("toolboxManager");
                    throw null;
                }
            }
            default: {
                // Opens a multi-choice dialog of topics, with those already in the selected list
                // ticked.
                UnsplashBackgroundFragment unsplashBackgroundFragment = (UnsplashBackgroundFragment) first;
                ArrayList arrayList = (ArrayList) second;
                SharedPreferences sharedPreferences7 = (SharedPreferences) third;
                CheckBox checkBox7 = (CheckBox) fourth;
                TextView textView = (TextView) fifth;
                // Each topic is an AliasEntry whose first is the stored key and whose second must
                // be a Number used as a string resource id; this loop turns those ids into labels
                // in topic order.
                ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(10, unsplashBackgroundFragment.getTopics()));
                Iterator it2 = unsplashBackgroundFragment.getTopics().iterator();
                while (it2.hasNext()) {
                    arrayList2.add(unsplashBackgroundFragment.getString(((Number) ((AliasEntry) it2.next()).second).intValue()));
                }
                String[] strArr = (String[]) arrayList2.toArray(new String[0]);
                // The ticked array runs parallel to getTopics(): index i is true when topic i's
                // key is in the selected list. A list holding only the third topic's key gives
                // false, false, true, and false for the rest.
                boolean[] zArr = new boolean[unsplashBackgroundFragment.getTopics().size()];
                int length = zArr.length;
                for (int i = 0; i < length; i ++) {
                    zArr[i] = arrayList.contains(((AliasEntry) unsplashBackgroundFragment.getTopics().get(i)).first);
                }
                // The dialog and both listeners share the same boolean array, so the dialog's
                // ticks reach the OK listener along with the list, preferences, checkbox and text
                // view. Cancel has no listener and only closes the dialog.
                new AlertDialog.Builder(unsplashBackgroundFragment.requireContext(), R.style.Theme_Solnezo_Settings_Dialog).setTitle(R.string.unsplash_topic_label).setMultiChoiceItems((CharSequence[]) strArr, zArr, new TopicCheckedListener(unsplashBackgroundFragment, zArr)).setPositiveButton(R.string.btn_ok, new TopicConfirmListener(arrayList, zArr, unsplashBackgroundFragment, sharedPreferences7, checkBox7, textView)).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).show();
            }
        }
    }
}
