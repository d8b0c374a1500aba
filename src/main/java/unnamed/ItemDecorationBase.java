/*
 * Gives RecyclerView decoration hooks empty default bodies, so subclasses override only what they
 * need.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecorationBase {
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
    }
}
