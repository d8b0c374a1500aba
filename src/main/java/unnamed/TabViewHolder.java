/*
 * View holder that looks up the R.id.tabText view once, at construction, and keeps it as a
 * TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.R;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final TextView tabText;

    public TabViewHolder(View view) {
        super(view);
        View tabView = view.findViewById(R.id.tabText);
        // Throws NullPointerException if the layout has no tabText view; the cast then requires
        // that view to be a TextView.
        tabView.getClass();
        this.tabText = (TextView) tabView;
    }
}
