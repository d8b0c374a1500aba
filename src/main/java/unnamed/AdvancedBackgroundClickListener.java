/*
 * Routes clicks from the advanced background screen to one of four behaviours chosen by a stored
 * byte, reading and writing the fragment's etPath field and cbActivate checkbox. Paste copies the
 * first clipboard item into the field. The picker branch checks storage permission first and falls
 * back to an in-app folder dialog rooted at external storage. The apply branch checks the trimmed
 * field and either saves and applies the path or, when unticked, resets the stored bg_type and
 * stops the rotation service. Each branch returns after its own work, so none falls through.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solnezo.launcher.AdvancedBackgroundFragment;
import com.solnezo.launcher.AdvancedRotationService;
import com.solnezo.launcher.R;

import java.io.File;

/**
 * One listener class serves several fragment controls, chosen by action. 0 pastes the clipboard
 * into the path field. 1 opens a folder picker. 2 applies or turns off the advanced background.
 * Any other value pops the parent fragment manager's back stack.
 */
public final class AdvancedBackgroundClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 reaches the back-navigation
     * default.
     */
    public final byte action;
    /**
     * All state that onClick reads or changes lives on this fragment; the listener keeps none of
     * its own.
     */
    public final AdvancedBackgroundFragment fragment;

    public AdvancedBackgroundClickListener(AdvancedBackgroundFragment advancedBackgroundFragment, byte b) {
        this.action = b;
        this.fragment = advancedBackgroundFragment;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.action;
        AdvancedBackgroundFragment advancedBackgroundFragment = this.fragment;
        switch (b) {
            case 0:
                // "clipboard" is the Context.CLIPBOARD_SERVICE name, so the cast below matches
                // what Android returns for it.
                Object systemService = advancedBackgroundFragment.requireContext().getSystemService("clipboard");
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                // A null clip and a clip with zero items both show the empty-clipboard toast;
                // later only item 0 is read.
                if (primaryClip == null || primaryClip.getItemCount() <= 0) {
                    Toast.makeText(advancedBackgroundFragment.getContext(), advancedBackgroundFragment.getString(R.string.adv_bg_clipboard_empty), 0).show();
                    return;
                }
                CharSequence text = primaryClip.getItemAt(0).getText();
                // An item without text gives null here, which becomes "" and then reaches the same
                // empty-clipboard toast.
                String pastedText = text != null ? text.toString() : "";
                if (pastedText.length() > 0) {
                    TextView textView = advancedBackgroundFragment.etPath;
                    if (textView != null) {
                        textView.setText(pastedText);
                        Toast.makeText(advancedBackgroundFragment.getContext(), advancedBackgroundFragment.getString(R.string.adv_bg_path_pasted), 0).show();
                        return;
                    }
                    // A null etPath means the view is not bound yet; throwUninitialized reports
                    // the field name, and if it returns, throw null raises a NullPointerException,
                    // so the branch never goes on.
                    CollectionUtils.throwUninitialized("etPath");
                    throw null;
                }
                Toast.makeText(advancedBackgroundFragment.getContext(), advancedBackgroundFragment.getString(R.string.adv_bg_clipboard_empty), 0).show();
                return;
            case 1:
                // Without permission this only asks for it, so the user has to click again after
                // granting.
                if (!advancedBackgroundFragment.hasStoragePermission()) {
                    advancedBackgroundFragment.requestStoragePermission();
                    return;
                }
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                // 65536 is PackageManager.MATCH_DEFAULT_ONLY; the picker is launched only if some
                // activity handles OPEN_DOCUMENT_TREE.
                if (advancedBackgroundFragment.requireContext().getPackageManager().resolveActivity(intent, 65536) != null) {
                    try {
                        // Any exception thrown while launching leads to the same built-in folder
                        // dialog as the no-handler case.
                        advancedBackgroundFragment.getPickerLauncher().launch(null, null);
                        return;
                    } catch (Exception e) {
                        advancedBackgroundFragment.showFolderDialog(new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
                        return;
                    }
                } else {
                    advancedBackgroundFragment.showFolderDialog(new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
                    return;
                }
            case 2:
                EditText textView2 = advancedBackgroundFragment.etPath;
                if (textView2 != null) {
                    // Trimming makes a path of only spaces count as empty; "  /sdcard/bg  "
                    // becomes "/sdcard/bg".
                    String path = StringUtils.trim(textView2.getText().toString()).toString();
                    CompoundButton checkBox = advancedBackgroundFragment.cbActivate;
                    if (checkBox == null) {
                        CollectionUtils.throwUninitialized("cbActivate");
                        throw null;
                    } else if (checkBox.isChecked()) {
                        // An empty path unticks the box, so the control does not show as active
                        // when nothing was applied.
                        if (path.length() == 0) {
                            CompoundButton checkBox2 = advancedBackgroundFragment.cbActivate;
                            if (checkBox2 != null) {
                                checkBox2.setChecked(false);
                                Toast.makeText(advancedBackgroundFragment.getContext(), advancedBackgroundFragment.getString(R.string.adv_bg_empty_path_error), 0).show();
                                return;
                            }
                            CollectionUtils.throwUninitialized("cbActivate");
                            throw null;
                        } else if (StringUtilsKt.startsWithPrefix(path, "http", true)) {
                            advancedBackgroundFragment.savePathToPrefs(path, false);
                            advancedBackgroundFragment.applyAdvancedPath();
                            return;
                        } else if (advancedBackgroundFragment.hasStoragePermission()) {
                            // Local paths need storage permission; isFolderPath decides whether
                            // the path is saved as a folder.
                            advancedBackgroundFragment.savePathToPrefs(path, AdvancedBackgroundFragment.Companion.isFolderPath(path));
                            advancedBackgroundFragment.applyAdvancedPath();
                            return;
                        } else {
                            // Without permission nothing is saved: the box is unticked and
                            // permission requested, so the user must press apply again.
                            CompoundButton checkBox3 = advancedBackgroundFragment.cbActivate;
                            if (checkBox3 != null) {
                                checkBox3.setChecked(false);
                                advancedBackgroundFragment.requestStoragePermission();
                                return;
                            }
                            CollectionUtils.throwUninitialized("cbActivate");
                            throw null;
                        }
                    } else {
                        // Mode 0 is Context.MODE_PRIVATE.
                        SharedPreferences sharedPreferences = advancedBackgroundFragment.requireContext().getSharedPreferences("solnezo_prefs", 0);
                        // A missing bg_type reads as "default", so when no type was ever saved,
                        // turning off changes nothing.
                        boolean areEqual = CollectionUtils.areEqual(sharedPreferences.getString("bg_type", "default"), "advanced");
                        if (areEqual) {
                            // Only an "advanced" type is reset, so other background types stay as
                            // they are; commit writes at once, before the service stops and the
                            // update is broadcast.
                            sharedPreferences.edit().putString("bg_type", "default").commit();
                            advancedBackgroundFragment.requireActivity().stopService(new Intent(advancedBackgroundFragment.requireContext(), AdvancedRotationService.class));
                            advancedBackgroundFragment.broadcastBackgroundUpdate();
                            return;
                        }
                        return;
                    }
                } else {
                    CollectionUtils.throwUninitialized("etPath");
                    throw null;
                }
            default:
                // Any action outside 0 to 2 pops the parent fragment manager's back stack.
                advancedBackgroundFragment.getParentFragmentManager().popBackStack();
                return;
        }
    }
}
