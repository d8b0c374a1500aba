/*
 * Runnable that shows an error message in a TextView, formatted through the error_prefix string
 * resource with the message as its argument. The view, manager and message are captured at
 * construction. A null TextView is tolerated, and the run then does nothing.
 */
package unnamed;

import android.widget.TextView;

import com.solnezo.launcher.R;

public final class ErrorMessageSetter implements Runnable {
    // 0: only sets the error text, otherwise also makes the view visible
    public final byte id;
    public final String message;
    public final ToolboxManager manager;
    public final TextView tvError;

    public ErrorMessageSetter(TextView textView, ToolboxManager toolboxManager, String str, byte b) {
        this.id = b;
        this.tvError = textView;
        this.manager = toolboxManager;
        this.message = str;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                TextView textView = this.tvError;
                if (textView != null) {
                    textView.setText(this.manager.activity.getString(R.string.error_prefix, new Object[]{this.message}));
                    return;
                }
                return;
            default:
                // Visibility 0 is View.VISIBLE. It is set before the text, and each step checks
                // the view for null on its own.
                TextView textView2 = this.tvError;
                if (textView2 != null) {
                    textView2.setVisibility(0);
                }
                TextView textView3 = this.tvError;
                if (textView3 != null) {
                    textView3.setText(this.manager.activity.getString(R.string.error_prefix, new Object[]{this.message}));
                    return;
                }
                return;
        }
    }
}
