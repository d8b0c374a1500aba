/*
 * Popup window for menus that builds its list as a hover-aware menu list view and forwards item
 * hover events to an optional listener. Hover-enter asks the listener to cancel pending actions
 * for the item, and hover-exit asks it to schedule the next menu step. A reflective handle to
 * PopupWindow's setTouchModal is looked up once, only on SDK 28 and below.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class MenuPopupWindow extends PopupBase implements MenuHoverListener {
   public static final Method setTouchModalMethod;
   /**
    * May be null; both hover callbacks then do nothing.
    */
   public TaggedHolder hoverListener;

   static {
      Method method = null;
      try {
         // Above SDK 28 the lookup is skipped and the field stays null.
         if (Build.VERSION.SDK_INT <= 28) {
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
         }
      } catch (NoSuchMethodException e) {
         // The method may not exist on this platform
      }
      setTouchModalMethod = method;
   }

   public MenuPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   @Override
   public final ListViewWidget createPopupWindow(Context context, boolean hijackFocus) {
      HoverMenuListView listView = new HoverMenuListView(context, hijackFocus);
      listView.setHoverListener(this);
      return listView;
   }

   @Override
   public final void onItemHoverEnter(MenuModel menu, MenuItem item) {
      TaggedHolder listener = this.hoverListener;
      if (listener != null) {
         listener.cancelPendingActions(menu, item);
      }

   }

   @Override
   public final void onItemHoverExit(MenuModel menu, MenuEntry item) {
      TaggedHolder listener = this.hoverListener;
      if (listener != null) {
         listener.scheduleMenuStep(menu, item);
      }

   }
}
