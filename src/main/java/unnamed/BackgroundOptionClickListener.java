/*
 * Handles clicks on a background option in one of two modes, fixed by which constructor built the
 * listener. Mode 0 stores the atmosphere background type and refreshes the fragment's selection
 * state. It then sends two update broadcasts through the ActivityHolder instance and shows a
 * toast. Any other mode builds a reset confirmation dialog in code: it inflates a layout, empties
 * it, and adds a title, a message and a yes/no button row. Yes hands the fragment, preferences,
 * option view and dialog to SettingsClickListener in mode 3, and no goes to DismissClickListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnezo.launcher.BackgroundSettingsFragment;
import com.solnezo.launcher.R;

public final class BackgroundOptionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. The constructors only ever set 0 (atmosphere) or 1, and any
     * value other than 0 opens the reset dialog.
     */
    public final byte mode;
    public final BackgroundSettingsFragment fragment;
    public final View view;
    public final SharedPreferences prefs;

    // Mode 0: switches the background to the atmosphere type
    public BackgroundOptionClickListener(SharedPreferences prefs, BackgroundSettingsFragment fragment, View view) {
        this.mode = 0;
        this.prefs = prefs;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // code in this process that reads bg_type after the broadcasts below already sees
                // "atmosphere".
                prefs.edit().putString("bg_type", "atmosphere").apply();
                BackgroundSettingsFragment fragment = this.fragment;
                fragment.updateSelectionState(view);
                // UPDATE_BACKGROUND is sent before SETTINGS_UPDATED. requireContext() throws
                // IllegalStateException if the fragment is no longer attached when the click
                // arrives.
                ActivityHolder.getInstance(fragment.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.UPDATE_BACKGROUND"));
                ActivityHolder.getInstance(fragment.requireContext()).sendBroadcast(new Intent("com.solnezo.launcher.SETTINGS_UPDATED"));
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.toast_atmosphere_enabled), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                BackgroundSettingsFragment fragment = this.fragment;
                Dialog dialog = new Dialog(fragment.requireContext());
                // Inflating with a null parent drops the XML root's layout params. The width
                // change below relies on setContentView having given the view new params.
                View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_app_menu, null);
                dialogView.setBackgroundResource(R.drawable.settings_panel_bg_solid);
                dialog.setContentView(dialogView);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowUtils.setWindowBackgroundColor(0, window);
                }
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    // From API 31 the window blurs what lies behind it through WindowUtils. Older
                    // versions instead dim the content behind by 60 percent.
                    if (Build.VERSION.SDK_INT >= 31) {
                        WindowUtils.applyBlurBehind(dialogWindow, 4, 20);
                    } else {
                        dialogWindow.setDimAmount(0.6F);
                    }
                    WindowUtils.setWindowBackgroundColor(0, dialogWindow);
                }
                // The cast requires the root of dialog_app_menu to be a ViewGroup. removeAllViews
                // throws away its inflated children, so only the views added below are shown.
                ViewGroup group = (ViewGroup) dialogView;
                group.removeAllViews();
                // Converts 450 dp to pixels: at density 2.0 the panel is 900 px wide.
                group.getLayoutParams().width = (int) (450.0F * fragment.getResources().getDisplayMetrics().density);
                // setPadding takes raw pixels, so this padding does not scale with density the way
                // the width does.
                group.setPadding(32, 32, 32, 32);
                TextView title = new TextView(fragment.getContext());
                title.setText(fragment.getString(R.string.dialog_reset_bg_title));
                // -1 is the color int 0xFFFFFFFF, opaque white. Style 1 is bold and gravity 17 is
                // center.
                title.setTextColor(-1);
                title.setTextSize(18.0F);
                title.setTypeface(null, 1);
                title.setGravity(17);
                title.setPadding(0, 0, 0, 16);
                group.addView(title);
                TextView message = new TextView(fragment.getContext());
                message.setText(fragment.getString(R.string.dialog_reset_bg_msg));
                message.setTextColor(-1);
                message.setTextSize(14.0F);
                message.setGravity(17);
                message.setPadding(0, 0, 0, 32);
                group.addView(message);
                LinearLayout buttonRow = new LinearLayout(fragment.getContext());
                // Orientation 0 is horizontal, so the two buttons sit side by side.
                buttonRow.setOrientation(0);
                buttonRow.setGravity(17);
                Button yesButton = new Button(fragment.getContext());
                yesButton.setText(fragment.getString(R.string.yes));
                yesButton.setTextColor(-1);
                yesButton.setFocusable(true);
                GradientDrawable yesBackground = new GradientDrawable();
                yesBackground.setColor(Color.parseColor("#3B3278"));
                // The corner radius is 12 dp converted to pixels, e.g. 24 px at density 2.0.
                yesBackground.setCornerRadius(yesButton.getResources().getDisplayMetrics().density * 12.0F);
                yesButton.setBackground(yesBackground);
                // Width 0 with weight 1.0 on both buttons splits the row evenly. -2 is
                // WRAP_CONTENT for the height, and the 8 px inner margins keep a 16 px gap between
                // them.
                ViewGroup.MarginLayoutParams yesParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                yesParams.setMargins(0, 0, 8, 0);
                yesButton.setLayoutParams(yesParams);
                yesButton.setOnFocusChangeListener(new FocusHighlightListener(yesButton, (byte) 1));
                // The confirm action is passed on together with the dialog, preferences, fragment
                // and the option view.
                yesButton.setOnClickListener(new SettingsClickListener(prefs, fragment, view, yesButton, dialog, (byte) 3));
                buttonRow.addView(yesButton);
                Button noButton = new Button(fragment.getContext());
                noButton.setText(fragment.getString(R.string.no));
                noButton.setTextColor(-1);
                noButton.setFocusable(true);
                GradientDrawable noBackground = new GradientDrawable();
                noBackground.setColor(Color.parseColor("#3B3278"));
                noBackground.setCornerRadius(noButton.getResources().getDisplayMetrics().density * 12.0F);
                noButton.setBackground(noBackground);
                ViewGroup.MarginLayoutParams noParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                noParams.setMargins(8, 0, 0, 0);
                noButton.setLayoutParams(noParams);
                noButton.setOnFocusChangeListener(new FocusHighlightListener(noButton, (byte) 2));
                // The no button receives only the dialog.
                noButton.setOnClickListener(new DismissClickListener(dialog, (byte) 1));
                buttonRow.addView(noButton);
                group.addView(buttonRow);
                // The dialog is shown only after every child view has been added.
                dialog.show();
                return;
            }
        }
    }

    // Mode 1: shows a dialog asking whether to reset the background
    public BackgroundOptionClickListener(BackgroundSettingsFragment fragment, SharedPreferences prefs, View view) {
        this.mode = 1;
        this.fragment = fragment;
        this.prefs = prefs;
        this.view = view;
    }
}
