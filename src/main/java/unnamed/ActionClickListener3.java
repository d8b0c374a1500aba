/*
 * Runs one of several click actions from a single View.OnClickListener, picked by the id byte
 * given at construction. Each branch casts the four untyped slots, first to fourth, to the types
 * it needs, so the order a caller fills them in must match that branch. The actions step a file
 * browser up one folder, save background settings and start or stop rotation services, uninstall
 * or open an app, move apps into or out of folders, rename folders, accept four-digit PINs, build
 * and answer a choice dialog, save the startup app, and clear a tool slot. Case 8 creates more
 * instances with id 10, one for each choice button, and case 3 hands its save button to an
 * ActionClickListener2.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solnezo.launcher.AdvancedBackgroundFragment;
import com.solnezo.launcher.AdvancedRotationService;
import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.AppManagementFragment;
import com.solnezo.launcher.FanartBackgroundFragment;
import com.solnezo.launcher.FanartTvRotationService;
import com.solnezo.launcher.FolderData;
import com.solnezo.launcher.GeneralSettingsFragment;
import com.solnezo.launcher.LocalBackgroundFragment;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.PinLockActivity;
import com.solnezo.launcher.PinSettingsFragment;
import com.solnezo.launcher.R;
import com.solnezo.launcher.ToolsSettingsFragment;
import com.solnezo.launcher.WallhavenBackgroundFragment;
import com.solnezo.launcher.WallhavenRotationService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The four slots hold different types for each id. A slot with the wrong type for its id fails
 * with ClassCastException only when the view is clicked, not when the listener is built.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Selects the branch in onClick. Values 0 to 14 have their own cases, and any other value runs
     * the default branch.
     */
    public final byte id;

    /**
     * General constructor. Callers must pass the arguments in the slot order the chosen case casts
     * them from; for example, id 10 expects a PairCallback, a key String, a label String and a
     * Dialog.
     */
    public ActionClickListener3(Object first, Object second, Object third, Object fourth, byte id) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.id = id;
    }

    /**
     * Builds the id 1 listener. The fields are filled out of parameter order (fragment into third,
     * prefs into first, checkbox into second) to match the casts in case 1.
     */
    public ActionClickListener3(AdvancedBackgroundFragment advancedBackgroundFragment, SharedPreferences sharedPreferences, CheckBox checkBox, SeekBar seekBar) {
        this.id = (byte) 1;
        this.third = advancedBackgroundFragment;
        this.first = sharedPreferences;
        this.second = checkBox;
        this.fourth = seekBar;
    }

    /**
     * Builds the id 8 listener. The list supplies the entries of the choice dialog, the flow holds
     * the current key, and the flow and text view are handed on to a PairCallback.
     */
    public ActionClickListener3(GeneralSettingsFragment generalSettingsFragment, ArrayList arrayList, Flow flow, TextView textView) {
        this.id = (byte) 8;
        this.second = generalSettingsFragment;
        this.third = arrayList;
        this.first = flow;
        this.fourth = textView;
    }

    /**
     * Builds the id 9 listener, which stores the flow's current value as the startup app package
     * and then closes the given dialog.
     */
    public ActionClickListener3(GeneralSettingsFragment generalSettingsFragment, Flow flow, Button button, Dialog dialog) {
        this.id = (byte) 9;
        this.second = generalSettingsFragment;
        this.first = flow;
        this.third = button;
        this.fourth = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte id = this.id;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Stays 0 and is passed unchanged as the third argument of p83.h1 in case 3.
        int limit = 0;
        // Shared result of the linear searches in cases 3 and 4; it is set to null when no element
        // matches.
        Object object;

        // id selects which click action this listener performs
        switch (id) {
            case 0:
                // Moves the browsed folder one level up before the browser is rebuilt.
                // getParentFile returns null at a root, and that value is stored and passed on as
                // it is.
                File parentFile = ((File) ((Ref.ObjectRef) first).element).getParentFile();
                ((Ref.ObjectRef) first).element = parentFile;
                // Refills the given container for the new folder, reusing the same fragment,
                // reference holder and dialog.
                AdvancedBackgroundFragment.Companion.populateFolderBrowser((ViewGroup) second, (AdvancedBackgroundFragment) third, (Ref.ObjectRef) first, (Dialog) fourth);
                break;
            case 1:
                AdvancedBackgroundFragment advancedBackgroundFragment = (AdvancedBackgroundFragment) third;
                SharedPreferences sharedPreferences = (SharedPreferences) first;
                CheckBox checkBox = (CheckBox) second;
                SeekBar seekBar = (SeekBar) fourth;

                // When etPath was never assigned, the branch calls k20.Z with the field name and
                // then throws, so it never goes on with a null view.
                EditText editText = advancedBackgroundFragment.etPath;

                if (editText == null) {
                    k20.Z("etPath");
                    throw null;
                }
                // The path is the field's text passed through p83.w1. An empty result makes the
                // click do nothing at all: no prefs, toast or service change.
                String path = p83.w1(editText.getText().toString()).toString();

                if (path.length() > 0) {
                    // This one folder-or-file decision is saved with the path and later chooses
                    // whether the rotation service is started or stopped.
                    boolean isFolderPath = AdvancedBackgroundFragment.Companion.isFolderPath(path);

                    advancedBackgroundFragment.savePathToPrefs(path, isFolderPath);

                    // commit writes synchronously, so the cycle flag and the seek bar position are
                    // stored before the broadcast and the service call that follow.
                    sharedPreferences.edit()
                            .putBoolean("bg_adv_cycle_enabled", checkBox.isChecked())
                            .putInt("bg_adv_cycle_duration_index", seekBar.getProgress())
                            .commit();

                    CompoundButton checkBox2 = advancedBackgroundFragment.cbActivate;
                    if (checkBox2 == null) {
                        k20.Z("cbActivate");
                        throw null;
                    }
                    // Turns the activation box on, because a background path was just saved.
                    checkBox2.setChecked(true);

                    // Sent only after the path and cycle prefs have been written.
                    advancedBackgroundFragment.broadcastBackgroundUpdate();

                    Toast.makeText(advancedBackgroundFragment.getContext(), advancedBackgroundFragment.getString(R.string.adv_bg_toast_saved), 0).show();


                    // A folder path starts AdvancedRotationService with ACTION_START. Any other
                    // path stops that service instead.
                    if (isFolderPath) {
                        Context requireActivity = advancedBackgroundFragment.requireActivity();

                        Intent intent = new Intent(advancedBackgroundFragment.requireContext(), (Class<?>) AdvancedRotationService.class);

                        intent.setAction("ACTION_START");

                        requireActivity.startService(intent);

                        break;

                    } else {
                        advancedBackgroundFragment.requireActivity().stopService(new Intent(advancedBackgroundFragment.requireContext(), (Class<?>) AdvancedRotationService.class));
                    }
                }
                break;
            case 2:
                AlertDialog alertDialog = (AlertDialog) first;
                AppInfo appInfo = (AppInfo) second;
                AppManagementFragment appManagementFragment = (AppManagementFragment) third;

                Button button = (Button) fourth;

                // The dialog is closed first, so it is gone even if every launch attempt below
                // throws.
                alertDialog.dismiss();

                // The package name goes through p83.w1 before it is built into the package URIs.
                final String clean = p83.w1(appInfo.getPackageName().toString()).toString();

                try {
                    // System apps open their app details settings screen. Other apps get an
                    // ACTION_DELETE request for the package. Both intents carry the same flag and
                    // start from the fragment.
                    if (appInfo.isSystemApp()) {
                        Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent2.setData(Uri.fromParts("package", clean, null));
                        intent2.addFlags(268435456);
                        appManagementFragment.startActivity(intent2);
                    } else {
                        Intent intent3 = new Intent("android.intent.action.DELETE");
                        intent3.setData(Uri.fromParts("package", clean, null));
                        intent3.addFlags(268435456);
                        appManagementFragment.startActivity(intent3);
                    }
                } catch (Exception e) {
                    // Reached only if the first launch throws. It tries a VIEW intent on a
                    // package: URI, and if that also throws, it shows an error toast using the
                    // button's context.
                    try {
                        Intent intent4 = new Intent("android.intent.action.VIEW");
                        intent4.setData(Uri.parse("package:" + clean));
                        intent4.addFlags(268435456);
                        appManagementFragment.startActivity(intent4);
                    } catch (Exception fallbackError) {
                        Toast.makeText(button.getContext(), R.string.toast_error_open, 0).show();
                    }
                }
                break;
            case 3:
                AlertDialog alertDialog2 = (AlertDialog) first;
                FolderData folderData = (FolderData) second;
                AppInfo appInfo2 = (AppInfo) third;

                TaggedHolder taggedHolder = (TaggedHolder) fourth;

                // The holder's value must be the MainActivity. It supplies the prefs, the folder
                // icon loader and the inflater used below.
                MainActivity host = (MainActivity) taggedHolder.value;

                alertDialog2.dismiss();

                // A non-null folder means the app is taken out of that folder. A null folder opens
                // the folder manage dialog so the app can be put into one.
                if (folderData != null) {
                    String packageName = appInfo2.getPackageName().toString();

                    // Folders are reloaded from prefs and matched by id, not by reference, so the
                    // removal happens in the loaded list that is saved back.
                    ArrayList<FolderData> folders = host.getLauncherPrefs().loadFolders();

                    Iterator<FolderData> it = folders.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            object = it.next();
                            // Finds the first stored folder whose id equals the clicked folder's
                            // id. object stays null when none matches.
                            if (k20.b(((FolderData) object).getId(), folderData.getId())) {
                                break;
                            }
                        } else {
                            object = null;
                            break;
                        }
                    }
                    FolderData folderData2 = (FolderData) object;

                    if (folderData2 != null) {
                        List<String> packageNames = folderData2.getPackageNames();

                        if (packageNames != null) {
                            // Removes only the first occurrence of the package. A missing folder,
                            // a null list or an absent package leaves the data as it was, and the
                            // folders are saved anyway.
                            packageNames.remove(packageName);
                        }
                    }

                    host.getLauncherPrefs().saveFolders(folders);


                    // The freed app is placed right after its folder, in the favourites list if
                    // the folder id is a favourite. Example: favourites [f1, a, b] with folder f1
                    // becomes [f1, pkg, a, b].
                    if (host.getFolderIconLoader().favorites.contains(folderData.getId())) {
                        int indexOf = host.getFolderIconLoader().favorites.indexOf(folderData.getId());
                        // Skips the insert and the save when the package is already a favourite,
                        // so no duplicate is added.
                        if (!host.getFolderIconLoader().favorites.contains(packageName)) {
                            host.getFolderIconLoader().favorites.add(indexOf + 1, packageName);
                            host.getFolderIconLoader().saveFavorites();
                        }
                    } else {
                        SharedPreferences sharedPrefs = host.getLauncherPreferences();

                        // A missing custom_app_order value becomes an empty string. Empty pieces
                        // are then filtered out, so an empty pref yields an empty list and nothing
                        // is inserted or written.
                        String string = sharedPrefs.getString("custom_app_order", "");

                        if (string == null) {
                            string = "";
                        }
                        Iterable strList = p83.h1(string, new String[]{","}, limit, 6);

                        ArrayList arrayList = new ArrayList();
                        for (Object part : strList) {
                            if (((String) part).length() > 0) {
                                arrayList.add(part);
                            }
                        }

                        ArrayList arrayList2 = new ArrayList<>(arrayList);

                        int indexOf2 = arrayList2.indexOf(folderData.getId());
                        // Nothing is written when the folder id is not in the order. Otherwise the
                        // package goes right after the folder unless it is already listed.
                        // Example: [a, f1, b] becomes [a, f1, pkg, b], which is joined by j20.C0
                        // with "," and saved with apply.
                        if (indexOf2 != -1) {
                            if (!arrayList2.contains(packageName)) {
                                arrayList2.add(indexOf2 + 1, packageName);
                            }

                            sharedPrefs.edit().putString("custom_app_order", j20.C0(arrayList2, ",", null, null, null, 62)).apply();
                        }
                    }
                    // Starts a folder refresh after either the favourites update or the order
                    // update.
                    FolderIconLoader.startRefresh(host.getFolderIconLoader(), false, 3);
                } else {
                    LayoutInflater layoutInflater = host.getLayoutInflater();

                    View inflate = layoutInflater.inflate(R.layout.dialog_folder_manage, (ViewGroup) null);

                    DialogUtils.styleDialogView(inflate);

                    // The dialog is built but not shown yet. Its window background and style are
                    // set first, and it is stored as the activity's currentDialog.
                    final AlertDialog create = new AlertDialog.Builder(host).setView(inflate).create();
                    final Window window = create.getWindow();
                    if (window != null) {
                        WindowUtils.setWindowBackgroundColor(0, window);
                    }

                    DialogUtils.styleDialog(create);

                    host.currentDialog = create;

                    Spinner spinner = (Spinner) inflate.findViewById(R.id.spinnerFolders);

                    EditText editText2 = (EditText) inflate.findViewById(R.id.editNewFolderName);

                    Button button2 = (Button) inflate.findViewById(R.id.btnCancelFolder);

                    final Button button3 = (Button) inflate.findViewById(R.id.btnSaveFolder);

                    View findViewById = inflate.findViewById(R.id.selectFolderContainer);

                    // folders2 is handed to the save listener, and the spinner is filled from it
                    // by name in list order, so spinner positions line up with folders2 indexes.
                    final ArrayList<FolderData> folders2 = host.getLauncherPrefs().loadFolders();

                    // The folder selection container is shown only when at least one folder
                    // exists; with none it is hidden and only the new-name field is offered.
                    if (!folders2.isEmpty()) {
                        findViewById.setVisibility(0);


                        ArrayList arrayList3 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(10, folders2));

                        Iterator<FolderData> nameIterator = folders2.iterator();
                        while (nameIterator.hasNext()) {
                            arrayList3.add(nameIterator.next().getName());
                        }

                        FocusAwareSpinnerAdapter focusAwareSpinnerAdapter = new FocusAwareSpinnerAdapter(arrayList3, spinner, host);
                        focusAwareSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        spinner.setAdapter(focusAwareSpinnerAdapter);

                        spinner.setOnFocusChangeListener(new SpinnerFocusListener(spinner, (byte) 2));
                    } else {
                        findViewById.setVisibility(8);
                    }

                    // A single focus handler instance is shared by both dialog buttons.
                    FocusChangeHandler focusChangeHandler = new FocusChangeHandler((byte) 2);

                    button2.setOnFocusChangeListener(focusChangeHandler);

                    button3.setOnFocusChangeListener(focusChangeHandler);

                    button2.setOnClickListener(new DismissClickListener(create, (byte) 2));


                    // Save passes the name field, holder, app, dialog, loaded folders and spinner
                    // to an ActionClickListener2 with id 0. Cancel only dismisses the dialog.
                    button3.setOnClickListener(new ActionClickListener2(editText2, taggedHolder, appInfo2, create, folders2, spinner, (byte) 0));

                    create.show();

                }
                break;
            case 4:
                AppListAdapter appListAdapter = (AppListAdapter) first;
                AlertDialog alertDialog3 = (AlertDialog) second;
                TaggedHolder taggedHolder2 = (TaggedHolder) third;
                MainActivity launcherActivity = (MainActivity) taggedHolder2.value;
                String targetFolderId = (String) fourth;

                // Each selected package is added to the target folder in selection order. An empty
                // selection only closes the dialog.
                LinkedHashSet linkedHashSet = appListAdapter.selectedPackages;

                if (!linkedHashSet.isEmpty()) {
                    Iterator packageIterator = linkedHashSet.iterator();
                    while (packageIterator.hasNext()) {
                        launcherActivity.getLauncherPrefs().addAppToFolder(targetFolderId, (String) packageIterator.next());
                    }
                    alertDialog3.dismiss();

                    // After the refresh starts, pendingApps is searched for the first entry whose
                    // folder id equals the target. If one is found, that folder's content dialog
                    // is reopened; otherwise the flow ends there.
                    FolderIconLoader.startRefresh(launcherActivity.getFolderIconLoader(), false, 3);

                    Iterator appIterator = launcherActivity.getFolderIconLoader().pendingApps.iterator();
                    while (true) {
                        if (appIterator.hasNext()) {
                            Object next = appIterator.next();
                            if (k20.b(((AppInfo) next).getFolderId(), targetFolderId)) {
                                object = next;
                                break;
                            }
                        } else {
                            object = null;
                            break;
                        }
                    }
                    AppInfo appInfo3 = (AppInfo) object;

                    if (appInfo3 != null) {
                        taggedHolder2.showFolderContentDialog(appInfo3);
                    }
                    break;


                } else {
                    alertDialog3.dismiss();
                }
                break;
            case 5:
                EditText editText3 = (EditText) first;
                TaggedHolder taggedHolder3 = (TaggedHolder) second;

                final AppInfo appInfo4 = (AppInfo) third;

                final AlertDialog alertDialog4 = (AlertDialog) fourth;

                // The typed name goes through TaggedHolder.capitalizeLabel. An empty result leaves
                // the dialog open and renames nothing.
                String capitalize = TaggedHolder.capitalizeLabel(editText3.getText().toString());
                MainActivity activity = (MainActivity) taggedHolder3.value;

                if (capitalize.length() > 0) {
                    LauncherPrefs launcherPrefs = activity.getLauncherPrefs();

                    String folderId = appInfo4.getFolderId();

                    // Renames the folder whose id this app entry carries, then closes the dialog
                    // and starts a refresh.
                    launcherPrefs.renameFolder(folderId, capitalize);
                    alertDialog4.dismiss();

                    FolderIconLoader.startRefresh(activity.getFolderIconLoader(), false, 3);
                }
                break;
            case 6:
                EditText editText4 = (EditText) first;

                DispatchFunction stringDispatch = (DispatchFunction) second;

                final AlertDialog alertDialog5 = (AlertDialog) third;

                final TaggedHolder taggedHolder4 = (TaggedHolder) fourth;

                String pin = editText4.getText().toString();

                // Only input of exactly four characters is passed to the callback, and the dialog
                // closes after that. Any other length shows the wrong-PIN toast and keeps the
                // dialog open so the user can try again.
                if (pin.length() == 4) {
                    stringDispatch.invoke(pin);
                    alertDialog5.dismiss();
                } else {
                    Toast.makeText((MainActivity) taggedHolder4.value, ((MainActivity) taggedHolder4.value).getString(R.string.pin_wrong), 0).show();
                }
                break;
            case 7:
                SharedPreferences sharedPreferences2 = (SharedPreferences) first;

                CheckBox checkBox3 = (CheckBox) second;

                final CheckBox checkBox4 = (CheckBox) third;


                final FanartBackgroundFragment fanartBackgroundFragment = (FanartBackgroundFragment) fourth;

                // The cycle flag is saved on every click. The service starts only when both boxes
                // are checked, and this branch never stops it.
                sharedPreferences2.edit().putBoolean("bg_fanart_cycle_enabled", checkBox3.isChecked()).apply();

                if (checkBox3.isChecked() && checkBox4.isChecked()) {
                    Context requireActivity2 = fanartBackgroundFragment.requireActivity();

                    Intent intent5 = new Intent(fanartBackgroundFragment.requireContext(), (Class<?>) FanartTvRotationService.class);

                    intent5.setAction("ACTION_START");

                    requireActivity2.startService(intent5);
                    break;
                }
                break;
            case 8:
                final GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) second;

                final ArrayList arrayList4 = (ArrayList) third;

                Flow flow = (Flow) first;

                TextView textView = (TextView) fourth;

                // The current key decides which entry gets the highlight text colour.
                String currentValue = (String) flow.value;
                final TextView textView2 = (TextView) textView;

                PairCallback pairCallback = new PairCallback(flow, textView2);
                // The choice dialog is built by hand: the inflated layout is emptied and then
                // refilled with a scroll view that has one button per entry.
                final Dialog dialog2 = new Dialog(generalSettingsFragment.requireContext());
                View inflate2 = generalSettingsFragment.getLayoutInflater().inflate(R.layout.dialog_app_menu, (ViewGroup) null);
                inflate2.setBackgroundResource(R.drawable.settings_panel_bg_solid);
                dialog2.setContentView(inflate2);

                final Window window2 = dialog2.getWindow();
                if (window2 != null) {
                    WindowUtils.setWindowBackgroundColor(0, window2);
                }

                final Window window3 = dialog2.getWindow();
                if (window3 != null) {
                    // On API 31 and above the window blurs what is behind it; on older versions it
                    // dims by 0.6 instead.
                    if (Build.VERSION.SDK_INT >= 31) {
                        WindowUtils.applyBlurBehind(window3, 4, 20);
                    } else {
                        window3.setDimAmount(0.6f);
                    }
                    WindowUtils.setWindowBackgroundColor(0, window3);
                }

                ViewGroup viewGroup = (ViewGroup) inflate2;
                viewGroup.removeAllViews();
                // The width is 400dp in pixels, for example 1000 px at density 2.5.
                int dpToPx = (int) (generalSettingsFragment.getResources().getDisplayMetrics().density * 400.0f);

                ViewGroup.LayoutParams dialogLp = viewGroup.getLayoutParams();

                dialogLp.width = dpToPx;
                viewGroup.setPadding(24, 24, 24, 24);

                ScrollView scrollView = new ScrollView(generalSettingsFragment.getContext());
                // The list fills the width and scrolls inside a fixed height of 300dp.
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (300.0f * scrollView.getResources().getDisplayMetrics().density)));

                LinearLayout linearLayout = new LinearLayout(generalSettingsFragment.getContext());
                linearLayout.setOrientation(1);
                scrollView.addView(linearLayout);
                viewGroup.addView(scrollView);

                Iterator entryIterator = arrayList4.iterator();

                while (entryIterator.hasNext()) {
                    // Each entry holds its key in first and its label in second. The label is
                    // shown, and both are passed to the id 10 listener.
                    AliasEntry aliasEntry = (AliasEntry) entryIterator.next();
                    final String entryKey = (String) aliasEntry.first;
                    final String entryLabel = (String) aliasEntry.second;
                    final Button button4 = new Button(generalSettingsFragment.getContext());

                    button4.setText(entryLabel);
                    button4.setFocusable(true);
                    button4.setAllCaps(false);
                    button4.setTextSize(13.0f);
                    button4.setGravity(8388627);
                    button4.setPadding(24, 12, 24, 12);


                    ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                    lp.setMargins(0, 0, 0, 6);
                    button4.setLayoutParams(lp);

                    // Two backgrounds with a 12dp corner radius. The first is set as the resting
                    // background, and both are given to the focus listener along with the key and
                    // the current value.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor("#3B3278"));
                    gradientDrawable.setCornerRadius(button4.getResources().getDisplayMetrics().density * 12.0f);

                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setColor(Color.parseColor("#5346A2"));
                    gradientDrawable2.setCornerRadius(12.0f * button4.getResources().getDisplayMetrics().density);

                    GradientDrawable background = gradientDrawable;

                    button4.setBackground(background);

                    // Only the entry whose key equals the current value gets the highlight colour;
                    // every other entry uses -1.
                    button4.setTextColor(k20.b(entryKey, currentValue) ? Color.parseColor("#4CAF50") : -1);

                    button4.setOnFocusChangeListener(new ButtonFocusListener(button4, gradientDrawable2, background, entryKey, currentValue));

                    // Clicking an entry runs case 10, which passes its key and label to the
                    // PairCallback and closes this dialog.
                    button4.setOnClickListener(new ActionClickListener3(pairCallback, entryKey, entryLabel, dialog2, (byte) 10));

                    linearLayout.addView(button4);
                }
                dialog2.show();
                break;
            case 9:
                final GeneralSettingsFragment startupSettingsFragment = (GeneralSettingsFragment) second;

                final Flow flow2 = (Flow) first;

                Button savedButton = (Button) third;

                final Dialog dialog3 = (Dialog) fourth;

                // Stores the flow's current value under startup_app_package with apply, then
                // confirms with a toast and closes the dialog.
                startupSettingsFragment.getAppPreferences().edit().putString("startup_app_package", (String) flow2.value).apply();

                Toast.makeText(savedButton.getContext(), startupSettingsFragment.getString(R.string.toast_saved), 0).show();

                dialog3.dismiss();
                break;
            case 10:
                final PairCallback pairCallback2 = (PairCallback) first;

                String selectedKey = (String) second;

                String selectedLabel = (String) third;

                Dialog dialog4 = (Dialog) fourth;

                // The callback runs before the dialog closes, using the key and label captured
                // when the button was built.
                pairCallback2.invoke(selectedKey, selectedLabel);
                dialog4.dismiss();
                break;
            case 11:
                // Same step as case 0, with the current folder held in a Flow instead of a
                // Ref.ObjectRef.
                File parentFile2 = ((File) ((Flow) first).value).getParentFile();

                ((Flow) first).value = parentFile2;

                LocalBackgroundFragment.populateFileBrowser((ViewGroup) second, (LocalBackgroundFragment) third, (Flow) first, (Dialog) fourth);
                break;
            case 12:
                EditText editText5 = (EditText) first;
                CallbackAction callbackAction = (CallbackAction) second;

                final AlertDialog alertDialog6 = (AlertDialog) third;

                PinLockActivity pinLockActivity = (PinLockActivity) fourth;

                int lockMode = PinLockActivity.pinLength;

                String lockPin = editText5.getText().toString();

                // Same four-character rule as case 6. The callback runs before dismissal, and the
                // toast uses the lock activity as its context.
                if (lockPin.length() == 4) {
                    callbackAction.invoke(lockPin);

                    alertDialog6.dismiss();
                } else {
                    Toast.makeText(pinLockActivity, pinLockActivity.getString(R.string.pin_wrong), 0).show();
                }
                break;
            case 13:
                EditText editText6 = (EditText) first;

                CompletionHandler2 completionHandler2 = (CompletionHandler2) second;

                final AlertDialog alertDialog7 = (AlertDialog) third;


                PinSettingsFragment pinSettingsFragment = (PinSettingsFragment) fourth;

                String settingsPin = editText6.getText().toString();

                // Same four-character rule as case 6, with the toast shown in the settings
                // fragment's context.
                if (settingsPin.length() == 4) {
                    completionHandler2.invoke(settingsPin);

                    alertDialog7.dismiss();
                } else {
                    Toast.makeText(pinSettingsFragment.getContext(), pinSettingsFragment.getString(R.string.pin_wrong), 0).show();
                }
                break;
            case 14:
                ToolsSettingsFragment toolsSettingsFragment = (ToolsSettingsFragment) first;

                String toolKey = (String) second;

                TextView textView3 = (TextView) third;

                View rowView = (View) fourth;


                ToolboxPrefs toolboxPrefs = toolsSettingsFragment.toolboxManager;

                // When toolboxManager was never assigned, the branch calls k20.Z with the field
                // name and throws.
                if (toolboxPrefs == null) {
                    k20.Z("toolboxManager");
                    throw null;
                }

                // Clears the slot by storing "none" under the tool key and hiding it. It then
                // redraws that row and sends the settings-updated local broadcast.
                WindowUtils.putStringPref(toolboxPrefs.prefs, toolKey, "none");
                toolboxPrefs.setSlotVisible(toolKey, false);

                ToolsSettingsFragment.refreshToolRow(toolsSettingsFragment, toolKey, textView3, rowView);

                WindowUtils.sendLocalBroadcast("com.solnezo.launcher.SETTINGS_UPDATED", ActivityHolder.getInstance(toolsSettingsFragment.requireContext()));
                break;
            default:
                // Every id not listed above runs this branch. The click toggles the checkbox in
                // code before its new state is saved.
                final CheckBox checkBox5 = (CheckBox) first;

                SharedPreferences sharedPreferences3 = (SharedPreferences) second;

                CheckBox checkBox6 = (CheckBox) third;

                WallhavenBackgroundFragment wallhavenBackgroundFragment = (WallhavenBackgroundFragment) fourth;

                checkBox5.toggle();
                sharedPreferences3.edit().putBoolean("bg_wallhaven_cycle_enabled", checkBox5.isChecked()).apply();
                // Starts the rotation service only when both checkboxes are checked. Unchecking
                // saves the flag but leaves a running service alone.
                if (checkBox5.isChecked() && checkBox6.isChecked()) {
                    Context requireActivity3 = wallhavenBackgroundFragment.requireActivity();
                    Intent intent6 = new Intent(wallhavenBackgroundFragment.requireContext(), (Class<?>) WallhavenRotationService.class);
                    intent6.setAction("ACTION_START");
                    requireActivity3.startService(intent6);
                    break;
                }
                break;
        }
    }
}
