/*
 * Runnable posted for a RecyclerView, in one of two modes. Mode 0 acts only when A is set and no
 * layout is pending, and then requests layout, sets C or calls o(). Any other mode starts the
 * DefaultItemAnimator's pending animations in stages: removals at once, moves and changes after
 * one removal duration if there were removals, and additions after the removals and the longer of
 * moves and changes. That mode always ends by clearing s0.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;
import androidx.recyclerview.widget.DefaultItemAnimator;

public final class RecyclerViewAnimationTask implements Runnable {
    public final byte mode;
    public final RecyclerView recyclerView;

    public RecyclerViewAnimationTask(RecyclerView recyclerView, byte b) {
        this.mode = b;
        this.recyclerView = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                RecyclerView recyclerView = this.recyclerView;
                if (!recyclerView.A || recyclerView.isLayoutRequested()) {
                    return;
                }
                // When y is false, a full requestLayout is used. When D is set, only C is set.
                // Otherwise o() runs directly.
                if (!recyclerView.y) {
                    recyclerView.requestLayout();
                    return;
                } else if (recyclerView.D) {
                    recyclerView.C = true;
                    return;
                } else {
                    recyclerView.o();
                    return;
                }
            default:
                RecyclerView recyclerView2 = this.recyclerView;
                androidx.recyclerview.widget.RecyclerView.ItemAnimator itemAnimator = recyclerView2.R;
                // Without an item animator, nothing is animated and only s0 is cleared.
                if (itemAnimator != null) {
                    DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) itemAnimator;
                    // d is both the fade duration of a removal and the delay before moves and
                    // changes when removals exist.
                    long duration = defaultItemAnimator.d;
                    ArrayList arrayList = defaultItemAnimator.pendingRemovals;
                    boolean isEmpty = arrayList.isEmpty();
                    ArrayList arrayList2 = defaultItemAnimator.pendingMoves;
                    boolean isEmpty2 = arrayList2.isEmpty();
                    ArrayList arrayList3 = defaultItemAnimator.pendingChanges;
                    boolean isEmpty3 = arrayList3.isEmpty();
                    ArrayList arrayList4 = defaultItemAnimator.pendingAdditions;
                    boolean isEmpty4 = arrayList4.isEmpty();
                    // The emptiness flags are read before any list is cleared, so the delays below
                    // depend on what was pending when this task started.
                    if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
                        // Each removed item fades to alpha 0 over d and is tracked in
                        // removeAnimations until its listener runs.
                        for (androidx.recyclerview.widget.RecyclerView.ViewHolder holder : (ArrayList<androidx.recyclerview.widget.RecyclerView.ViewHolder>) arrayList) {
                            View view = holder.itemView;
                            ViewPropertyAnimator animate = view.animate();
                            defaultItemAnimator.removeAnimations.add(holder);
                            animate.setDuration(duration).alpha(0.0f).setListener(new ItemAnimationListener(defaultItemAnimator, holder, animate, view)).start();
                        }
                        // Cleared so the same removals are not started again by a later pass.
                        arrayList.clear();
                        if (!isEmpty2) {
                            // Moves are copied into their own batch and registered in movesList
                            // before the pending list is cleared, so later additions to the
                            // pending list do not enter this batch.
                            ArrayList arrayList5 = new ArrayList();
                            arrayList5.addAll(arrayList2);
                            defaultItemAnimator.movesList.add(arrayList5);
                            arrayList2.clear();
                            PendingAnimationRunner movesRunner = new PendingAnimationRunner(defaultItemAnimator, arrayList5, (byte) 0);
                            if (isEmpty) {
                                movesRunner.run();
                            } else {
                                // The delay is posted on the first item's view, which exists
                                // because the batch is non-empty.
                                View view2 = ((PendingMove) arrayList5.get(0)).holder.itemView;
                                WeakHashMap weakHashMap = ViewCompat.animatorMap;
                                view2.postOnAnimationDelayed(movesRunner, duration);
                            }
                        }
                        if (!isEmpty3) {
                            ArrayList arrayList6 = new ArrayList();
                            arrayList6.addAll(arrayList3);
                            defaultItemAnimator.changesList.add(arrayList6);
                            arrayList3.clear();
                            // Changes follow the same pattern as moves, run by a DeferredTask in
                            // mode 4.
                            DeferredTask changesRunner = new DeferredTask(defaultItemAnimator, arrayList6, (byte) 4, false);
                            if (isEmpty) {
                                changesRunner.run();
                            } else {
                                View view3 = ((PendingChange) arrayList6.get(0)).holder.itemView;
                                WeakHashMap weakHashMap2 = ViewCompat.animatorMap;
                                view3.postOnAnimationDelayed(changesRunner, duration);
                            }
                        }
                        if (!isEmpty4) {
                            ArrayList arrayList7 = new ArrayList();
                            arrayList7.addAll(arrayList4);
                            defaultItemAnimator.additionsList.add(arrayList7);
                            arrayList4.clear();
                            PendingAnimationRunner additionsRunner = new PendingAnimationRunner(defaultItemAnimator, arrayList7, (byte) 1);
                            // Additions start immediately only when there are no removals, moves
                            // or changes.
                            if (isEmpty && isEmpty2 && isEmpty3) {
                                additionsRunner.run();
                            } else {
                                // Additions start after removals and the longer of moves and changes.
                                long max = (isEmpty ? 0L : duration) + Math.max(isEmpty2 ? 0L : defaultItemAnimator.e, isEmpty3 ? 0L : defaultItemAnimator.f);
                                // For the delay above, with d = 120, e = 250 and f = 250, and with
                                // removals and moves pending but no changes: 120 + max(250, 0) =
                                // 370.
                                View view4 = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) arrayList7.get(0)).itemView;
                                WeakHashMap weakHashMap3 = ViewCompat.animatorMap;
                                view4.postOnAnimationDelayed(additionsRunner, max);
                            }
                        }
                    }
                }
                // Reached in this mode whether or not anything was animated.
                recyclerView2.s0 = false;
                return;
        }
    }
}
