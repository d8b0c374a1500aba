/*
 * Shows a small popup menu of slot actions when a toolbox slot's view is long-pressed. It reads
 * the slot's tool id from the activity's toolbox settings, fills a column of equally sized
 * buttons, and gives each button a listener built from the popup, the manager, and the anchor or
 * slot key, so the listener can close the popup and act on that slot. While it is open, the popup
 * is stored in the manager's toolSelectionPopup, and its dismiss listener gets the same popup.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

public final class AppMenuLongClickListener implements View.OnLongClickListener {
   public final ToolboxManager manager;
   public final View anchor;
   public final String slotKey;

   public AppMenuLongClickListener(ToolboxManager toolboxManager, View anchor, String slot) {
      this.manager = toolboxManager;
      this.anchor = anchor;
      this.slotKey = slot;
   }

   @Override
   public final boolean onLongClick(View v) {
      ToolboxManager toolboxManager = this.manager;
      MainActivity activity = toolboxManager.activity;
      // While the activity holds a selected slot (any id other than -1), the long press is
      // consumed and no menu opens.
      if (activity.selectedSlotId != -1) {
         return true;
      } else {
         LayoutInflater inflater = LayoutInflater.from(activity);
         // Inflating with a null parent drops the layout's root size; the PopupWindow below sets
         // the size instead.
         View menuView = inflater.inflate(R.layout.dialog_app_menu, null);
         float density = activity.getResources().getDisplayMetrics().density;
         
         // Popup pequeño ("pequeñito")
         int popupWidth = (int)(180 * density);
         // The width is 180 dp in pixels, so at density 2.0 it is 360 px; the height wraps the
         // buttons; the last argument makes the popup focusable so its buttons can take key focus.
         PopupWindow popupWindow = new PopupWindow(menuView, popupWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
         // The fully transparent color leaves only the inflated layout's own look visible.
         popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
         popupWindow.setElevation(30f);

         // toolId must not be null, because equals is called on it for the refresh check below.
         String toolId = activity.getToolboxSettings().getSlotTool(this.slotKey);
         TextView menuAppTitle = menuView.findViewById(R.id.menuAppTitle);
         if (menuAppTitle != null) {
            menuAppTitle.setText(activity.getToolboxSettings().getToolTitle(toolId));
         }
         // Disminuir fuente del título para que quepa
         if (menuAppTitle != null) menuAppTitle.setTextSize(11f);

         LinearLayout container = menuView.findViewById(R.id.menuButtonsContainer);
         // Clearing the container first means only the buttons added below appear, in the order
         // they are added.
         container.removeAllViews();

         // The 28 dp button height becomes 84 px at density 3.0; one params object is shared by
         // every button.
         int btnH = (int)(28 * density);
         LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, btnH);
         btnParams.setMargins(0, 0, 0, 0);

         // A single focus listener instance is shared by all the menu buttons.
         FocusChangeHandler btnFocusListener = new FocusChangeHandler((byte)13);
         
         // 1. REFRESH
         if (toolId.equals("weather_current") || toolId.equals("weather_hourly") || toolId.equals("weather_daily") || toolId.equals("movies_oscar")) {
            Button btnRefresh = new Button(activity);
            btnRefresh.setText(activity.getString(R.string.menu_refresh));
            btnRefresh.setLayoutParams(btnParams);
            btnRefresh.setPadding(0, 0, 0, 0);
            btnRefresh.setBackground(activity.getDrawable(R.drawable.dialog_button_sharp_selector));
            btnRefresh.setTextColor(-1);
            btnRefresh.setAllCaps(false);
            btnRefresh.setTextSize(10f);
            btnRefresh.setOnFocusChangeListener(btnFocusListener);
            // Refresh appears only for the four listed tool ids, so those tools get five buttons
            // and every other tool gets four; this listener is built with the tool id, while the
            // change button's listener takes the slot key.
            btnRefresh.setOnClickListener(new CardMenuActionListener(popupWindow, toolId, this.manager, this.anchor));
            container.addView(btnRefresh);
         }

         // 2. CAMBIAR CONTENIDO
         Button btnChange = new Button(activity);
         btnChange.setText(activity.getString(R.string.menu_change_card));
         btnChange.setLayoutParams(btnParams);
         btnChange.setPadding(0, 0, 0, 0);
         btnChange.setBackground(activity.getDrawable(R.drawable.dialog_button_sharp_selector));
         btnChange.setTextColor(-1);
         btnChange.setAllCaps(false);
         btnChange.setTextSize(10f);
         btnChange.setOnFocusChangeListener(btnFocusListener);
         btnChange.setOnClickListener(new CardMenuActionListener(popupWindow, this.manager, this.anchor, this.slotKey));
         container.addView(btnChange);

         // 3. MOVER
         Button btnMove = new Button(activity);
         btnMove.setText(activity.getString(R.string.menu_move_slot));
         btnMove.setLayoutParams(btnParams);
         btnMove.setPadding(0, 0, 0, 0);
         btnMove.setBackground(activity.getDrawable(R.drawable.dialog_button_sharp_selector));
         btnMove.setTextColor(-1);
         btnMove.setAllCaps(false);
         btnMove.setTextSize(10f);
         btnMove.setOnFocusChangeListener(btnFocusListener);
         btnMove.setOnClickListener(new ClickHandler(popupWindow, this.manager, this.anchor, (byte)12));
         container.addView(btnMove);

         // 4. AJUSTES
         Button btnSettings = new Button(activity);
         btnSettings.setText(activity.getString(R.string.menu_slot_settings));
         btnSettings.setLayoutParams(btnParams);
         btnSettings.setPadding(0, 0, 0, 0);
         btnSettings.setBackground(activity.getDrawable(R.drawable.dialog_button_sharp_selector));
         btnSettings.setTextColor(-1);
         btnSettings.setAllCaps(false);
         btnSettings.setTextSize(10f);
         btnSettings.setOnFocusChangeListener(btnFocusListener);
         // Settings and clear share one listener class and slot key; the trailing mode, 0 here and
         // 1 for clear, selects the action.
         btnSettings.setOnClickListener(new SlotMenuActionListener(popupWindow, this.manager, this.slotKey, (byte)0));
         container.addView(btnSettings);

         // 5. VOLVER a dejar vacío (RESET / LIMPIAR)
         Button btnClear = new Button(activity);
         btnClear.setText(activity.getString(R.string.btn_clear_slot));
         btnClear.setLayoutParams(btnParams);
         btnClear.setPadding(0, 0, 0, 0);
         btnClear.setBackground(activity.getDrawable(R.drawable.dialog_button_sharp_selector));
         btnClear.setTextColor(-1);
         btnClear.setAllCaps(false);
         btnClear.setTextSize(10f);
         btnClear.setOnFocusChangeListener(btnFocusListener);
         btnClear.setOnClickListener(new SlotMenuActionListener(popupWindow, this.manager, this.slotKey, (byte)1));
         container.addView(btnClear);

         // Centrado horizontal en el ancla
         int anchorWidth = this.anchor.getWidth();
         // Centers the popup under the anchor: a 300 px anchor and a 360 px popup give (300 - 360)
         // / 2 = -30, shifting it 30 px left; the offset is negative whenever the popup is wider.
         int xOffset = (anchorWidth - popupWidth) / 2;
         
         // Stored on the manager before showing, so other code can reach the open popup.
         toolboxManager.toolSelectionPopup = popupWindow;
         popupWindow.setOnDismissListener(new PopupDismissListener(this.manager, popupWindow, (byte)0));
         // Drops the popup 2 dp below the anchor at the computed horizontal offset.
         popupWindow.showAsDropDown(this.anchor, xOffset, (int)(2 * density));
         return true;
      }
   }
}
