/*
 * One View.OnClickListener serves many unrelated click actions in the launcher. The kind byte
 * fixed at construction selects a branch of onClick, and the three Object fields carry that
 * branch's inputs, which it casts back to the types it expects. The branches save choices to
 * SharedPreferences, start or stop background rotation services, broadcast background or settings
 * updates, refresh RecyclerView adapters, or open and dismiss dialogs. Each construction must pair
 * a kind with owner, extra and target of the matching types, or the casts in onClick throw
 * ClassCastException.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.solnezo.launcher.AdvancedBackgroundFragment;
import com.solnezo.launcher.AdvancedRotationService;
import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.CategoryItem;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.ParentalControlFragment;
import com.solnezo.launcher.PexelsBackgroundFragment;
import com.solnezo.launcher.PixabayBackgroundFragment;
import com.solnezo.launcher.R;
import com.solnezo.launcher.RotatingBackgroundFragment;
import com.solnezo.launcher.UnsplashBackgroundFragment;
import com.solnezo.launcher.UnsplashRotationService;
import com.solnezo.launcher.WallhavenBackgroundFragment;
import com.solnezo.launcher.WallhavenRotationService;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.internal.Ref;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values 0 to 14 have their own cases, and any other value runs
     * the Wallhaven branch under default.
     */
    public final byte kind;
    public final Object extra;
    public final Object target;
    public final Object owner;

    /**
     * Fixes kind to 1, the advanced-background cycle checkbox. The arguments land in the same
     * roles that case 1 casts them back to.
     */
    public ClickHandler(SharedPreferences extra, CheckBox target, AdvancedBackgroundFragment owner) {
        this.kind = 1;
        this.extra = extra;
        this.target = target;
        this.owner = owner;
    }

    /**
     * General constructor. The caller must pass owner, extra and target in the types that the
     * chosen kind's case casts them to.
     */
    public ClickHandler(Object owner, Object extra, Object target, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Fixes kind to 13. The manager is not stored, and the three views are later passed to
     * ToolboxManager.animateSwap in owner, extra, target order.
     */
    public ClickHandler(ToolboxManager manager, View owner, View extra, View target) {
        this.kind = 13;
        this.owner = owner;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        // i starts at 1 and is used only by case 5, where it is set to 0 when the package has just
        // been unlocked.
        int i = 1;
        Object target = this.target;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            // Applies the File held in the Ref as the advanced background path. It shows the path
            // in etPath, saves it with the true flag, applies it, then closes the dialog.
            case 0:
                AdvancedBackgroundFragment self = (AdvancedBackgroundFragment) owner;
                Ref.ObjectRef it = (Ref.ObjectRef) extra;
                Dialog dialog = (Dialog) target;
                TextView textView = self.etPath;
                // Throws when etPath is not yet initialised, so nothing is saved in that case.
                if (textView == null) {
                    CollectionUtils.throwUninitialized("etPath");
                    throw null;
                }
                textView.setText(((File) it.element).getAbsolutePath());
                String absolutePath = ((File) it.element).getAbsolutePath();
                // Calling getClass throws on a null path before it reaches savePathToPrefs.
                absolutePath.getClass();
                self.savePathToPrefs(absolutePath, true);
                self.applyAdvancedPath();
                dialog.dismiss();
                break;
            // Always saves the cycle checkbox state. AdvancedRotationService is started with
            // ACTION_START only when the box is now checked, cbActivate is checked and the stored
            // source is a folder. Unchecking does not stop the service here.
            case 1:
                SharedPreferences prefs = (SharedPreferences) extra;
                CheckBox cbCycle = (CheckBox) target;
                AdvancedBackgroundFragment self2 = (AdvancedBackgroundFragment) owner;
                prefs.edit().putBoolean("bg_adv_cycle_enabled", cbCycle.isChecked()).apply();
                if (cbCycle.isChecked()) {
                    CheckBox checkBox = self2.cbActivate;
                    if (checkBox == null) {
                        CollectionUtils.throwUninitialized("cbActivate");
                        throw null;
                    }
                    if (checkBox.isChecked() && prefs.getBoolean("bg_adv_is_folder", false)) {
                        Context context = self2.requireActivity();
                        Intent intent = new Intent(self2.requireContext(), AdvancedRotationService.class);
                        intent.setAction("ACTION_START");
                        context.startService(intent);
                        break;
                    }
                }
                break;
            // Moves the category selection to this holder's position. Both the old and new rows
            // are redrawn and the callback fires only when the position changed, so clicking the
            // already selected row does nothing.
            case 2:
                CategoryAdapter adapter = (CategoryAdapter) owner;
                CategoryViewHolder holder = (CategoryViewHolder) extra;
                CategoryItem category = (CategoryItem) target;
                if (adapter.selectedPosition != holder.getBindingAdapterPosition()) {
                    int previous = adapter.selectedPosition;
                    adapter.selectedPosition = holder.getBindingAdapterPosition();
                    adapter.notifyItemChanged(previous);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.onCategorySelected.invoke(category);
                    break;
                }
                break;
            // Adds each selected package not already in favorites, saves the favorites once,
            // closes the dialog and reloads the apps. With nothing selected it only closes the
            // dialog.
            case 3:
                AppListAdapter appListAdapter = (AppListAdapter) owner;
                TaggedHolder contextRef = (TaggedHolder) extra;
                AlertDialog dialog2 = (AlertDialog) target;
                MainActivity act = (MainActivity) contextRef.value;
                LinkedHashSet<String> linkedHashSet = appListAdapter.selectedPackages;
                if (!linkedHashSet.isEmpty()) {
                    for (String str : linkedHashSet) {
                        if (!act.getFolderIconLoader().favorites.contains(str)) {
                            act.getFolderIconLoader().favorites.add(str);
                        }
                    }
                    act.getFolderIconLoader().saveFavorites();
                    dialog2.dismiss();
                    // The first element of a LinkedHashSet is the package that was selected
                    // earliest.
                    MainActivity.reloadApps(act, (String) CollectionUtilsKt.first(linkedHashSet), null, false, 14);
                    break;
                } else {
                    dialog2.dismiss();
                    break;
                }
            // Builds and shows the keyboard PIN dialog on the MainActivity held in owner and
            // stores it as pinDialog. Its confirm button gets an ActionClickListener3 of kind 6,
            // given the EditText, the DispatchFunction, the dialog and the holder.
            case 4:
                TaggedHolder setPin = (TaggedHolder) owner;
                List keyboardButtons = (List) extra;
                View tvPinPreview = (View) target;
                DispatchFunction dispatchFunction = new DispatchFunction(keyboardButtons, tvPinPreview, (byte) 0);
                MainActivity context2 = (MainActivity) setPin.value;
                View dialogView = context2.getLayoutInflater().inflate(R.layout.dialog_keyboard_pin, null);
                AlertDialog createDialog = new AlertDialog.Builder(context2).setView(dialogView).create();
                Window window = createDialog.getWindow();
                if (window != null) {
                    WindowUtils.setWindowBackgroundColor(0, window);
                }
                Window window2 = createDialog.getWindow();
                if (window2 != null) {
                    // API 31 and later blur the content behind the dialog, while older versions
                    // dim it by 0.6 instead. The transparent background is applied again in both
                    // cases.
                    if (Build.VERSION.SDK_INT >= 31) {
                        WindowUtils.applyBlurBehind(window2, 4, 20);
                    } else {
                        window2.setDimAmount(0.6f);
                    }
                    WindowUtils.setWindowBackgroundColor(0, window2);
                }
                context2.pinDialog = createDialog;
                EditText editText = (EditText) dialogView.findViewById(R.id.editKeyboardPin);
                ((Button) dialogView.findViewById(R.id.btnKeyboardConfirm)).setOnClickListener(new ActionClickListener3(editText, dispatchFunction, createDialog, setPin, (byte) 6));
                createDialog.show();
                // Focusing the field and toggling the soft keyboard (2 is
                // InputMethodManager.SHOW_FORCED) lets the user type the PIN at once.
                editText.requestFocus();
                Object systemService = context2.getSystemService("input_method");
                ((InputMethodManager) systemService).toggleSoftInput(2, 0);
                break;
            // Toggles the app's package in the parental lock set and updates the row. The set is
            // then saved as a comma-joined string under locked_packages, and SETTINGS_UPDATED is
            // broadcast. For example, locked a,b with b clicked becomes a.
            case 5:
                AppInfo app = (AppInfo) owner;
                ParentalControlFragment parentalFragment = (ParentalControlFragment) extra;
                AppCardViewHolder holder2 = (AppCardViewHolder) target;
                String pkg = app.getPackageName().toString();
                if (parentalFragment.lockedPackages.contains(pkg)) {
                    parentalFragment.lockedPackages.remove(pkg);
                    i = 0;
                } else {
                    parentalFragment.lockedPackages.add(pkg);
                }
                // i stays 1 when the package was just locked, giving VISIBLE (0). It is 0 after
                // unlocking, giving GONE (8).
                int i3 = i != 0 ? 0 : 8;
                holder2.lockStatusImage.setVisibility(i3);
                holder2.lockedOverlay.setVisibility(i3);
                Context requireContext = parentalFragment.requireContext();
                requireContext.getSharedPreferences("solnezo_prefs", 0).edit().putString("locked_packages", CollectionUtilsKt.joinToString(parentalFragment.lockedPackages, ",", null, null, null, 62)).apply();
                WindowUtils.sendLocalBroadcast("com.solnezo.launcher.SETTINGS_UPDATED", ActivityHolder.getInstance(parentalFragment.requireContext()));
                break;
            // Toggles the checkbox itself. When it is now checked, Pexels becomes the background
            // source and the colour flag is cleared. Unchecking resets bg_type to default only if
            // Pexels was the active source, so a different chosen source is kept.
            case 6:
                CheckBox checkBox2 = (CheckBox) owner;
                SharedPreferences prefs2 = (SharedPreferences) extra;
                PexelsBackgroundFragment self3 = (PexelsBackgroundFragment) target;
                checkBox2.toggle();
                if (checkBox2.isChecked()) {
                    prefs2.edit().putString("bg_type", "pexels").putBoolean("bg_color_active", false).apply();
                    ActivityHolder.getInstance(self3.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.UPDATE_BACKGROUND"));
                    Toast.makeText(self3.getContext(), self3.getString(R.string.pexels_toast_active), 0).show();
                    break;
                } else if (CollectionUtils.areEqual(prefs2.getString("bg_type", "default"), "pexels")) {
                    WindowUtils.putStringPref(prefs2, "bg_type", "default");
                    break;
                }
                break;
            // Same flow as case 6, for Pixabay.
            case 7:
                CheckBox checkBox3 = (CheckBox) owner;
                SharedPreferences prefs3 = (SharedPreferences) extra;
                PixabayBackgroundFragment self4 = (PixabayBackgroundFragment) target;
                checkBox3.toggle();
                if (checkBox3.isChecked()) {
                    prefs3.edit().putString("bg_type", "pixabay").putBoolean("bg_color_active", false).apply();
                    ActivityHolder.getInstance(self4.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.UPDATE_BACKGROUND"));
                    Toast.makeText(self4.getContext(), self4.getString(R.string.pixabay_toast_active), 0).show();
                    break;
                } else if (CollectionUtils.areEqual(prefs3.getString("bg_type", "default"), "pixabay")) {
                    WindowUtils.putStringPref(prefs3, "bg_type", "default");
                    break;
                }
                break;
            // Opens the notification's app, preferring its leanback (TV) launch intent and falling
            // back to the normal one. If neither exists nothing starts, but the dialog still
            // closes.
            case 8:
                ActivityHolder holderRef = (ActivityHolder) owner;
                NotificationItem n = (NotificationItem) extra;
                Dialog notifDialog = (Dialog) target;
                MainActivity mainActivity = (MainActivity) holderRef.activity;
                PackageManager packageManager = mainActivity.getPackageManager();
                Intent intent2 = packageManager.getLeanbackLaunchIntentForPackage(n.packageName);
                if (intent2 == null) {
                    intent2 = mainActivity.getPackageManager().getLaunchIntentForPackage(n.packageName);
                }
                if (intent2 != null) {
                    mainActivity.startActivity(intent2);
                }
                notifDialog.dismiss();
                break;
            // Like case 6 for the rotating source, except that it does not toggle the checkbox and
            // reads its current state instead.
            case 9:
                CheckBox checkBox4 = (CheckBox) owner;
                SharedPreferences prefs4 = (SharedPreferences) extra;
                RotatingBackgroundFragment rotatingFragment = (RotatingBackgroundFragment) target;
                if (checkBox4.isChecked()) {
                    prefs4.edit().putString("bg_type", "rotating").putBoolean("bg_color_active", false).apply();
                    ActivityHolder.getInstance(rotatingFragment.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.UPDATE_BACKGROUND"));
                    Toast.makeText(rotatingFragment.getContext(), rotatingFragment.getString(R.string.toast_rotating_active), 0).show();
                    break;
                } else if (CollectionUtils.areEqual(prefs4.getString("bg_type", "default"), "rotating")) {
                    WindowUtils.putStringPref(prefs4, "bg_type", "default");
                    break;
                }
                break;
            // Flips the item's enabled flag, shows the new value in the row's checkbox and
            // notifies the adapter's listener.
            case 10:
                RotatingBackgroundItem item = (RotatingBackgroundItem) owner;
                BackgroundViewHolder holder3 = (BackgroundViewHolder) extra;
                RotatingBackgroundAdapter rotatingAdapter = (RotatingBackgroundAdapter) target;
                item.enabled = !item.enabled;
                holder3.checkBox.setChecked(item.enabled);
                rotatingAdapter.listener.invoke();
                break;
            // Removes the clicked row. getAdapterPosition returns -1 (NO_POSITION) when the holder
            // is no longer bound, and then nothing happens.
            case 11:
                BackgroundViewHolder holder4 = (BackgroundViewHolder) owner;
                RotatingBackgroundFragment fragment = (RotatingBackgroundFragment) extra;
                RotatingBackgroundAdapter itemsAdapter = (RotatingBackgroundAdapter) target;
                int adapterPosition = holder4.getAdapterPosition();
                if (adapterPosition != -1) {
                    // Focus moves to the add-media button, when the fragment view and that button
                    // exist, before the row is removed.
                    View fragmentView = fragment.getView();
                    if (fragmentView != null) {
                        View view2 = fragmentView.findViewById(R.id.btnAddMedia);
                        if (view2 != null) {
                            view2.requestFocus();
                        }
                    }
                    itemsAdapter.items.remove(adapterPosition);
                    // notifyDataSetChanged redraws every row, because the positions after the
                    // removed one shift.
                    itemsAdapter.notifyDataSetChanged();
                    itemsAdapter.listener.invoke();
                    break;
                }
                break;
            // Closes the slot popup, records the clicked view's id as the selected slot, and
            // reapplies the toolbox slots with that id.
            case 12:
                PopupWindow popup = (PopupWindow) owner;
                ToolboxManager toolbox = (ToolboxManager) extra;
                View slotView = (View) target;
                popup.dismiss();
                toolbox.activity.selectedSlotId = slotView.getId();
                toolbox.applyToolboxSlots(true, slotView.getId());
                break;
            case 13:
                View btnDrawer = (View) owner;
                View swapValuePusher = (View) extra;
                View tvSlotLabel = (View) target;
                ToolboxManager.animateSwap(btnDrawer, swapValuePusher, tvSlotLabel, true);
                break;
            // Unsplash reads the checkbox without toggling it. Checking makes Unsplash the source
            // and starts UnsplashRotationService. Unchecking, only if Unsplash was active, resets
            // to default, stops the service and sends a local UPDATE_BACKGROUND broadcast.
            case 14:
                CheckBox checkBox5 = (CheckBox) owner;
                SharedPreferences prefs5 = (SharedPreferences) extra;
                UnsplashBackgroundFragment self5 = (UnsplashBackgroundFragment) target;
                if (checkBox5.isChecked()) {
                    prefs5.edit().putString("bg_type", "unsplash").putBoolean("bg_color_active", false).apply();
                    ActivityHolder.getInstance(self5.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.UPDATE_BACKGROUND"));
                    Toast.makeText(self5.getContext(), self5.getString(R.string.unsplash_toast_active), 0).show();
                    Context context3 = self5.requireActivity();
                    Intent intent3 = new Intent(self5.requireContext(), UnsplashRotationService.class);
                    intent3.setAction("ACTION_START");
                    context3.startService(intent3);
                    break;
                } else if (CollectionUtils.areEqual(prefs5.getString("bg_type", "default"), "unsplash")) {
                    prefs5.edit().putString("bg_type", "default").apply();
                    self5.requireActivity().stopService(new Intent(self5.requireContext(), UnsplashRotationService.class));
                    WindowUtils.sendLocalBroadcast("com.solnezo.launcher.UPDATE_BACKGROUND", ActivityHolder.getInstance(self5.requireContext()));
                    break;
                }
                break;
            // Every kind without its own case lands here. Wallhaven is toggled like case 6, and
            // its rotation service is started or stopped like case 14.
            default:
                CheckBox checkBox6 = (CheckBox) owner;
                SharedPreferences prefs6 = (SharedPreferences) extra;
                WallhavenBackgroundFragment self6 = (WallhavenBackgroundFragment) target;
                checkBox6.toggle();
                if (checkBox6.isChecked()) {
                    prefs6.edit().putString("bg_type", "wallhaven").putBoolean("bg_color_active", false).apply();
                    ActivityHolder.getInstance(self6.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.UPDATE_BACKGROUND"));
                    Toast.makeText(self6.getContext(), self6.getString(R.string.wallhaven_toast_active), 0).show();
                    Context context4 = self6.requireActivity();
                    Intent intent4 = new Intent(self6.requireContext(), WallhavenRotationService.class);
                    intent4.setAction("ACTION_START");
                    context4.startService(intent4);
                    break;
                } else if (CollectionUtils.areEqual(prefs6.getString("bg_type", "default"), "wallhaven")) {
                    prefs6.edit().putString("bg_type", "default").apply();
                    self6.requireActivity().stopService(new Intent(self6.requireContext(), WallhavenRotationService.class));
                    WindowUtils.sendLocalBroadcast("com.solnezo.launcher.UPDATE_BACKGROUND", ActivityHolder.getInstance(self6.requireContext()));
                    break;
                }
                break;
        }
    }
}
