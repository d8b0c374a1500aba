/*
 * Fills four NumberPickers from a PIN string and then moves focus to the OK button, returning Unit
 * as a Kotlin-style callback result.
 */
package unnamed;

import android.widget.Button;
import android.widget.NumberPicker;
import kotlin.Unit;

public final class PinPickerUpdater implements CompletionHandler2 {
    // Selects which of the two (identical) actions this instance performs
    public final byte id;
    public final Button btnOkPin;
    public final NumberPicker p1;
    public final NumberPicker p2;
    public final NumberPicker p3;
    public final NumberPicker p4;

    public PinPickerUpdater(NumberPicker numberPicker, NumberPicker numberPicker2, NumberPicker numberPicker3, NumberPicker numberPicker4, Button button, byte b) {
        this.id = b;
        this.p1 = numberPicker;
        this.p2 = numberPicker2;
        this.p3 = numberPicker3;
        this.p4 = numberPicker4;
        this.btnOkPin = button;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        switch (this.id) {
            case 0:
                // The string must be non-null, since getClass throws otherwise, and must have at
                // least four characters, or charAt throws StringIndexOutOfBoundsException;
                // characters past the fourth are ignored. Each of the first four goes through
                // AssistantHelpers.digitToInt into p1 to p4 in order, so "1234" sets p1 from '1'
                // and p4 from '4'.
                str.getClass();
                this.p1.setValue(AssistantHelpers.digitToInt(str.charAt(0)));
                this.p2.setValue(AssistantHelpers.digitToInt(str.charAt(1)));
                this.p3.setValue(AssistantHelpers.digitToInt(str.charAt(2)));
                this.p4.setValue(AssistantHelpers.digitToInt(str.charAt(3)));
                // Focus moves only after all four values are set, so a character that makes a step
                // fail leaves focus where it was.
                this.btnOkPin.requestFocus();
                return Unit.INSTANCE;
            default:
                str.getClass();
                this.p1.setValue(AssistantHelpers.digitToInt(str.charAt(0)));
                this.p2.setValue(AssistantHelpers.digitToInt(str.charAt(1)));
                this.p3.setValue(AssistantHelpers.digitToInt(str.charAt(2)));
                this.p4.setValue(AssistantHelpers.digitToInt(str.charAt(3)));
                this.btnOkPin.requestFocus();
                return Unit.INSTANCE;
        }
    }
}
