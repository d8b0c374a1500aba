/*
 * Keeps scrap heaps of recycled view holders keyed by view type in a SparseArray. poolFor returns
 * the heap for a type, creating and storing an empty one on the first request. clearAll passes
 * every held holder's itemView to PoolingHooks.release, then empties each heap but keeps the heap
 * in place.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Set;

public final class ViewRecyclePool {
    public SparseArray pools;
    public Set active;
    public int size;

    public final void clearAll() {
        SparseArray sparseArray = this.pools;
        for (int i = 0; i < sparseArray.size(); i++) {
            ScrapHeap heap = (ScrapHeap) sparseArray.valueAt(i);
            for (androidx.recyclerview.widget.RecyclerView.ViewHolder holder : (ArrayList<androidx.recyclerview.widget.RecyclerView.ViewHolder>) heap.holders) {
                PoolingHooks.release(holder.itemView);
            }
            // Clearing only after the release loop avoids changing the list while it is being
            // iterated.
            heap.holders.clear();
        }
    }

    public final ScrapHeap poolFor(int type) {
        SparseArray sparseArray = this.pools;
        ScrapHeap heap = (ScrapHeap) sparseArray.get(type);
        if (heap == null) {
            heap = new ScrapHeap();
            sparseArray.put(type, heap);
        }
        return heap;
    }
}
