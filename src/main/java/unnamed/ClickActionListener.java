/*
 * One listener type handles two unrelated clicks, chosen by the kind byte each constructor sets:
 * kind 0 handles a click on a header row, and kind 1 passes a menu-item selection to a window
 * callback. Each constructor stores the object the click acts on in target and the data it needs
 * in payload, and onClick casts both back according to kind. A kind-0 click on a row without an
 * item may move focus to the browse fragment's main view, and a row with an item goes to
 * HeaderItemActions. A kind-1 listener builds its menu item once, when it is constructed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.HeadersSupportFragment;

public final class ClickActionListener
    implements android.view.View.OnClickListener
{

    public final byte kind;
    public final Object payload;
    public final Object target;

    public ClickActionListener(HeaderRowBinder binder, BoundItemHolder holder)
    {
        // Kind 0 pairs the header binder, as target, with the clicked row's holder, as payload.
        kind = 0;
        target = binder;
        payload = holder;
    }

    public ClickActionListener(VisibilityHost visibilityhost)
    {
        kind = 1;
        target = visibilityhost;
        Context context = visibilityhost.view.getContext();
        CharSequence title = visibilityhost.title;
        // The item is built here rather than on each click, so every click delivers the same
        // instance, carrying the title read at construction time.
        SimpleMenuItem menuItem = new SimpleMenuItem();
        menuItem.numericModifiers = 0x1000;
        menuItem.alphabeticModifiers = 0x1000;
        menuItem.iconTintList = null;
        menuItem.iconTintMode = null;
        menuItem.hasIconTintList = false;
        menuItem.hasIconTintMode = false;
        menuItem.flags = 16;
        menuItem.context = context;
        menuItem.title = title;
        payload = menuItem;
    }

    @Override
    public final void onClick(View view)
    {
        byte currentKind = kind;
        Object currentPayload = payload;
        Object currentTarget = target;
        switch (currentKind) {
            case 0: {
                // The headers fragment's listener is read at click time, so one attached after
                // construction is still used; with none attached the click does nothing.
                HeaderClickedListener listener = ((HeadersSupportFragment)((HeaderRowBinder)currentTarget).headersFragment).o;
                if (listener != null) {
                    BoundItemHolder holder = (BoundItemHolder) currentPayload;
                    RowHeaderViewHolder headerHolder = (RowHeaderViewHolder) holder.viewHolder;
                    // A holder with no item takes the focus path, and any other holder goes to the
                    // item-click handler.
                    if (holder.item == null) {
                        BrowseSupportFragment browseFragment = listener.browseFragment;
                        if (browseFragment.P && browseFragment.O) {
                            androidx.fragment.app.Fragment mainFragment = browseFragment.G;
                            // The main fragment and its view must both exist, because requestFocus
                            // is called on that view.
                            if (mainFragment != null && mainFragment.getView() != null) {
                                boolean stateSaved = browseFragment.getFragmentManager().D;
                                browseFragment.G.getView().requestFocus();
                            }
                        }
                    } else {
                        HeaderItemActions.onItemClicked();
                    }
                }
                return;
            }
            default: {
                VisibilityHost host = (VisibilityHost) currentTarget;
                Window.Callback callback = host.windowCallback;
                // The selection is forwarded only while a callback is attached and menuEnabled is
                // set; feature id 0 is passed along with the prebuilt item.
                if (callback != null && host.menuEnabled) {
                    callback.onMenuItemSelected(0, (SimpleMenuItem) currentPayload);
                }
                return;
            }
        }
    }
}
