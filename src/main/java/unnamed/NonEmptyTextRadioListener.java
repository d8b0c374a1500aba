/*
 * Radio-group listener that runs a callback when the checked button changes, but only while the
 * given text field still holds characters after StringUtils.trim.
 */
package unnamed;

import android.widget.EditText;
import android.widget.RadioGroup;

public final class NonEmptyTextRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditText editText;
    public final UnitCallback callback;

    public NonEmptyTextRadioListener(EditText editText, UnitCallback unitCallback) {
        this.editText = editText;
        this.callback = unitCallback;
    }

    @Override 
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The group and checked id are ignored; only the text field's content decides.
        if (StringUtils.trim(this.editText.getText().toString()).toString().length() > 0) {
            this.callback.invoke();
        }
    }
}
