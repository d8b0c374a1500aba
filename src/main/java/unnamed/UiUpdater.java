/*
 * Holds a ToolboxManager, a status TextView, a list container and a button, and sends updates
 * through activity.activity.runOnUiThread. That call runs the work at once on the UI thread or
 * queues it from any other thread. kind chooses which runnable variant each post builds. postText
 * chooses between ErrorMessageUpdater and ErrorMessageSetter, while postList always builds a
 * MoviePosterRenderer.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public final class UiUpdater {
    public final byte kind;
    public final ToolboxManager activity;
    public final TextView textView;
    public final LinearLayout container;
    public final View view;

    public UiUpdater(ToolboxManager context, TextView status, LinearLayout list, View btn, byte kind) {
        this.kind = kind;
        activity = context;
        textView = status;
        container = list;
        view = btn;
    }

    /**
     * Kind 0 maps to updater variant 0, kind 2 to variant 1 and any other kind to variant 3. Kind
     * 1 instead uses ErrorMessageSetter, which also receives the manager.
     */
    public void postText(String text) {
        switch (kind) {
            case 0:
                activity.activity.runOnUiThread(new ErrorMessageUpdater(textView, text, (byte) 0));
                return;
            case 1:
                activity.activity.runOnUiThread(new ErrorMessageSetter(textView, activity, text, (byte) 1));
                return;
            case 2:
                activity.activity.runOnUiThread(new ErrorMessageUpdater(textView, text, (byte) 1));
                return;
            default:
                activity.activity.runOnUiThread(new ErrorMessageUpdater(textView, text, (byte) 3));
                return;
        }
    }

    /**
     * A null list throws NullPointerException through getClass() before anything is posted. The
     * cases differ only in the variant byte passed on.
     */
    public void postList(List list) {
        switch (kind) {
            case 0: {
                list.getClass();
                activity.activity.runOnUiThread(new MoviePosterRenderer(
                        textView,
                        list,
                        container,
                        activity,
                        view,
                        (byte) 0
                ));
                return;
            }
            case 1: {
                list.getClass();
                activity.activity.runOnUiThread(new MoviePosterRenderer(
                        textView,
                        list,
                        container,
                        activity,
                        view,
                        (byte) 1
                ));
                return;
            }
            case 2: {
                list.getClass();
                activity.activity.runOnUiThread(new MoviePosterRenderer(
                        textView,
                        list,
                        container,
                        activity,
                        view,
                        (byte) 2
                ));
                return;
            }
            // Every kind above 2 passes variant 3.
            default: {
                list.getClass();
                activity.activity.runOnUiThread(new MoviePosterRenderer(
                        textView,
                        list,
                        container,
                        activity,
                        view,
                        (byte) 3
                ));
            }
        }
    }

}
