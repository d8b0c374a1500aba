/*
 * Routes D-pad key presses among the parts of a search screen: the query field, two type radios, a
 * search button, a back button and a row of result buttons. Only key-down events are handled.
 * Returning true consumes the key so the default focus search does not run, while false lets the
 * system move focus itself.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solnezo.launcher.R;

public final class SearchKeyListener implements View.OnKeyListener {
    public final View root;
    public final LinearLayout buttonRow;
    public final View upTarget;
    public final RadioGroup typeGroup;
    public final Button searchButton;
    public final EditText queryField;

    public SearchKeyListener(View root, LinearLayout btnRow, View upBtn, RadioGroup typeRadio, ToolboxManager toolboxManager, Button searchBtn, EditText queryEdt) {
        this.root = root;
        this.buttonRow = btnRow;
        this.upTarget = upBtn;
        this.typeGroup = typeRadio;
        this.searchButton = searchBtn;
        this.queryField = queryEdt;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        View currentFocus = root.findFocus();
        // Inside the button row, left on the first child and right on the last are swallowed so
        // focus cannot leave the row sideways; up goes to upTarget and down goes to the root.
        if (currentFocus != null && CollectionUtils.equal(currentFocus.getParent(), buttonRow)) {
            int childIndex = buttonRow.indexOfChild(currentFocus);
            // 21 and 22 are KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT; 19 and 20 below are up and
            // down.
            if ((keyCode == 21 && childIndex == 0) || (keyCode == 22 && childIndex == buttonRow.getChildCount() - 1)) {
                return true;
            }
            if (keyCode == 19) {
                upTarget.requestFocus();
                return true;
            }
            if (keyCode == 20) {
                ViewGroup vg = root instanceof ViewGroup ? (ViewGroup) root : null;
                if (vg != null) {
                    // 131072 is ViewGroup.FOCUS_BEFORE_DESCENDANTS, which lets the root take focus
                    // itself before any child is tried.
                    vg.setDescendantFocusability(131072);
                }
                root.requestFocus();
                return true;
            }
        }

        int id = view.getId();
        if (id == R.id.edtSearchQuery) {
            if (keyCode != 20) {
                if (keyCode == 19) {
                    ToolboxManager.focusView(root);
                    return true;
                }
                return false;
            }
            // With no radio checked (-1), down from the query field lands on the movie radio; if
            // that view is not found, the key is still consumed by the final return.
            int radioId = typeGroup.getCheckedRadioButtonId();
            if (radioId == -1) {
                radioId = R.id.radioMovie;
            }
            View radio = root.findViewById(radioId);
            if (radio != null) {
                radio.requestFocus();
                return true;
            }
        } else {
            if (id == R.id.radioMovie || id == R.id.radioTv) {
                if (keyCode == 20) {
                    searchButton.requestFocus();
                    return true;
                }
                if (keyCode == 19) {
                    queryField.requestFocus();
                    return true;
                }
                return false;
            }
            // Any view other than the listed ids leaves the key unhandled.
            if (id != R.id.btnDoSearch) {
                if (id == R.id.btnBackToSearch) {
                    if (keyCode == 19) {
                        ToolboxManager.focusView(root);
                        return true;
                    }
                    if (keyCode == 20 && buttonRow.getChildCount() > 0) {
                        buttonRow.getChildAt(0).requestFocus();
                        return true;
                    }
                    return false;
                }
                return false;
            }
            if (keyCode == 20) {
                ToolboxManager.focusView(root);
                return true;
            }
            if (keyCode != 19) {
                return false;
            }
            // Up from the search button goes back to the checked radio, or the movie radio if none
            // is checked, and consumes the key even when that view is not found.
            int radioId = typeGroup.getCheckedRadioButtonId();
            if (radioId == -1) {
                radioId = R.id.radioMovie;
            }
            View radio = root.findViewById(radioId);
            if (radio != null) {
                radio.requestFocus();
            }
        }
        return true;
    }
}
