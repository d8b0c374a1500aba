/*
 * Holds a category row's title, nested list, container and empty placeholder, each looked up once
 * when the holder is built so that binding code can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

	public final TextView title;

	public final RecyclerView recyclerView;

	public final View container;

	public final TextView emptyView;

	public CategoryViewHolder(View view) {
		super(view);
		View findViewById = view.findViewById(R.id.categoryTitle);
		// getClass() on the lookup result throws NullPointerException here if the layout lacks the
		// id, instead of failing later at first use.
		findViewById.getClass();
		this.title = (TextView) findViewById;
		View findViewById2 = view.findViewById(R.id.categoryRecyclerView);
		findViewById2.getClass();
		this.recyclerView = (RecyclerView) findViewById2;
		View findViewById3 = view.findViewById(R.id.categoryContainer);
		findViewById3.getClass();
		this.container = findViewById3;
		View findViewById4 = view.findViewById(R.id.emptyPlaceholder);
		findViewById4.getClass();
		this.emptyView = (TextView) findViewById4;
	}
}
