/*
 * Gesture listener that handles a double tap on a TimePickerView by acting on the
 * MaterialTimePicker held in the view's C field.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimePickerView;

public final class TimePickerDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    public TimePickerDoubleTapListener(TimePickerView timePickerView) {
        this.timePickerView = timePickerView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onDoubleTap(MotionEvent e) {
        // With no picker in C the method returns false and the tap is not consumed. Otherwise it
        // sets the picker's O to 1, passes its M to k, calls d on its C and returns true.
        MaterialTimePicker materialTimePicker = this.timePickerView.C;
        if (materialTimePicker == null) {
            return false;
        }
        materialTimePicker.O = 1;
        materialTimePicker.k(materialTimePicker.M);
        materialTimePicker.C.d();
        return true;
    }

    public final TimePickerView timePickerView;
}
