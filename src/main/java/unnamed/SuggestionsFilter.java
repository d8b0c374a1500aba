/*
 * Search-suggestion filter for a CursorAdapter that must also be a SearchView2. Android's Filter
 * calls performFiltering on a worker thread, which runs the suggestion query there. It then calls
 * publishResults on the UI thread, which swaps in the new cursor.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionsFilter extends Filter {
    public CursorAdapter adapter;

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object resultValue) {
        CursorAdapter cursorAdapter = this.adapter;
        return cursorAdapter.convertToString((Cursor) resultValue);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        CursorAdapter cursorAdapter = this.adapter;
        // The cast throws ClassCastException unless the adapter is a SearchView2.
        SearchView2 searchView2 = (SearchView2) cursorAdapter;
        View view = searchView2.searchView;
        // A null constraint is queried as the empty string.
        String constraint = charSequence == null ? "" : charSequence.toString();
        Cursor cursor = null;
        // The query runs only when the search view and its window are both VISIBLE (0); otherwise
        // the result is empty.
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            try {
                cursor = searchView2.runQuery(searchView2.query, constraint);
                if (cursor != null) {
                    // Calling getCount here makes the cursor count itself on the worker thread
                    // instead of later on the UI thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A failing query is logged and treated as no results rather than passed on to the
                // filter machinery.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorAdapter cursorAdapter = this.adapter;
        Cursor cursor = cursorAdapter.cursor;
        Object values = filterResults.values;
        // Null values leave the current cursor in place instead of clearing it, and the same
        // cursor is not swapped in again.
        if (values == null || values == cursor) {
            return;
        }
        cursorAdapter.changeCursor((Cursor) values);
    }
}
