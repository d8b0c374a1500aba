package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.R;

/**
 * One app tile of a home row (item_app): the clipped icon container with the icon and the label, the lock badge,
 * the selection mark of the multi-select dialog and the four corner markers of the move highlight. tintColor is the
 * tile's dominant colour, from which AppListAdapter derives the focus stroke.
 */
public final class AppViewHolder2 extends RecyclerView.ViewHolder {
    public final View iconContainer;
    public final ImageView iconView;
    public final TextView labelView;
    public final ImageView lockIcon;
    public final ImageView selectionIcon;
    public final ImageView outlineMarker1;
    public final ImageView outlineMarker2;
    public final ImageView outlineMarker3;
    public final ImageView outlineMarker4;
    public int tintColor = -1;

    public AppViewHolder2(View view) {
        super(view);
        this.iconContainer = view.findViewById(R.id.iconContainer);
        this.iconView = view.findViewById(R.id.imgAppIcon);
        this.labelView = view.findViewById(R.id.txtAppName);
        this.lockIcon = view.findViewById(R.id.imgLockStatus);
        this.selectionIcon = view.findViewById(R.id.imgSelected);
        this.outlineMarker1 = view.findViewById(R.id.markerTopStart);
        this.outlineMarker2 = view.findViewById(R.id.markerTopEnd);
        this.outlineMarker3 = view.findViewById(R.id.markerBottomStart);
        this.outlineMarker4 = view.findViewById(R.id.markerBottomEnd);
    }
}
