/*
 * One click listener shared by many buttons: the mode byte chooses a branch in onClick, and
 * receiver and argument hold the two objects that branch casts and acts on. Each mode's casts fix
 * the types it expects, so a listener built with the wrong pair fails with ClassCastException only
 * when clicked. Branches cover settings screens, the media player card, category filtering,
 * notification clearing, time protection hours and toolbox detail dialogs.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.BackgroundColorSettingsFragment;
import com.solnezo.launcher.CategoryItem;
import com.solnezo.launcher.GeneralSettingsFragment;
import com.solnezo.launcher.LocalBackgroundFragment;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.ParentalControlFragment;
import com.solnezo.launcher.PinSettingsFragment;
import com.solnezo.launcher.R;
import com.solnezo.launcher.RedditBackgroundFragment;
import com.solnezo.launcher.SecuritySettingsFragment;
import com.solnezo.launcher.TimeProtectionSettingsFragment;
import com.solnezo.launcher.model.RedditSubreddits;
import com.solnezo.launcher.model.SubredditInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 14 have their own case and any other value runs
     * the default ToolboxManager branch.
     */
    public final byte mode;
    /**
     * Object the branch acts on, cast per mode; for example, mode 7 expects a MainActivity and
     * mode 12 expects SharedPreferences here.
     */
    public final Object receiver;
    /**
     * Data the branch needs, cast per mode; in mode 7 it is the tapped CategoryItem, in mode 11
     * the NotificationItem to clear.
     */
    public final Object argument;

    /**
     * Always builds mode 8, the PIN entry branch, keeping the fragment and preferences; the text
     * parameter is not stored.
     */
    public ClickDispatcher(PinSettingsFragment fragment, String text, SharedPreferences preferences) {
        this.mode = 8;
        this.receiver = fragment;
        this.argument = preferences;
    }

    @Override
    public final void onClick(View view) {
        // Holds a visibility value for mode 1: 0 (VISIBLE) unless mixing with a shade switches it
        // to 8 (GONE).
        int i = 0;
        switch (this.mode) {
            case 0:
                AppListAdapter adapter = (AppListAdapter) this.receiver;
                AppInfo item = (AppInfo) this.argument;
                // Mode 0 passes the tapped AppInfo to the adapter's labelProvider callback and
                // does nothing else.
                adapter.labelProvider.invoke(item);
                return;
            case 1:
                BackgroundColorSettingsFragment backgroundColorSettingsFragment = (BackgroundColorSettingsFragment) this.receiver;
                View rootView = (View) this.argument;
                // Names the view field that was missing when the branch falls through to k20.Z:
                // the switch name if the switch is null, the grid name if only the grid is.
                String propertyName = "swMixShade";
                CompoundButton compoundButton = backgroundColorSettingsFragment.mixShadeSwitch;
                if (compoundButton != null) {
                    // The switch state is saved first, so the getMixWithShade checks below read
                    // the new value.
                    backgroundColorSettingsFragment.setMixWithShade(compoundButton.isChecked());
                    // Mixing with a shade hides the second color label and grid (8), and clearing
                    // it shows them (0); the preview is redrawn only after both are updated.
                    rootView.findViewById(R.id.color2_label).setVisibility(backgroundColorSettingsFragment.getMixWithShade() ? 8 : 0);
                    View secondaryGrid = backgroundColorSettingsFragment.secondaryGrid;
                    if (secondaryGrid != null) {
                        if (backgroundColorSettingsFragment.getMixWithShade()) {
                            i = 8;
                        }
                        secondaryGrid.setVisibility(i);
                        backgroundColorSettingsFragment.updatePreview();
                        return;
                    }
                    propertyName = "colorGrid2";
                }
                k20.Z(propertyName);
                throw null;
            case 2:
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) this.receiver;
                Dialog dialog = (Dialog) this.argument;
                SharedPreferences.Editor edit = generalSettingsFragment.getAppPreferences().edit();
                // Clears every key in the app preferences; apply writes in the background without
                // blocking the click.
                edit.clear().apply();
                Toast.makeText(generalSettingsFragment.getContext(), generalSettingsFragment.getString(R.string.toast_restarting), 1).show();
                // The restart runnable runs 1500 ms later on the main thread, while the dialog is
                // dismissed at once after the toast is queued.
                new Handler(Looper.getMainLooper()).postDelayed(new RestartRunnable(generalSettingsFragment, (byte) 2), 1500L);
                dialog.dismiss();
                return;
            case 3:
                GeneralSettingsFragment settingsFragment = (GeneralSettingsFragment) this.receiver;
                String appId = (String) this.argument;
                try {
                    // Tries the store app's market: link first; 268435456 is
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appId));
                    intent.addFlags(268435456);
                    settingsFragment.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
                    intent2.addFlags(268435456);
                    settingsFragment.startActivity(intent2);
                    return;
                }
            case 4:
                LocalBackgroundFragment localFragment = (LocalBackgroundFragment) this.receiver;
                SharedPreferences prefs = (SharedPreferences) this.argument;
                CompoundButton compoundButton2 = localFragment.cbActivate;
                if (compoundButton2 != null) {
                    // Checked: selects the local background, turns off the color background, and
                    // broadcasts UPDATE_BACKGROUND so listeners reload it before the toast
                    // confirms.
                    if (compoundButton2.isChecked()) {
                        prefs.edit().putString("bg_type", "local").putBoolean("bg_color_active", false).apply();
                        ActivityHolder.getInstance(localFragment.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.UPDATE_BACKGROUND"));
                        Toast.makeText(localFragment.getContext(), localFragment.getString(R.string.toast_local_active), 0).show();
                        return;
                    }
                    // Unchecked: bg_type goes back to default only when it is local or file, with
                    // default assumed when unset; any other type stays as is.
                    if (k20.b(prefs.getString("bg_type", "default"), "local") || k20.b(prefs.getString("bg_type", "default"), "file")) {
                        WindowUtils.putStringPref(prefs, "bg_type", "default");
                        return;
                    }
                    return;
                }
                k20.Z("cbActivate");
                throw null;
            case 5: {
                Context context = (MainActivity) this.receiver;
                MediaInfo source = (MediaInfo) this.argument;
                try {
                    // Mode 5 opens the app that owns the media session; a package without a launch
                    // intent, or any exception, is silently ignored.
                    Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(source.packageName);
                    if (launchIntentForPackage != null) {
                        context.startActivity(launchIntentForPackage);
                    }
                } catch (Exception e) {
                }
                return;
            }
            case 6: {
                MediaController controller = (MediaController) this.receiver;
                MainActivity activity = (MainActivity) this.argument;
                // Mode 6 stops playback only if a controller and its transport controls exist, but
                // always hides the card afterwards.
                if (controller != null) {
                    MediaController.TransportControls transportControls = controller.getTransportControls();
                    if (transportControls != null) {
                        transportControls.stop();
                    }
                }
                // Hides the player card (8 is GONE), forgets the current media package and lays
                // the player out again with the negation of playerCollapsed.
                activity.getPlayerCard().setVisibility(8);
                activity.currentMediaPackage = null;
                activity.updatePlayerLayout(!activity.playerCollapsed);
                return;
            }
            case 7: {
                MainActivity mainActivity = (MainActivity) this.receiver;
                CategoryItem category = (CategoryItem) this.argument;
                // Tapping the category that is already selected does nothing; a new one updates
                // the id, filters, highlights and reloads the app list in that order.
                if (mainActivity.selectedCategoryId != category.getId()) {
                    mainActivity.selectedCategoryId = category.getId();
                    mainActivity.applyCategoryFilter();
                    RecyclerView recyclerView = mainActivity.categoryRecyclerView;
                    RecyclerView.Adapter<?> categoryAdapter;
                    // The highlight is updated only when the RecyclerView exists and its adapter
                    // is a CategoryAdapter; otherwise that step is skipped.
                    if (recyclerView != null) {
                        categoryAdapter = recyclerView.getAdapter();
                    } else {
                        categoryAdapter = null;
                    }
                    CategoryAdapter selectableAdapter;
                    if (categoryAdapter instanceof CategoryAdapter) {
                        selectableAdapter = (CategoryAdapter) categoryAdapter;
                    } else {
                        selectableAdapter = null;
                    }
                    if (selectableAdapter != null) {
                        selectableAdapter.setSelectedCategory(mainActivity.selectedCategoryId);
                    }
                    MainActivity.reloadApps(mainActivity, null, null, false, 11);
                }
                return;
            }
            case 8:
                PinSettingsFragment pinFragment = (PinSettingsFragment) this.receiver;
                SharedPreferences prefs2 = (SharedPreferences) this.argument;
                // Mode 8 opens the PIN entry dialog and hands it a RetryAction built from the
                // preferences and the fragment.
                pinFragment.showPinEntryDialog(new RetryAction(prefs2, pinFragment, (byte) 7));
                return;
            case 9:
                RedditBackgroundFragment redditFragment = (RedditBackgroundFragment) this.receiver;
                TextView textView = (TextView) this.argument;
                Iterable<SubredditInfo> ITEM_LIST = RedditSubreddits.INSTANCE.getAPPROVED_LIST();
                ArrayList<String> collection = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(10, ITEM_LIST));
                // Labels are icon, space and localized title in approved-list order, so dialog
                // index i matches entry i of the list walked below.
                for (SubredditInfo subreddit : ITEM_LIST) {
                    collection.add(subreddit.getIcon() + " " + redditFragment.getString(subreddit.getTitleRes()));
                }
                String[] displayNames = collection.toArray(new String[0]);
                Iterator<SubredditInfo> it = RedditSubreddits.INSTANCE.getAPPROVED_LIST().iterator();
                int selectedIndex = 0;
                // Finds the position of the stored subreddit by name; if none matches, the loop
                // sets -1, which is then clamped so the first entry is preselected. For example, a
                // name not in the list gives -1 and then 0.
                while (true) {
                    if (it.hasNext()) {
                        if (k20.b(it.next().getName(), redditFragment.getSelectedSubreddit())) {
                            break;
                        }
                        selectedIndex++;
                    } else {
                        selectedIndex = -1;
                        break;
                    }
                }
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                // The DialogChoiceListener gets the fragment and the text view; cancel closes the
                // dialog without a choice.
                new AlertDialog.Builder(redditFragment.requireContext(), R.style.Theme_Solnezo_Settings_Dialog).setTitle(redditFragment.getString(R.string.reddit_select_subreddit)).setSingleChoiceItems((CharSequence[]) displayNames, selectedIndex, new DialogChoiceListener(redditFragment, textView, (byte) 0)).setNegativeButton(R.string.cancel, null).show();
                return;
            case 10: {
                ActivityHolder holder = (ActivityHolder) this.receiver;
                Dialog panelDialog = (Dialog) this.argument;
                // Broadcasts CLEAR_NOTIFICATIONS through the holder's activity with key clear_all,
                // then closes the panel; mode 11 sends one notification's key instead and closes
                // nothing.
                ActivityHolder broadcaster = ActivityHolder.getInstance((MainActivity) holder.activity);
                Intent clearIntent = new Intent("com.solnezo.launcher.CLEAR_NOTIFICATIONS");
                clearIntent.putExtra("key", "clear_all");
                broadcaster.sendBroadcast(clearIntent);
                panelDialog.dismiss();
                return;
            }
            case 11: {
                ActivityHolder holder = (ActivityHolder) this.receiver;
                NotificationItem notification = (NotificationItem) this.argument;
                ActivityHolder broadcaster = ActivityHolder.getInstance((MainActivity) holder.activity);
                Intent clearIntent = new Intent("com.solnezo.launcher.CLEAR_NOTIFICATIONS");
                clearIntent.putExtra("key", notification.key);
                broadcaster.sendBroadcast(clearIntent);
                return;
            }
            case 12: {
                SharedPreferences preferences = (SharedPreferences) this.receiver;
                SecuritySettingsFragment securityFragment = (SecuritySettingsFragment) this.argument;
                // A missing or empty app_lock_pin shows a toast and sends the user to PIN
                // settings; parental control opens only once a PIN is stored.
                String pin = preferences.getString("app_lock_pin", "");
                if ((pin != null ? pin : "").length() == 0) {
                    Toast.makeText(securityFragment.getContext(), securityFragment.getString(R.string.pin_needed_msg), 1).show();
                    securityFragment.openPinSettings();
                } else {
                    FragmentManager parentFragmentManager = securityFragment.getParentFragmentManager();
                    // Swaps ParentalControlFragment into settingsContainer and adds the
                    // transaction to the back stack, so Back returns to the security screen.
                    androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.beginTransaction(parentFragmentManager, parentFragmentManager);
                    transaction.setReorderingAllowed(true);
                    transaction.replace(R.id.settingsContainer, new ParentalControlFragment(), null);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                return;
            }
            case 13: {
                TimeProtectionSettingsFragment timeFragment = (TimeProtectionSettingsFragment) this.receiver;
                SharedPreferences timePrefs = (SharedPreferences) this.argument;
                NumberPicker startHourPicker = timeFragment.startHourPicker;
                boolean use12Hour = timeFragment.use12HourFormat;
                if (startHourPicker == null) {
                    k20.Z("npStartHour");
                    throw null;
                }
                // In 12-hour mode the picked hour becomes 24-hour: PM (1) adds 12 to hours below
                // 12, and AM (0) turns 12 into 0. For example, 3 PM gives 15, 12 PM stays 12 and
                // 12 AM gives 0.
                int startHour = startHourPicker.getValue();
                if (use12Hour) {
                    NumberPicker startAmPm = timeFragment.startAmPmPicker;
                    if (startAmPm == null) {
                        k20.Z("npStartAmPm");
                        throw null;
                    }
                    if (startAmPm.getValue() == 1 && startHour < 12) {
                        startHour += 12;
                    }
                    // The AM/PM value is read again after the PM step; a PM hour never hits the
                    // 12-to-0 rule because that test needs value 0.
                    startAmPm = timeFragment.startAmPmPicker;
                    if (startAmPm == null) {
                        k20.Z("npStartAmPm");
                        throw null;
                    }
                    if (startAmPm.getValue() == 0 && startHour == 12) {
                        startHour = 0;
                    }
                }
                NumberPicker endHourPicker = timeFragment.endHourPicker;
                if (endHourPicker == null) {
                    k20.Z("npEndHour");
                    throw null;
                }
                int endHour = endHourPicker.getValue();
                // Stays 0 unless the code below copies endHour; in 12-hour mode the copy happens
                // for every case but AM with 12, so 11 PM stores 23.
                int storedEndHour = 0;
                if (use12Hour) {
                    NumberPicker endAmPm = timeFragment.endAmPmPicker;
                    if (endAmPm == null) {
                        k20.Z("npEndAmPm");
                        throw null;
                    }
                    if (endAmPm.getValue() == 1 && endHour < 12) {
                        endHour += 12;
                    }
                    endAmPm = timeFragment.endAmPmPicker;
                    if (endAmPm == null) {
                        k20.Z("npEndAmPm");
                        throw null;
                    }
                    // 12 AM is stored as hour 0
                    if (endAmPm.getValue() != 0 || endHour != 12) {
                        storedEndHour = endHour;
                    }
                } else {
                    storedEndHour = endHour;
                }
                // All five values go into one editor and are applied together, then the back stack
                // pops so the screen closes after saving.
                SharedPreferences.Editor editor = timePrefs.edit();
                CompoundButton activeBox = timeFragment.activeCheckBox;
                if (activeBox == null) {
                    k20.Z("cbActive");
                    throw null;
                }
                editor.putBoolean("tp_enabled", activeBox.isChecked());
                editor.putInt("tp_start_hour", startHour);
                NumberPicker startMinutePicker = timeFragment.startMinutePicker;
                if (startMinutePicker == null) {
                    k20.Z("npStartMin");
                    throw null;
                }
                editor.putInt("tp_start_min", startMinutePicker.getValue());
                editor.putInt("tp_end_hour", storedEndHour);
                NumberPicker endMinutePicker = timeFragment.endMinutePicker;
                if (endMinutePicker == null) {
                    k20.Z("npEndMin");
                    throw null;
                }
                editor.putInt("tp_end_min", endMinutePicker.getValue());
                editor.apply();
                timeFragment.getParentFragmentManager().popBackStack();
                return;
            }
            case 14: {
                ToolboxManager toolbox = (ToolboxManager) this.receiver;
                EarthquakeItem earthquake = (EarthquakeItem) this.argument;
                MainActivity hostActivity = toolbox.activity;
                Dialog detailDialog = new Dialog(hostActivity);
                detailDialog.setContentView(R.layout.dialog_earthquake_detail);
                Window window = detailDialog.getWindow();
                if (window != null) {
                    WindowUtils.setWindowBackgroundColor(0, window);
                }
                TextView placeView = (TextView) detailDialog.findViewById(R.id.txtDetailPlace);
                String place = earthquake.place;
                double magnitude = earthquake.magnitude;
                placeView.setText(place);
                TextView magnitudeView = (TextView) detailDialog.findViewById(R.id.txtDetailMag);
                magnitudeView.setText(String.valueOf(magnitude));
                // Magnitude 6.0 or more shows in red (-65536 is 0xFFFF0000); for example, 6.0 is
                // red and 5.9 keeps the layout color.
                if (magnitude >= 6.0) {
                    magnitudeView.setTextColor(-65536);
                }
                ((TextView) detailDialog.findViewById(R.id.txtDetailDepth)).setText(earthquake.depth + " km");
                ((TextView) detailDialog.findViewById(R.id.txtDetailSource)).setText(earthquake.source);
                // A Turkish system language picks a day-first 24-hour date and Turkish map labels;
                // any other language gets month-first 12-hour time with AM/PM and US English
                // labels.
                boolean turkish = k20.b(Locale.getDefault().getLanguage(), "tr");
                TextView timeView = (TextView) detailDialog.findViewById(R.id.txtDetailTime);
                String pattern = turkish ? "dd/MM/yyyy HH:mm" : "MM/dd/yyyy hh:mm a";
                // earthquake.time goes to Date as milliseconds since the epoch and is formatted in
                // the default time zone.
                String formattedTime = new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(earthquake.time));
                timeView.setText(formattedTime);
                ImageView mapView = (ImageView) detailDialog.findViewById(R.id.imgStaticMap);
                View progressView = (ProgressBar) detailDialog.findViewById(R.id.pbMapLoading);
                String mapLanguage = turkish ? "tr_TR" : "en_US";
                double longitude = earthquake.longitude;
                double latitude = earthquake.latitude;
                // The map is centred on longitude,latitude in that order, at zoom 7 and 600 by 450
                // pixels, with a marker on the same point.
                String mapUrl = "https://static-maps.yandex.ru/1.x/?ll=" + longitude + "," + latitude + "&z=7&l=map&size=600,450&pt="
                        + longitude + "," + latitude + ",pm2rdm&lang=" + mapLanguage;
                // The spinner is shown before the load starts; ImageLoadListener receives it, so
                // the load outcome can act on it.
                progressView.setVisibility(0);
                Glide.with(hostActivity).load(mapUrl).listener(new ImageLoadListener(progressView, (byte) 1)).into(mapView);
                View closeButton = (Button) detailDialog.findViewById(R.id.btnEqClose);
                closeButton.setOnClickListener(new DismissClickListener(detailDialog, (byte) 9));
                // The close button takes focus before the dialog shows, so key navigation starts
                // on it.
                closeButton.requestFocus();
                detailDialog.show();
                return;
            }
            default:
                ((ToolboxManager) this.receiver).showTvDetail((ProductInfo) this.argument);
                return;
        }
    }

    /**
     * General constructor: the caller picks the mode and must pass the receiver and argument types
     * that mode's case casts to.
     */
    public ClickDispatcher(Object receiver, Object argument, byte mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
    }
}
