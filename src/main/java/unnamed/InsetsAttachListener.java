/*
 * One-shot attach listener: on attach it unregisters itself and has ViewCompatHelper request
 * insets for the view; detaching does nothing.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class InsetsAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        WeakHashMap weakHashMap = ViewTagHolder.viewMap;
        ViewCompatHelper.requestApplyInsets(v);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {

    }
}
