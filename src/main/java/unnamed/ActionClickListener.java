/*
 * Dispatches a View click to one of 24 behaviors, chosen by a byte type code given at
 * construction, and casts the stored target to whatever that case expects. Most cases pop the
 * parent back stack of a settings or background fragment. A few drive library widgets (a text
 * field, a toggle, a date picker, player controls) or invoke callback objects. Case 0 builds an AI
 * prompt dialog from the folder layout, case 2 sends a debug command to AssistantIntentCatalog,
 * and case 17 either opens the system notification listener settings or builds a focusable
 * notification list dialog. Type and target are fixed at construction, so they must be paired
 * correctly when the listener is created.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.solnezo.launcher.AerialBackgroundFragment;
import com.solnezo.launcher.AiDebugFragment;
import com.solnezo.launcher.CornerRadiusSettingsFragment;
import com.solnezo.launcher.DisplaySettingsFragment;
import com.solnezo.launcher.FanartBackgroundFragment;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.ParentalControlFragment;
import com.solnezo.launcher.PexelsBackgroundFragment;
import com.solnezo.launcher.PinSettingsFragment;
import com.solnezo.launcher.PixabayBackgroundFragment;
import com.solnezo.launcher.R;
import com.solnezo.launcher.RedditBackgroundFragment;
import com.solnezo.launcher.ScreenDimmingSettingsFragment;
import com.solnezo.launcher.TimeProtectionSettingsFragment;
import com.solnezo.launcher.UnsplashBackgroundFragment;
import com.solnezo.launcher.WallhavenBackgroundFragment;

import java.util.ArrayList;
import java.util.Iterator;

/** Click listener that performs one of several actions, selected by {@link #type}. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * The object the chosen case acts on. Its runtime class must match what that case casts to, or
     * onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the case. Values 0 to 22 pick explicit cases; any other value, including negatives,
     * falls to the default case, which expects a WallhavenBackgroundFragment.
     */
    public final byte type;

    /**
     * Nothing is checked here, so a mismatched obj and b fails only when the view is clicked.
     */
    public ActionClickListener(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    /**
     * Copies both fields into locals and switches once. Every case returns on its own, so no case
     * falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 0:
                ActivityHolder activityHolder = (ActivityHolder) obj;
                AppContainer2.Companion configSource = AppContainer2.Companion;
                MainActivity mainActivity = (MainActivity) activityHolder.activity;
                // AI availability is read from the AppContainer2 singleton on every click, so a
                // change to that setting takes effect without recreating this listener.
                if (configSource.getInstance(mainActivity).isAiEnabled()) {
                    AlertDialog alertDialog;
                    // Reuses the folder-management layout as an AI prompt dialog: later steps
                    // retitle it, hide the folder picker and its label, and repurpose its two
                    // buttons.
                    View inflate = mainActivity.getLayoutInflater().inflate(R.layout.dialog_folder_manage, null);
                    DialogUtils.styleDialogView(inflate);
                    alertDialog = new AlertDialog.Builder(mainActivity).setView(inflate).create();
                    Window window = alertDialog.getWindow();
                    if (window != null) {
                        // Sets the window's own background to color 0 (transparent), so only the
                        // styled layout shows.
                        WindowUtils.setWindowBackgroundColor(0, window);
                    }
                    DialogUtils.styleDialog(alertDialog);
                    // Kept on the activity so it can reach the open dialog; the dismiss handler
                    // registered next receives the same holder.
                    mainActivity.aiDialog = alertDialog;
                    alertDialog.setOnDismissListener(new DialogDismissHandler(activityHolder, (byte) 0));
                    ((TextView) inflate.findViewById(R.id.folderManageTitle)).setText(mainActivity.getString(R.string.ai_dialog_title));
                    inflate.findViewById(R.id.selectFolderContainer).setVisibility(View.GONE);
                    inflate.findViewById(R.id.folderNewLabel).setVisibility(View.GONE);
                    EditText editText = (EditText) inflate.findViewById(R.id.editNewFolderName);
                    editText.setHint(mainActivity.getString(R.string.ai_dialog_hint));
                    editText.setText("");
                    // A single focus handler instance is shared by both buttons.
                    FocusChangeHandler focusChangeHandler = new FocusChangeHandler((byte) 0);
                    Button button = (Button) inflate.findViewById(R.id.btnSaveFolder);
                    button.setText(mainActivity.getString(R.string.ai_btn_generate_image));
                    button.setOnFocusChangeListener(focusChangeHandler);
                    // The save button now requests an image and the cancel button a video. Both
                    // get the same prompt field, dialog and holder and differ only in mode 0 or 1.
                    button.setOnClickListener(new MediaPickerClickListener(editText, alertDialog, activityHolder, (byte) 0));
                    Button button2 = (Button) inflate.findViewById(R.id.btnCancelFolder);
                    button2.setText(mainActivity.getString(R.string.ai_btn_generate_video));
                    button2.setOnFocusChangeListener(focusChangeHandler);
                    button2.setOnClickListener(new MediaPickerClickListener(editText, alertDialog, activityHolder, (byte) 1));
                    alertDialog.show();
                    // Posted 200 ms after show(), so DispatchRunnable runs against the edit text
                    // after the dialog has been shown.
                    editText.postDelayed(new DispatchRunnable(editText, (byte) 0), 200);
                    return;
                }
                // With AI disabled, no dialog is built and the activity handles the refusal.
                mainActivity.onAiUnavailable();
                return;
            case 1:
                ((AerialBackgroundFragment) obj).getParentFragmentManager().popBackStack();
                return;
            case 2:
                AiDebugFragment aiDebugFragment = (AiDebugFragment) obj;
                EditText editText2 = aiDebugFragment.editCommand;
                String command = editText2.getText().toString();
                // Blank input, as judged by StringUtils.isBlank, is ignored and the field text is
                // left untouched.
                if (!StringUtils.isBlank(command)) {
                    aiDebugFragment.appendLog("\n> Gönderiliyor: ".concat(command));
                    Context context = aiDebugFragment.requireContext();
                    AssistantIntentCatalog.getInstance(context).processCommand(command, aiDebugFragment);
                    // The field is cleared only after processCommand returns, so an exception
                    // thrown there leaves the typed command in place.
                    aiDebugFragment.editCommand.setText("");
                }
                return;
            case 3:
                // The TaggedHolder value is cast straight to MainActivity and used as the toast's
                // Context. Duration 0 is Toast.LENGTH_SHORT.
                Context context3 = (MainActivity) ((TaggedHolder) obj).value;
                Toast.makeText(context3, context3.getString(R.string.toast_redirecting_payment), 0).show();
                return;
            case 4:
                // library case: material's clear-text end icon click, through TextInputLayout's public API
                TextInputLayout searchBarController = (TextInputLayout) obj;
                EditText editText3 = searchBarController.getEditText();
                // Without an attached EditText the click does nothing. Otherwise the Editable is
                // cleared in place rather than replaced, and the end icon state is then refreshed
                // to match the empty text.
                if (editText3 != null) {
                    Editable text = editText3.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchBarController.refreshEndIconDrawableState();
                    return;
                }
                return;
            case 5:
                ((CornerRadiusSettingsFragment) obj).getParentFragmentManager().popBackStack();
                return;
            case 6:
                ((DisplaySettingsFragment) obj).getParentFragmentManager().popBackStack();
                return;
            case 7:
                // library case: a toggle button's click, through Checkable.toggle()
                ((Checkable) obj).toggle();
                return;
            case 8:
                ((FanartBackgroundFragment) obj).getParentFragmentManager().popBackStack();
                return;
            case 9:
                // library case: MaterialDatePicker's button click; only its public dismiss() is reachable
                ((MaterialDatePicker) obj).dismiss();
                return;
            case 10:
                ((ParentalControlFragment) obj).getParentFragmentManager().popBackStack();
                return;
            case 11:
                // Toggles password masking on the delegate's text view and refreshes its icon; a
                // null text view makes the click a no-op.
                PasswordToggleIconDelegate passwordToggleDelegate = (PasswordToggleIconDelegate) obj;
                TextView textView = passwordToggleDelegate.editText;
                if (textView != null) {
                    // The caret position is captured before the transformation method changes and
                    // put back afterwards, so the caret stays where it was. A negative value means
                    // there is no selection, and it is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    Object passwordHidden;
                    // Text counts as masked only when the current transformation method is a
                    // PasswordTransformationMethod; passwordHidden is non-null in exactly that
                    // case.
                    if (passwordToggleDelegate.editText != null
                            && passwordToggleDelegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordHidden = 1;
                    } else {
                        passwordHidden = null;
                    }
                    // If the text is masked, clearing the method shows plain text; otherwise the
                    // shared PasswordTransformationMethod instance is installed to mask it.
                    if (passwordHidden != null) {
                        passwordToggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.refreshIconState();
                    return;
                }
                return;
            case 12:
                ((PexelsBackgroundFragment) obj).getParentFragmentManager().popBackStack();
                return;
            case 13:
                ((PinSettingsFragment) obj).getParentFragmentManager().popBackStack();
                return;
            case 14:
                ((PixabayBackgroundFragment) obj).getParentFragmentManager().popBackStack();
                return;
            case 15:
                // library case: a media3 PlayerControlView button click; its handler is private, so the public show() (restarts the hide timer)
                ((PlayerControlView) obj).show();
                return;
            case 16:
                ((RedditBackgroundFragment) obj).getParentFragmentManager().popBackStack();
                return;
            case 17:
                ActivityHolder activityHolder2 = (ActivityHolder) obj;
                // The dialog below is built from the list's contents as they are at click time.
                ArrayList arrayList = (ArrayList) activityHolder2.notifications;
                MainActivity mainActivity2 = (MainActivity) activityHolder2.activity;
                if (arrayList.isEmpty()) {
                    // No notifications: open the notification listener settings instead
                    try {
                        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. Any exception from
                        // startActivity, such as no activity handling the action, is swallowed and
                        // the click does nothing.
                        intent.addFlags(268435456);
                        mainActivity2.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    // The dialog is stored on the holder before it is populated. The same Dialog
                    // is handed to the clear-all dispatcher and the row click handlers wired
                    // below.
                    activityHolder2.dialog = new Dialog(mainActivity2);
                    final Dialog dialog = (Dialog) activityHolder2.dialog;
                    View menuView = mainActivity2.getLayoutInflater().inflate(R.layout.dialog_app_menu, null);
                    menuView.setBackgroundResource(R.drawable.settings_panel_bg_solid);
                    dialog.setContentView(menuView);
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        WindowUtils.setWindowBackgroundColor(0, window2);
                    }
                    Window window3 = dialog.getWindow();
                    if (window3 != null) {
                        // API 31 and later get a blur behind the window; older versions dim what
                        // lies behind it to 60%.
                        if (Build.VERSION.SDK_INT >= 31) {
                            WindowUtils.applyBlurBehind(window3, 4, 20);
                        } else {
                            window3.setDimAmount(0.6f);
                        }
                        WindowUtils.setWindowBackgroundColor(0, window3);
                    }
                    ViewGroup viewGroup = (ViewGroup) menuView;
                    // Every view inflated from dialog_app_menu is discarded, and the root is kept
                    // only as a container for views built in code.
                    viewGroup.removeAllViews();
                    // Converts 300 dp to pixels; for example, a density of 2.0 gives 600 px. The
                    // padding on the next line is in raw pixels.
                    viewGroup.getLayoutParams().width = (int) (300.0f * mainActivity2.getResources().getDisplayMetrics().density);
                    viewGroup.setPadding(20, 20, 20, 20);
                    if (arrayList.isEmpty()) {
                        TextView textView2 = new TextView(mainActivity2);
                        textView2.setText(mainActivity2.getString(R.string.no_notifications));
                        textView2.setTextColor(Color.WHITE);
                        textView2.setGravity(17);
                        textView2.setTextSize(13f);
                        textView2.setPadding(0, 24, 0, 24);
                        viewGroup.addView(textView2);
                    } else {
                        // The scroll view is full width (-1 is MATCH_PARENT) and 300 dp tall, so a
                        // long list scrolls inside a fixed area.
                        ScrollView scrollView = new ScrollView(mainActivity2);
                        scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (300.0f * mainActivity2.getResources().getDisplayMetrics().density)));
                        LinearLayout linearLayout = new LinearLayout(mainActivity2);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        scrollView.addView(linearLayout);
                        viewGroup.addView(scrollView);
                        // Two fills with 12 dp corners. These same two instances are passed to the
                        // focus listeners of the clear-all button and of every row.
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor("#3B3278"));
                        gradientDrawable.setCornerRadius(12.0f * mainActivity2.getResources().getDisplayMetrics().density);
                        GradientDrawable gradientDrawable2 = new GradientDrawable();
                        gradientDrawable2.setColor(Color.parseColor("#5346A2"));
                        gradientDrawable2.setCornerRadius(12.0f * mainActivity2.getResources().getDisplayMetrics().density);
                        Button button3 = new Button(mainActivity2);
                        button3.setText(mainActivity2.getString(R.string.btn_clear_all));
                        button3.setBackground(gradientDrawable);
                        button3.setTextColor(Color.WHITE);
                        button3.setFocusable(true);
                        button3.setTextSize(11f);
                        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.setMargins(0, 0, 0, 10);
                        button3.setLayoutParams(layoutParams);
                        button3.setOnFocusChangeListener(new ButtonFocusStyler(button3, gradientDrawable2, gradientDrawable, (byte) 16));
                        // Clear-all goes through ClickDispatcher mode 10 with the dialog. Index 0
                        // places the button above the scroll view that was added earlier.
                        button3.setOnClickListener(new ClickDispatcher(activityHolder2, dialog, (byte) 10));
                        viewGroup.addView(button3, 0);
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            NotificationItem notificationItem = (NotificationItem) it.next();
                            LinearLayout linearLayout2 = new LinearLayout(mainActivity2);
                            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout2.setFocusable(true);
                            linearLayout2.setBackground(gradientDrawable);
                            linearLayout2.setPadding(12, 10, 0, 10);
                            ViewGroup.MarginLayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams2.setMargins(0, 0, 0, 6);
                            linearLayout2.setLayoutParams(layoutParams2);
                            // A fresh view id is reserved as the row's right-focus target and then
                            // assigned to the row's close button below, so D-pad right from a row
                            // lands on that row's own close button.
                            linearLayout2.setNextFocusRightId(View.generateViewId());
                            LinearLayout linearLayout3 = new LinearLayout(mainActivity2);
                            linearLayout3.setOrientation(LinearLayout.VERTICAL);
                            // Width 0 with weight 1 lets the text column take whatever width the
                            // 48 dp close button leaves.
                            linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                            TextView textView3 = new TextView(linearLayout3.getContext());
                            textView3.setText(notificationItem.title);
                            textView3.setTextColor(Color.WHITE);
                            textView3.setTextSize(12f);
                            // Style 1 is Typeface.BOLD for the title. The body below is capped at
                            // two lines and ends with an ellipsis.
                            textView3.setTypeface(null, 1);
                            linearLayout3.addView(textView3);
                            TextView textView4 = new TextView(linearLayout3.getContext());
                            textView4.setText(notificationItem.text);
                            textView4.setTextColor(Color.WHITE);
                            textView4.setTextSize(11f);
                            textView4.setPadding(0, 2, 0, 0);
                            textView4.setMaxLines(2);
                            textView4.setEllipsize(TextUtils.TruncateAt.END);
                            linearLayout3.addView(textView4);
                            linearLayout2.addView(linearLayout3);
                            ImageButton imageButton = new ImageButton(mainActivity2);
                            imageButton.setId(linearLayout2.getNextFocusRightId());
                            imageButton.setImageDrawable(DrawableUtils.getDrawable(imageButton.getContext(), R.drawable.ic_close));
                            // The background is transparent and the tint is -1, which is opaque
                            // white.
                            imageButton.setBackground(new ColorDrawable(0));
                            imageButton.setImageTintList(ColorStateList.valueOf(-1));
                            imageButton.setFocusable(true);
                            imageButton.setClickable(true);
                            ViewGroup.MarginLayoutParams layoutParams3 = new LinearLayout.LayoutParams((int) (48.0f * mainActivity2.getResources().getDisplayMetrics().density), -1);
                            layoutParams3.setMargins(4, 0, 4, 0);
                            imageButton.setLayoutParams(layoutParams3);
                            // The close button and a row click use different handlers:
                            // ClickDispatcher mode 11 gets only the item, while ClickHandler mode
                            // 8 gets the item and the dialog.
                            imageButton.setOnClickListener(new ClickDispatcher(activityHolder2, notificationItem, (byte) 11));
                            imageButton.setOnFocusChangeListener(new ButtonFocusListener(imageButton, linearLayout2, gradientDrawable2, gradientDrawable));
                            linearLayout2.addView(imageButton);
                            GradientDrawable gradientDrawable4 = gradientDrawable;
                            // The row's focus listener receives the text column and the close
                            // button along with both fills; key presses on the row go to
                            // NotificationRowKeyListener.
                            linearLayout2.setOnFocusChangeListener(new ButtonFocusListener(linearLayout2, gradientDrawable2, linearLayout3, imageButton, gradientDrawable));
                            linearLayout2.setOnKeyListener(new NotificationRowKeyListener(activityHolder2, notificationItem));
                            linearLayout2.setOnClickListener(new ClickHandler(activityHolder2, notificationItem, dialog, (byte) 8));
                            linearLayout.addView(linearLayout2);
                            gradientDrawable = gradientDrawable4;
                        }
                    }
                    // The back button is appended last, below the list, and dismisses the dialog
                    // through DismissClickListener2 mode 8.
                    Button button4 = new Button(mainActivity2);
                    button4.setText(mainActivity2.getString(R.string.btn_back));
                    button4.setBackground(DrawableUtils.getDrawable(button4.getContext(), R.drawable.settings_item_selector));
                    button4.setTextColor(Color.WHITE);
                    button4.setFocusable(true);
                    ViewGroup.MarginLayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams4.setMargins(0, 16, 0, 0);
                    button4.setLayoutParams(layoutParams4);
                    button4.setOnFocusChangeListener(new BackButtonFocusListener(button4, (byte) 4));
                    button4.setOnClickListener(new DismissClickListener2(dialog, (byte) 8));
                    viewGroup.addView(button4);
                    // show() is called only after every view is attached.
                    dialog.show();
                    return;
                }
            case 18:
                ((ScreenDimmingSettingsFragment) obj).getParentFragmentManager().popBackStack();
                return;
            case 19:
                ((TimeProtectionSettingsFragment) obj).getParentFragmentManager().popBackStack();
                return;
            case 20:
                ((CallbackAction) obj).invoke(Boolean.TRUE);
                return;
            case 21:
                ((UnitCallback) obj).invoke();
                return;
            case 22:
                ((UnsplashBackgroundFragment) obj).getParentFragmentManager().popBackStack();
                return;
            // Reached by type 23 and by every other value that no case matches.
            default:
                ((WallhavenBackgroundFragment) obj).getParentFragmentManager().popBackStack();
                return;
        }
    }
}
