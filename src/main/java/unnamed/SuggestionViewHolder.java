/*
 * Holds a suggestion row's title, subtitle, two icon views and edit-query view. Each is found once
 * by id from the row view, and a field is null when the layout lacks that id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnezo.launcher.R;

public final class SuggestionViewHolder
{

    public final ImageView editQueryView;
    public final ImageView iconView;
    public final ImageView secondIconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public SuggestionViewHolder(View view)
    {
        titleView = (TextView)view.findViewById(android.R.id.text1);
        subtitleView = (TextView)view.findViewById(android.R.id.text2);
        iconView = (ImageView)view.findViewById(android.R.id.icon1);
        secondIconView = (ImageView)view.findViewById(android.R.id.icon2);
        editQueryView = (ImageView)view.findViewById(R.id.edit_query);
    }
}
