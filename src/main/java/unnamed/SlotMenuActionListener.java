package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.SettingsActivity;

/**
 * The slot buttons of a toolbox slot's long-press menu (AppMenuLongClickListener). Kind 0 opens
 * the tools settings page focused on the slot (SettingsActivity "show_tools" + "target_slot");
 * kind 1 empties the slot ("none") and rebuilds the slots.
 */
public final class SlotMenuActionListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final ToolboxManager manager;
    public final String slotKey;
    public final byte kind;

    public SlotMenuActionListener(PopupWindow popup, ToolboxManager manager, String slotKey, byte kind) {
        this.popup = popup;
        this.manager = manager;
        this.slotKey = slotKey;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
        MainActivity activity = manager.activity;
        switch (kind) {
            case 0:
                Intent intent = new Intent(activity, SettingsActivity.class);
                intent.putExtra("show_tools", true);
                intent.putExtra("target_slot", slotKey);
                activity.startActivity(intent);
                return;
            default:
                activity.getToolboxSettings().setSlotTool(slotKey, "none");
                manager.applyToolboxSlots(true, null);
                return;
        }
    }
}
