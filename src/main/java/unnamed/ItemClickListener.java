/*
 * Item-click listener for two kinds of list, chosen by a byte fixed at construction, with two
 * untyped payload objects cast in each branch. Kind 0 forwards a dialog list click to the dialog's
 * item listener. Every other kind handles a tap in a month grid of the material date picker.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialCalendarGridView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final byte kind;
    /**
     * What these hold depends on kind. For kind 0, first is a DialogParams and second an
     * AlertController; otherwise first is a MonthListAdapter and second a
     * MaterialCalendarGridView. A mismatched pair fails with ClassCastException on click.
     */
    public final Object first;
    public final Object second;

    public ItemClickListener(Object first, Object second, byte index) {
        kind = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        byte currentKind = kind;
        Object uncheckedFirst = first;
        Object uncheckedSecond = second;

        switch (currentKind) {
            case 0:
                DialogParams dialogParams = (DialogParams) uncheckedFirst;
                DialogInterface.OnClickListener clickListener = dialogParams.itemClickListener;
                AlertController controller = (AlertController) uncheckedSecond;
                // The clicked position is passed as the item index, together with the controller's
                // dialog.
                clickListener.onClick(controller.dialog, position);
                // The dialog is dismissed after the listener runs only when the params have
                // cancelable set to false.
                if (!dialogParams.cancelable) {
                    controller.dialog.dismiss();
                }
                break;
            default:
                MonthListAdapter adapter = (MonthListAdapter) uncheckedFirst;
                MaterialCalendarGridView gridView = (MaterialCalendarGridView) uncheckedSecond;
                MonthGridAdapter monthAdapter = gridView.a();
                // Taps outside the inclusive range from the adapter's firstPosition to its
                // lastPosition do nothing here.
                if (position >= monthAdapter.firstPosition() && position <= monthAdapter.lastPosition()) {
                    AccessibilityHost currentAllyHost = adapter.host;
                    MaterialCalendar calendarInstance = (MaterialCalendar) currentAllyHost.owner;
                    MonthGridAdapter itemAdapter = gridView.a();
                    // The value at the tapped position is read as a long and compared with the
                    // start time of the current range's start month.
                    long itemId = itemAdapter.getItem(position);
                    CalendarRange currentRange = calendarInstance.h;
                    MonthData monthData = currentRange.start;
                    long firstDate = monthData.startTime;
                    if (itemId >= firstDate) {
                        throw null;
                    }
                }
                break;
        }
    }
}
