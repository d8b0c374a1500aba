/*
 * Supplies the rows of one column in a ColumnPickerView and reads that column's ChoiceDialogData
 * once, at construction. Each position maps to a value counted up from data.itemCount and is shown
 * either from the items array or formatted from title. Every bind tells the picker whether the row
 * is its column's selected one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public final class GridRowAdapter extends RecyclerView.Adapter {

    public final ColumnPickerView picker;

    public final int layoutResId;

    public final int column;

    public final int textViewId;

    public final ChoiceDialogData data;

    public GridRowAdapter(ColumnPickerView picker, int layoutResId, int textViewId, int column) {
        this.picker = picker;
        this.layoutResId = layoutResId;
        this.column = column;
        this.textViewId = textViewId;
        this.data = (ChoiceDialogData) picker.columnData.get(column);
    }

    @Override
    public final int getItemCount() {
        ChoiceDialogData dataVar = this.data;
        if (dataVar == null) {
            return 0;
        }
        // Rows span data.itemCount to data.selectedIndex inclusive: 5 and 9 give 9 - 5 + 1 = 5
        // rows, for values 5 through 9.
        return (dataVar.selectedIndex - dataVar.itemCount) + 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PickerItemHolder holder = (PickerItemHolder) viewHolder;
        TextView textView = holder.textView;
        if (!(textView == null || this.data == null)) {
            int index = this.data.itemCount + i;
            CharSequence[] itemTitles = this.data.items;
            // Without an items array, title is formatted with the value as its only argument; with
            // an array, the value indexes it directly.
            CharSequence text = itemTitles == null ? String.format(this.data.title, Integer.valueOf(index)) : itemTitles[index];
            textView.setText(text);
        }
        View view = holder.itemView;
        ColumnPickerView picker = this.picker;
        picker.updateItemState(view, ((VerticalGridView) picker.columnViews.get(this.column)).getSelectedPosition() == i, this.column, false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutResId, viewGroup, false);
        int id = this.textViewId;
        // A textViewId of 0 means the inflated root itself is cast and used as the TextView.
        return new PickerItemHolder(inflate, (TextView) (id != 0 ? inflate.findViewById(id) : inflate));
    }

    /**
     * Rows are focusable only while the picker is activated.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        ((PickerItemHolder) viewHolder).itemView.setFocusable(this.picker.isActivated());
    }
}
