/*
 * Adapter for a RecyclerView list of RotatingBackgroundItem rows, using the list it is given
 * without copying it. Each bound row loads the item's URI through Glide as a 300 by 200
 * center-cropped bitmap and sets its checkbox from the item's enabled flag. It also attaches click
 * and focus handlers to the row and to its action view. New rows are inflated from
 * item_rotating_bg and wrapped in a BackgroundViewHolder.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solnezo.launcher.R;
import com.solnezo.launcher.RotatingBackgroundFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RotatingBackgroundAdapter extends RecyclerView.Adapter {
    public final RotatingBackgroundFragment fragment;
    public final List items;
    public final DispatchCallable listener;

    public RotatingBackgroundAdapter(RotatingBackgroundFragment fragment, ArrayList items, DispatchCallable listener) {
        this.fragment = fragment;
        this.items = (List)items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundViewHolder backgroundHolder = (BackgroundViewHolder) holder;
        final RotatingBackgroundItem item = (RotatingBackgroundItem) this.items.get(position);
        final Uri uri = Uri.parse(item.uri);
        // A recycled holder may still show an earlier row's bitmap. Clearing it and showing the
        // gallery icon first keeps that image off screen while Glide loads.
        backgroundHolder.image.setImageBitmap(null);
        backgroundHolder.image.setImageResource(android.R.drawable.ic_menu_gallery);
        // The gallery icon shows while loading, and the report-image icon shows if the URI fails
        // to load.
        Glide.with(this.fragment).asBitmap().load(uri).override(300, 200).centerCrop().placeholder(android.R.drawable.ic_menu_gallery).error(android.R.drawable.ic_menu_report_image).into(backgroundHolder.image);
        backgroundHolder.checkBox.setChecked(item.enabled);
        // The row handler gets the item and the holder, while the action handler gets the holder
        // and the fragment. The byte argument selects each handler's variant.
        backgroundHolder.root.setOnClickListener(new ClickHandler(item, backgroundHolder, this, (byte)10));
        backgroundHolder.action.setOnClickListener(new ClickHandler(backgroundHolder, this.fragment, this, (byte)11));
        backgroundHolder.root.setOnFocusChangeListener(new FocusChangeHandler((byte)10));
        backgroundHolder.action.setOnFocusChangeListener(new FocusChangeHandler((byte)11));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself. parent is only
        // used for its context and layout params.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rotating_bg, parent, false);
        return new BackgroundViewHolder(Objects.requireNonNull(view));
    }
}
