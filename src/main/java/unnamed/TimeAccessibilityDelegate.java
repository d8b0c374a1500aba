/*
 * Accessibility delegate for a time picker's hour or minute field. Kind 1 takes the
 * minute-selection string as its label resource, and other kinds take the hour one. Node setup
 * keeps the base behavior, then sets a description: kind 0 shows the model's hour, and any other
 * kind shows the minute.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.solnezo.launcher.R;

public final class TimeAccessibilityDelegate extends AccessibleLabelDelegate {

    public final byte kind;

    public final TimePickerModel model;

    public TimeAccessibilityDelegate(Context context, TimePickerModel model, byte b) {
        super(context, b == 1 ? R.string.material_minute_selection : R.string.material_hour_selection);
        this.kind = b;
        this.model = model;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoCompat nodeInfo) {
        byte b = this.kind;
        TimePickerModel model = this.model;
        switch (b) {
            case 0:
                super.onInitializeNodeInfo(view, nodeInfo);
                Resources resources = view.getResources();
                int format = model.format;
                // Format 1 picks the 24-hour suffix string and other formats the plain hour
                // suffix; either is filled with the hour as text.
                nodeInfo.setContentDescription(resources.getString(format == 1 ? R.string.material_hour_24h_suffix : R.string.material_hour_suffix, new Object[]{String.valueOf(model.getHour())}));
                return;
            default:
                super.onInitializeNodeInfo(view, nodeInfo);
                nodeInfo.setContentDescription(view.getResources().getString(R.string.material_minute_suffix, new Object[]{String.valueOf(model.minute)}));
                return;
        }
    }
}
