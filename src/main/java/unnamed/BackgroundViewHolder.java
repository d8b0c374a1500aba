/*
 * Caches the three child views of one rotating-background row, found once by id when the holder is
 * built, so that binding a row later needs no repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.R;

/** A row of the rotating background list: thumbnail, in-rotation checkbox and remove button. */
public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final ImageView image;
    public final CheckBox checkBox;
    public final View action;

    public BackgroundViewHolder(View view) {
        super(view);
        // root is the same row view that the RecyclerView.ViewHolder superclass keeps as itemView.
        this.root = view;
        this.image = view.findViewById(R.id.imgRotatingBg);
        this.checkBox = view.findViewById(R.id.cbRotatingBg);
        this.action = view.findViewById(R.id.btnRemoveRotatingBg);
    }
}
