/*
 * A popup panel's content frame that lets its helper handle key events first, and closes the panel
 * when a touch starts outside the frame's bounds.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class PopupContentFrame extends ContentFrameLayout
{

    public final BackCallbackListener popupHelper;

    public PopupContentFrame(BackCallbackListener helper, ThemedContextWrapper context)
    {
        super(context);
        popupHelper = helper;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyevent)
    {
        // The helper sees each key first, and the frame handles the key itself only when the
        // helper returns false.
        return popupHelper.dispatchKey(keyevent) || super.dispatchKeyEvent(keyevent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionevent)
    {
        // Only ACTION_DOWN, value 0, is checked here, so later events of a gesture pass through
        // normal interception.
        if(motionevent.getAction() == 0)
        {
            int i = (int)motionevent.getX();
            int j = (int)motionevent.getY();
            // A 5-pixel margin counts as inside: on a frame 100 wide, x from -5 through 105 is
            // kept.
            if(i >= -5 && j >= -5 && i <= getWidth() + 5 && j <= getHeight() + 5)
                return super.onInterceptTouchEvent(motionevent);
            // A touch outside the frame closes the panel
            BackCallbackListener helper = popupHelper;
            // The touch is consumed after panel 0 closes, so no child receives it.
            helper.closePanel(helper.getPanelState(0), true);
            return true;
        } else
        {
            return super.onInterceptTouchEvent(motionevent);
        }
    }

    @Override
    public final void setBackgroundResource(int i)
    {
        // The drawable is loaded through DrawableUtils using this view's context.
        setBackgroundDrawable(DrawableUtils.getDrawable(getContext(), i));
    }
}
