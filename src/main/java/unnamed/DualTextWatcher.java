/*
 * Listens to text edits and, depending on a mode byte fixed at construction, updates one of two
 * widget types held as the target. Mode 0 treats the target as a SearchView and refreshes its
 * buttons on every change, while any other mode treats it as a TextInputLayout and refreshes it
 * after the edit completes. The target must match the mode, because each branch casts it without a
 * check.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;

public final class DualTextWatcher implements TextWatcher {

    /**
     * Selects the behaviour: 0 for a SearchView target, any other value for a TextInputLayout
     * target.
     */
    public final byte mode;

    public final ViewGroup target;

    public DualTextWatcher(ViewGroup viewGroup, byte b) {
        this.mode = b;
        this.target = viewGroup;
    }

    private final void afterTextChange(Editable editable) {
    }

    private final void beforeTextChange(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onTextChange(int start, int before, int count, CharSequence charSequence) {
    }

    private final void textChangeHandler(int start, int before, int count, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable e) {
        switch (this.mode) {
            case 0:
                return;
            default:
                TextInputLayout txtInputLayout = (TextInputLayout) this.target;
                // Calls u with the negation of E0 first, then calls n and v with the edited text
                // only when p and x are set.
                txtInputLayout.u(!txtInputLayout.E0, false);
                if (txtInputLayout.p) {
                    txtInputLayout.n(e);
                }
                if (txtInputLayout.x) {
                    txtInputLayout.v(e);
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // No mode reacts before a change, since the switch has no cases.
        switch (this.mode) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                SearchView searchView = (SearchView) this.target;
                // Reads the text of u into d0 and checks that value, not the callback argument,
                // for emptiness.
                CharSequence charSequence2 = searchView.d0 = searchView.u.getText();
                boolean isEmpty = TextUtils.isEmpty(charSequence2);
                searchView.u(!isEmpty);
                // Defaults to hidden (8 is View.GONE); when c0 is set, S is clear and the query is
                // empty, z is hidden and B is shown instead (0 is View.VISIBLE).
                int visibility = 8;
                if (searchView.c0 && !searchView.S && isEmpty) {
                    searchView.z.setVisibility(8);
                    visibility = 0;
                }
                searchView.B.setVisibility(visibility);
                searchView.q();
                searchView.t();
                charSequence.toString();
                return;
            default:
                return;
        }
    }
}
