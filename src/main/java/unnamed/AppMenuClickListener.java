/*
 * Handles a tap on one entry of an app's action menu in the app-management screen. It first
 * dismisses the menu dialog and then branches on the action code. Code 0 launches the app, 1 adds
 * or removes the package in the fragment's hidden list and saves and broadcasts the change, 2
 * shows a category picker to premium users or opens the premium screen for others, 3 opens the
 * system app-details page, and 4 asks for confirmation before disabling or uninstalling. Any other
 * code only dismisses the menu. The fragment's hiddenApps list, preferences and recyclerView are
 * shared state read and changed here.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.AppManagementFragment;
import com.solnezo.launcher.PremiumFragment;
import com.solnezo.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppMenuClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * Menu entry code that selects the branch in onClick; only 0 to 4 do anything beyond closing
     * the menu.
     */
    public final int action;
    public final AppManagementFragment fragment;
    public final AppInfo appInfo;
    /**
     * Its context is used for the error and hide/unhide toasts, and it is handed on to the
     * uninstall confirmation listener.
     */
    public final Button anchorButton;
    /**
     * Whether the app is currently in the hidden list; in action 1 it decides between removing the
     * package and adding it.
     */
    public final boolean hidden;

    public AppMenuClickListener(Dialog dialog, int action, AppManagementFragment fragment, AppInfo appInfo, Button anchorButton, boolean hidden) {
        this.dialog = dialog;
        this.action = action;
        this.fragment = fragment;
        this.appInfo = appInfo;
        this.anchorButton = anchorButton;
        this.hidden = hidden;
    }

    @Override
    public final void onClick(View v) {
        // The menu is closed before any branch runs, so it also closes for codes that match no
        // branch.
        dialog.dismiss();
        int select = action;
        AppManagementFragment appManagementFragment = fragment;
        AppInfo appInfo = this.appInfo;
        View view = anchorButton;
        if (select != 0) {
            if (select != 1) {
                if (select != 2) {
                    if (select != 3) {
                        if (select == 4) {
                            String string;
                            // System apps get the disable message without the label; other apps
                            // get the uninstall message formatted with their label.
                            if (appInfo.isSystemApp()) {
                                string = appManagementFragment.getString(R.string.dialog_disable_msg);
                                string.getClass();
                            } else {
                                Object[] objArr = new Object[1];
                                objArr[0] = appInfo.getLabel();
                                string = appManagementFragment.getString(R.string.dialog_uninstall_msg, objArr);
                                string.getClass();
                            }
                            LayoutInflater from = LayoutInflater.from(appManagementFragment.requireContext());
                            View inflate = from.inflate(R.layout.dialog_confirm_custom, null);
                            inflate.getClass();
                            DialogUtils.styleDialogView(inflate);
                            AlertDialog.Builder builder = new AlertDialog.Builder(appManagementFragment.requireContext());
                            AlertDialog adDialog = builder.setView(inflate).create();
                            // getWindow can return null, so the background is only changed when a
                            // window exists.
                            Window window = adDialog.getWindow();
                            if (window != null) {
                                WindowUtils.setWindowBackgroundColor(0, window);
                            }
                            DialogUtils.styleDialog(adDialog);
                            ((TextView) inflate.findViewById(R.id.confirmTitle)).setText(appInfo.getLabel());
                            ((TextView) inflate.findViewById(R.id.confirmMessage)).setText(string);
                            Button btnYes = (Button) inflate.findViewById(R.id.btnConfirmYes);
                            // The confirm button hands the dialog, app, fragment and anchor button
                            // to ActionClickListener3, which carries out the action.
                            btnYes.setOnClickListener(new ActionClickListener3(adDialog, appInfo, appManagementFragment, view, (byte) 2));
                            Button btnNo = (Button) inflate.findViewById(R.id.btnConfirmNo);
                            btnNo.setOnClickListener(new DismissClickListener(adDialog, (byte) 0));
                            adDialog.show();
                            Button btnNo2 = (Button) inflate.findViewById(R.id.btnConfirmNo);
                            // Posted after show so the runnable runs once the confirmation view is
                            // attached and laid out; it receives the whole inflated view.
                            btnNo2.post(new DialogPostRunnable(inflate, (byte) 0));
                        }
                    } else {
                        try {
                            // Opens the system details page for this package; any exception while
                            // starting it, such as no activity handling the intent, ends in the
                            // error toast instead of a crash.
                            Intent switchOffIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri data = Uri.parse("package:" + appInfo.getPackageName());
                            switchOffIntent.setData(data);
                            switchOffIntent.setFlags(268435456);
                            appManagementFragment.startActivity(switchOffIntent);
                        } catch (Exception ignore) {
                            Toast.makeText(view.getContext(), appManagementFragment.getString(R.string.toast_error_open), 0).show();
                        }
                    }
                } else {
                    Context context = appManagementFragment.requireContext();
                    context.getClass();
                    // Premium status decides the branch: the category picker for premium users,
                    // otherwise a switch to PremiumFragment.
                    PremiumManager appConfig = PremiumManager.getInstance(context);
                    // Premium users pick a category; everyone else is sent to the premium screen.
                    if (appConfig.isPremium()) {
                        // Category ids in menu order: 100 stands for network, -1 for other.
                        Integer[] categoryIds = new Integer[7];
                        categoryIds[0] = 0;
                        categoryIds[1] = 2;
                        categoryIds[2] = 1;
                        categoryIds[3] = 4;
                        categoryIds[4] = 7;
                        categoryIds[5] = 100;
                        categoryIds[6] = -1;
                        // categoryList keeps the order of categoryIds, and categoryNames is filled
                        // in that same order, so button index i always stands for categoryList
                        // element i.
                        List categoryList = CollectionUtils.listOf(categoryIds);
                        ArrayList categoryNames = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(10, categoryList));
                        Iterator iterator = categoryList.iterator();
                        while (iterator.hasNext()) {
                            int categoryId = ((Number) iterator.next()).intValue();
                            String name;
                            // Id 100 is named before the switch. In the switch, ids 2 and 3 share
                            // the video name, 6 to 8 share the tools name, and any other id,
                            // including -1, gets the other name. For example, id 7 gives the tools
                            // name at index 4.
                            if (categoryId != 100) {
                                switch (categoryId) {
                                    case 0:
                                        name = appManagementFragment.getString(R.string.category_game);
                                        break;
                                    case 1:
                                        name = appManagementFragment.getString(R.string.category_audio);
                                        break;
                                    case 2:
                                    case 3:
                                        name = appManagementFragment.getString(R.string.category_video);
                                        break;
                                    case 4:
                                        name = appManagementFragment.getString(R.string.category_social);
                                        break;
                                    case 5:
                                        name = appManagementFragment.getString(R.string.category_news);
                                        break;
                                    case 6:
                                    case 7:
                                    case 8:
                                        name = appManagementFragment.getString(R.string.category_tools_tab);
                                        break;
                                    default:
                                        name = appManagementFragment.getString(R.string.category_other);
                                        break;
                                }
                            } else {
                                name = appManagementFragment.getString(R.string.category_network);
                            }
                            categoryNames.add(name);
                        }
                        SharedPreferences preferences = appManagementFragment.getPrefs();
                        // -999 means no custom category has been saved for this app.
                        int customCategory = preferences.getInt("custom_category_" + appInfo.getPackageName(), -999);
                        // A mutable holder so that every focus listener reads the same current
                        // selection; -1 means no button is marked.
                        IntHolder selectedIndex = new IntHolder();
                        selectedIndex.value = -1;
                        if (customCategory != -999) {
                            // A saved id that is not in categoryList gives indexOf -1, so no
                            // button is marked. A saved 100, for example, gives index 5.
                            selectedIndex.value = categoryList.indexOf(customCategory);
                        } else {
                            // Without a saved choice, the app's own category is mapped to a menu
                            // entry. Category 3 maps to categoryIds[1], which is 2, at index 1.
                            // Category 8 maps to the tools entry at index 4 only on API 31 and
                            // above; below that it falls to the last else and gets the other entry
                            // at index 6, as category 5 does.
                            int category = appInfo.getCategory();
                            if (category == 0) {
                                selectedIndex.value = categoryList.indexOf(categoryIds[0]);
                            } else if (category == 2 || category == 3) {
                                selectedIndex.value = categoryList.indexOf(categoryIds[1]);
                            } else if (category == 1) {
                                selectedIndex.value = categoryList.indexOf(categoryIds[2]);
                            } else if (category == 4) {
                                selectedIndex.value = categoryList.indexOf(categoryIds[3]);
                            } else if (category == 5) {
                                selectedIndex.value = categoryList.indexOf(categoryIds[6]);
                            } else if (category == 6 || category == 7 || (Build.VERSION.SDK_INT >= 31 && category == 8)) {
                                selectedIndex.value = categoryList.indexOf(categoryIds[4]);
                            } else {
                                selectedIndex.value = categoryList.indexOf(categoryIds[6]);
                            }
                        }
                        // The dialog_app_menu layout supplies only the root panel and its
                        // background; its children are removed below and the title and buttons are
                        // built in code.
                        Dialog categoryDialog = new Dialog(appManagementFragment.requireContext());
                        View content = appManagementFragment.getLayoutInflater().inflate(R.layout.dialog_app_menu, null);
                        content.setBackgroundResource(R.drawable.settings_panel_bg_solid);
                        categoryDialog.setContentView(content);
                        Window window = categoryDialog.getWindow();
                        if (window != null) {
                            WindowUtils.setWindowBackgroundColor(0, window);
                        }
                        Window blurWindow = categoryDialog.getWindow();
                        if (blurWindow != null) {
                            // Blur behind the dialog needs API 31; older versions dim the content
                            // behind it at 0.6 instead.
                            if (Build.VERSION.SDK_INT >= 31) {
                                WindowUtils.applyBlurBehind(blurWindow, 4, 20);
                            } else {
                                blurWindow.setDimAmount(0.6F);
                            }
                            WindowUtils.setWindowBackgroundColor(0, blurWindow);
                        }
                        ViewGroup container = (ViewGroup) content;
                        container.removeAllViews();
                        // The width is 450 scaled by screen density, so a density of 2.0 gives 900
                        // pixels.
                        container.getLayoutParams().width = (int) (450.0F * appManagementFragment.getResources().getDisplayMetrics().density);
                        container.setPadding(32, 32, 32, 32);
                        TextView title = new TextView(appManagementFragment.getContext());
                        title.setText(appManagementFragment.getString(R.string.btn_category));
                        title.setTextColor(-1);
                        title.setTextSize(18.0F);
                        title.setTypeface(null, 1);
                        title.setGravity(17);
                        title.setPadding(0, 0, 0, 24);
                        container.addView(title);
                        // Both drawables have 12-density-scaled corners and are shared by every
                        // category button. Each button's focus listener gets both of them,
                        // together with its index and the shared selection holder.
                        GradientDrawable normalBackground = new GradientDrawable();
                        normalBackground.setColor(Color.parseColor("#3B3278"));
                        normalBackground.setCornerRadius(appManagementFragment.getResources().getDisplayMetrics().density * 12.0F);
                        GradientDrawable focusedBackground = new GradientDrawable();
                        focusedBackground.setColor(Color.parseColor("#5346A2"));
                        focusedBackground.setCornerRadius(12.0F * appManagementFragment.getResources().getDisplayMetrics().density);
                        int index = 0;
                        for (Object item : categoryNames) {
                            int nextIndex = index + 1;
                            // The index becomes negative only if the counter wraps around; that
                            // case raises an error instead of building a button with a bad index.
                            if (index < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            String label = (String) item;
                            Button categoryButton = new Button(appManagementFragment.getContext());
                            categoryButton.setText(label);
                            androidx.core.content.ContextCompat.getColorStateList(categoryButton.getContext(), R.color.settings_text_selector);
                            // Only the button whose index equals the current selection gets the
                            // distinct green text color; all others use -1.
                            categoryButton.setTextColor(index == selectedIndex.value ? Color.parseColor("#4CAF50") : -1);
                            categoryButton.setBackground(normalBackground);
                            categoryButton.setFocusable(true);
                            categoryButton.setAllCaps(false);
                            // Each button fills the width, wraps its height and leaves an 8-pixel
                            // gap below it.
                            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            params.setMargins(0, 0, 0, 8);
                            categoryButton.setLayoutParams(params);
                            categoryButton.setOnFocusChangeListener(new CategoryFocusListener(categoryButton, focusedBackground, normalBackground, index, selectedIndex));
                            // The click listener gets the id list, this button's index, the
                            // preferences, the app and the dialog, so it can turn the tapped
                            // position back into a category id.
                            categoryButton.setOnClickListener(new CategoryClickListener(categoryList, index, preferences, appInfo, categoryButton, appManagementFragment, categoryDialog));
                            container.addView(categoryButton);
                            index = nextIndex;
                        }
                        categoryDialog.show();
                    } else {
                        // Non-premium users see PremiumFragment in settingsContainer; adding the
                        // transaction to the back stack lets Back return to this screen.
                        FragmentManager fragmentManager = appManagementFragment.getParentFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.beginTransaction(fragmentManager, fragmentManager);
                        PremiumFragment fragO = new PremiumFragment();
                        transaction.replace(R.id.settingsContainer, fragO, null);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
            } else {
                // The fragment's own list is changed in place, so the join and the adapter refresh
                // below see the new contents.
                List list = appManagementFragment.hiddenApps;
                if (hidden) {
                    list.remove(appInfo.getPackageName().toString());
                    Object[] objArr = new Object[1];
                    objArr[0] = appInfo.getLabel();
                    Toast.makeText(view.getContext(), appManagementFragment.getString(R.string.toast_unhidden, objArr), 0).show();
                } else {
                    list.add(appInfo.getPackageName().toString());
                    Object[] objArr = new Object[1];
                    objArr[0] = appInfo.getLabel();
                    Toast.makeText(view.getContext(), appManagementFragment.getString(R.string.toast_hidden, objArr), 0).show();
                }
                SharedPreferences shared = appManagementFragment.getPrefs();
                SharedPreferences.Editor edit = shared.edit();
                List hiddenApps = appManagementFragment.hiddenApps;
                // The whole list is saved as one comma-joined string, e.g. ["a.b", "c.d"] becomes
                // "a.b,c.d"; apply writes it without blocking the click.
                String str = CollectionUtilsKt.joinToString(hiddenApps, ",", null, null, null, 62);
                SharedPreferences.Editor putString = edit.putString("hidden_apps", str);
                putString.apply();
                // The home screen reads the hidden list again on this broadcast.
                WindowUtils.sendLocalBroadcast("com.solnezo.launcher.SETTINGS_UPDATED", ActivityHolder.getInstance(appManagementFragment.requireContext()));
                // recyclerView must already be set up; if it is still null, throwUninitialized
                // raises an error before the refresh.
                RecyclerView recyclerView = appManagementFragment.recyclerView;
                if (recyclerView == null) {
                    CollectionUtils.throwUninitialized("recyclerView");
                    throw null;
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    // The whole adapter is refreshed so that every row shows the new hidden state.
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            Fragment hostFragment = appManagementFragment;
            // Launching goes through the host fragment, so its context supplies the package
            // manager.
            PackageManager packageManager = hostFragment.requireContext().getPackageManager();
            // The TV launch intent first, then the normal one; a package with neither gets the
            // error toast instead.
            String packageName = appInfo.getPackageName().toString();
            Intent launch = packageManager.getLeanbackLaunchIntentForPackage(packageName);
            if (launch == null) {
                launch = packageManager.getLaunchIntentForPackage(packageName);
            }
            if (launch != null) {
                hostFragment.startActivity(launch);
            } else {
                Toast.makeText(view.getContext(), appManagementFragment.getString(R.string.toast_error_open), 0).show();
            }
        }
    }
}
