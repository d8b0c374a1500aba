package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Told by CategoryLayoutManager when a scroll of the category grid has settled with its window's top row in place. */
public interface CategoryListener {
    void onScrollSettled(RecyclerView list);
}
