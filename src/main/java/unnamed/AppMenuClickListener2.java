/*
 * Builds and shows a per-app action dialog when clicked. It inflates a menu layout, replaces the
 * layout's contents with a title and five buttons, and blurs or dims what is behind the window
 * depending on the platform level. Each button gets a focus styler that swaps between two rounded
 * backgrounds. It also gets a click handler that is given the dialog, the button's index, the
 * fragment, the app, the button and the hidden flag. The order of the label array therefore fixes
 * which index each label's button passes on.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnezo.launcher.AppInfo;
import com.solnezo.launcher.AppManagementFragment;
import com.solnezo.launcher.R;

public final class AppMenuClickListener2 implements View.OnClickListener {
   public final AppManagementFragment fragment;
   public final AppInfo app;
   /**
    * Chooses the hide or unhide label and is passed on to each button's click handler.
    */
   public final boolean isHidden;

   public AppMenuClickListener2(AppManagementFragment fragment, AppInfo app, boolean isHidden) {
      this.fragment = fragment;
      this.app = app;
      this.isHidden = isHidden;
   }

   // Shows the per-app menu as a dialog with one button per action.
   @Override
   public final void onClick(View it) {
      AppManagementFragment fragment = this.fragment;
      AppInfo app = this.app;
      boolean isHidden = this.isHidden;
      Dialog dialog = new Dialog(fragment.requireContext());
      View view = fragment.getLayoutInflater().inflate(R.layout.dialog_app_menu, null);
      view.setBackgroundResource(R.drawable.settings_panel_bg_solid);
      dialog.setContentView(view);
      Window window = dialog.getWindow();
      if (window != null) {
         WindowUtils.setWindowBackgroundColor(0, window);
      }

      Window dialogWindow = dialog.getWindow();
      if (dialogWindow != null) {
         // On API 31 and above the content behind the dialog is blurred through
         // WindowUtils.applyBlurBehind; older releases dim it by 0.6 instead.
         if (Build.VERSION.SDK_INT >= 31) {
            WindowUtils.applyBlurBehind(dialogWindow, 4, 20);
         } else {
            dialogWindow.setDimAmount(0.6F);
         }

         WindowUtils.setWindowBackgroundColor(0, dialogWindow);
      }

      ViewGroup panel = (ViewGroup)view;
      // The inflated layout's own children are discarded. Only its root and background are kept,
      // and the root is filled in code, which requires the layout's root to be a ViewGroup.
      panel.removeAllViews();
      // Converts 450 density-independent pixels to pixels; at a density of 2.0 this gives 900. The
      // padding on the next line is in raw pixels and is not scaled.
      panel.getLayoutParams().width = (int)(450.0F * fragment.getResources().getDisplayMetrics().density);
      panel.setPadding(32, 32, 32, 32);
      TextView titleView = new TextView(fragment.getContext());
      titleView.setText(app.getLabel());
      // -1 is opaque white in ARGB, typeface style 1 is bold and gravity 17 centres the text.
      titleView.setTextColor(-1);
      titleView.setTextSize(18.0F);
      titleView.setTypeface(null, 1);
      titleView.setGravity(17);
      titleView.setPadding(0, 0, 0, 24);
      panel.addView(titleView);
      // Five entries: index 1 toggles between hide and unhide, and index 4 reads disable for
      // system apps and uninstall otherwise.
      String[] menuLabels = new String[]{fragment.getString(R.string.btn_open),
            fragment.getString(isHidden ? R.string.menu_unhide : R.string.menu_hide),
            fragment.getString(R.string.btn_category), fragment.getString(R.string.menu_properties),
            fragment.getString(app.isSystemApp() ? R.string.menu_disable : R.string.menu_uninstall)};
      // Both drawables are created once and shared by every button rather than built per button.
      GradientDrawable btnBg = new GradientDrawable();
      btnBg.setColor(Color.parseColor("#3B3278"));
      btnBg.setCornerRadius(fragment.getResources().getDisplayMetrics().density * 12.0F);
      GradientDrawable focusBg = new GradientDrawable();
      focusBg.setColor(Color.parseColor("#5346A2"));
      focusBg.setCornerRadius(12.0F * fragment.getResources().getDisplayMetrics().density);
      int count = menuLabels.length;

      for(int index = 0; index < count; ++index) {
         String label = menuLabels[index];
         Button btn = new Button(fragment.getContext());
         btn.setText(label);
         btn.setTextColor(ButtonStyler.getColorStateList(btn.getContext(), R.color.settings_text_selector));
         btn.setBackground(btnBg);
         btn.setFocusable(true);
         btn.setAllCaps(false);
         // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each button spans the panel width. An
         // 8-pixel bottom margin separates the buttons.
         ViewGroup.MarginLayoutParams btnParams = new LinearLayout.LayoutParams(-1, -2);
         btnParams.setMargins(0, 0, 0, 8);
         btn.setLayoutParams(btnParams);
         btn.setOnFocusChangeListener(new ButtonFocusStyler(btn, focusBg, btnBg, (byte)0));
         // The loop index goes to the handler together with the dialog, so the handler can tell
         // the buttons apart and has the dialog at hand.
         btn.setOnClickListener(new AppMenuClickListener(dialog, index, fragment, app, btn, isHidden));
         panel.addView(btn);
      }

      dialog.show();
   }
}
