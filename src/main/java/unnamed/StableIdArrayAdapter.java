/*
 * ArrayAdapter that reports stable ids and uses each row's position as its id, so an item's id
 * changes whenever its position changes.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class StableIdArrayAdapter extends ArrayAdapter {

    @Override  // android.widget.ArrayAdapter, android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override  // android.widget.BaseAdapter, android.widget.ListAdapter
    public final boolean hasStableIds() {
        return true;
    }

    public StableIdArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
