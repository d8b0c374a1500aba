package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.solnezo.launcher.PinSettingsFragment;

/**
 * Opens the fragment's keyboard PIN dialog when clicked. It hands the dialog an updater that holds
 * the four digit pickers and the button, so entered digits can be applied back to them. The
 * listener's type byte picks the updater's mode.
 */
public final class PinPadClickListener implements View.OnClickListener {
   public final byte type;
   public final PinSettingsFragment fragment;
   public final NumberPicker digit1Picker;
   public final NumberPicker digit2Picker;
   public final NumberPicker digit3Picker;
   public final NumberPicker digit4Picker;
   public final Button focusButton;

   public PinPadClickListener(PinSettingsFragment fragment, NumberPicker digit1Picker, NumberPicker digit2Picker, NumberPicker digit3Picker, NumberPicker digit4Picker, Button focusButton, byte type) {
      this.type = type;
      this.fragment = fragment;
      this.digit1Picker = digit1Picker;
      this.digit2Picker = digit2Picker;
      this.digit3Picker = digit3Picker;
      this.digit4Picker = digit4Picker;
      this.focusButton = focusButton;
   }

   @Override
   public final void onClick(View view) {
      byte type = this.type;
      PinSettingsFragment fragment = this.fragment;
      switch(type) {
         // Type 0 gives the updater mode 1, and any other type gives mode 0.
         case 0:
            fragment.showKeyboardPinDialog(new PinPickerUpdater(this.digit1Picker, this.digit2Picker, this.digit3Picker, this.digit4Picker, this.focusButton, (byte)1));
            break;
         default:
            fragment.showKeyboardPinDialog(new PinPickerUpdater(this.digit1Picker, this.digit2Picker, this.digit3Picker, this.digit4Picker, this.focusButton, (byte)0));
      }
   }
}
