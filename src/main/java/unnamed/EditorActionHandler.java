/*
 * Handles a TextView editor action in one of two ways, chosen by kind. Kind 0 clicks the run
 * button of an AiDebugFragment target for any action id. Other kinds call the Invokable target
 * only for action id 3.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solnezo.launcher.AiDebugFragment;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final byte kind;
    public final Object target;

    public EditorActionHandler(Object obj, byte b) {
        kind = b;
        target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (kind) {
            case 0:
                {
                    View runButton = ((AiDebugFragment) target).btnRun;
                    // A null btnRun goes to LangUtils.throwUninitialized instead of being clicked.
                    if (runButton == null) {
                        LangUtils.throwUninitialized("btnRun");
                        throw null;
                    }
                    runButton.performClick();
                    // Returning true consumes the action, whatever its id.
                    return true;
                }
            default:
                {
                    Invokable action = (Invokable) target;
                    // 3 is the search IME action
                    if (actionId == 3) {
                        action.invoke();
                        return true;
                    }
                    return false;
                }
        }
    }
}
