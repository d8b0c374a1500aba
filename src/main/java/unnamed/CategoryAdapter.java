package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.CategoryItem;
import com.solnezo.launcher.R;

import java.util.List;

/**
 * The side category list: one row per CategoryItem, the selected one marked as selected. A click
 * on another row selects it and hands its CategoryItem to onCategorySelected (ClickHandler kind 2).
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    public final List categories;
    public int selectedPosition;
    public final CompletionHandler2 onCategorySelected;

    public CategoryAdapter(List categories, int selectedCategoryId, CompletionHandler2 onCategorySelected) {
        this.categories = categories;
        this.onCategorySelected = onCategorySelected;
        this.selectedPosition = positionOf(selectedCategoryId);
    }

    /** The row of the category with this id; the first row ("all") when no row has it. */
    private int positionOf(int categoryId) {
        for (int index = 0; index < categories.size(); index++) {
            if (((CategoryItem) categories.get(index)).getId() == categoryId) {
                return index;
            }
        }
        return 0;
    }

    /** Marks the category with this id as the selected row, and rebinds the old and new rows. */
    public final void setSelectedCategory(int categoryId) {
        int previous = selectedPosition;
        selectedPosition = positionOf(categoryId);
        if (previous != selectedPosition) {
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_row, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        CategoryItem category = (CategoryItem) categories.get(position);
        // In the side list a row is only its title: the row's app list and empty hint stay hidden.
        categoryHolder.title.setText(category.getName());
        categoryHolder.recyclerView.setVisibility(View.GONE);
        categoryHolder.emptyView.setVisibility(View.GONE);
        categoryHolder.itemView.setFocusable(true);
        categoryHolder.itemView.setSelected(position == selectedPosition);
        categoryHolder.itemView.setOnClickListener(new ClickHandler(this, categoryHolder, category, (byte) 2));
    }
}
