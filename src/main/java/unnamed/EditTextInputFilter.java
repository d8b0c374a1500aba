/*
 * Passes typed text through a shared TextInputManager according to its load state. In other states
 * it registers a lazily created helper as an init callback and returns the text unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EditTextInputFilter implements InputFilter {
    public InputFilterHelper helper;
    public final TextView textView;

    public EditTextInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView view = this.textView;
        if (view.isInEditMode()) {
            return source;
        }
        // States 0 and 3 fall through to callback registration, state 1 processes the text, and
        // any other state returns it unchanged.
        int loadState = TextInputManager.get().getLoadState();
        if (loadState != 0) {
            if (loadState == 1) {
                boolean isInitialText = false;
                // The view's own current text arriving into an empty destination at offset 0
                // counts as the initial text and is left alone.
                if (dend == 0 && dstart == 0 && dest.length() == 0 && source == view.getText()) {
                    isInitialText = true;
                }
                if (isInitialText || source == null) {
                    return source;
                }
                // Only the [start, end) slice is processed, so the range passed to process always
                // starts at 0.
                if (start != 0 || end != source.length()) {
                    source = source.subSequence(start, end);
                }
                return TextInputManager.get().process(source, 0, source.length());
            } else if (loadState != 3) {
                return source;
            }
        }
        TextInputManager manager = TextInputManager.get();
        InputFilterHelper inputFilterHelper = this.helper;
        // One helper is created per filter and reused, but it is registered again on every call
        // that reaches this point.
        if (inputFilterHelper == null) {
            inputFilterHelper = new InputFilterHelper(view, this);
            this.helper = inputFilterHelper;
        }
        manager.registerInitCallback(inputFilterHelper);
        return source;
    }
}
