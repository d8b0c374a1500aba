package unnamed;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

// Hands on to the spinner's adapter (FocusAwareSpinnerAdapter): a focus change redraws the closed spinner so its text takes the focused or unfocused colour.
public final class SpinnerFocusListener implements View.OnFocusChangeListener {
    public final Spinner spinner;
    public final byte kind;

    public SpinnerFocusListener(Spinner spinner, byte kind) {
        this.spinner = spinner;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SpinnerAdapter adapter = this.spinner.getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }
}
