/*
 * Shows header rows in a VerticalGridView through a RowBridgeAdapter built once in the constructor
 * and fed from whatever DataAdapter setMainAdapter installs. updateAdapter moves the bridge's
 * observer to the new data source and refreshes the bridge. applySelection then attaches the
 * bridge to the grid and selects selectedPosition, or waits through PendingSelectionObserver while
 * the bridge is still empty. gridView is set in onCreateView and cleared in onDestroyView, and
 * several methods skip their work while it is null. The selected position survives recreation
 * through the saved-instance bundle, and subclasses receive child selections through
 * onChildSelected.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.R;

import java.util.ArrayList;
import androidx.leanback.widget.PresenterSelector;

public abstract class HeadersFragment extends Fragment {
    public DataAdapter adapterHolder;
    public VerticalGridView gridView;
    public final RowBridgeAdapter rowAdapter;
    /**
     * Set when disableTransitions is called before a view exists, so that onCreateView replays
     * that call on the new grid.
     */
    public boolean pendingSelection;
    public PresenterSelector presenterSelector;
    /**
     * -1 means no selection. Any value is kept even while there is no view and is applied later by
     * applySelection.
     */
    public int selectedPosition;
    /**
     * Its registered flag records whether it is currently attached to rowAdapter. applySelection,
     * setSelectedPosition and onDestroyView all read or change that flag.
     */
    public final PendingSelectionObserver adapterObserver;
    public final ChildSelectionListener childSelectedListener;

    public HeadersFragment() {
        RowBridgeAdapter bridgeAdapter = new RowBridgeAdapter();
        bridgeAdapter.presenters = new ArrayList<>();
        // The observer is built around the bridge itself, so updateAdapter can register it with
        // whichever data holder is current.
        bridgeAdapter.observer = new RowObserver(bridgeAdapter, (byte) 0);
        rowAdapter = bridgeAdapter;
        selectedPosition = -1;
        adapterObserver = new PendingSelectionObserver(this);
        childSelectedListener = new ChildSelectionListener(this, (byte) 0);
    }

    public VerticalGridView findGridView(View rootView) {
        return (VerticalGridView) rootView.findViewById(R.id.browse_headers);
    }

    public int getLayoutResourceId() {
        return R.layout.lb_headers_fragment;
    }

    public abstract void onChildSelected(androidx.recyclerview.widget.RecyclerView.ViewHolder item, int position, int subPosition);

    /**
     * Reverses both prepareEntranceTransition and disableTransitions by restoring layout, child
     * animation, pruning, focus search and scrolling. It does nothing when there is no view.
     */
    public void enableTransitions() {
        RecyclerView recyclerView = this.gridView;
        if (recyclerView != null) {
            recyclerView.setLayoutFrozen(false);
            this.gridView.setAnimateChildLayout(true);
            this.gridView.setPruneChild(true);
            this.gridView.setFocusSearchDisabled(false);
            this.gridView.setScrollEnabled(true);
        }
    }

    /**
     * Returns true when applied to a live grid and false when the request is deferred to
     * onCreateView.
     */
    public boolean disableTransitions() {
        GridRow gridRow = this.gridView;
        if (gridRow != null) {
            gridRow.setAnimateChildLayout(false);
            this.gridView.setScrollEnabled(false);
            return true;
        }
        this.pendingSelection = true;
        return false;
    }

    /**
     * Freezes layout and stops pruning and focus search. Without a view the call is simply lost,
     * unlike disableTransitions, which defers.
     */
    public void prepareEntranceTransition() {
        GridRow gridRow = this.gridView;
        if (gridRow != null) {
            gridRow.setPruneChild(false);
            this.gridView.setLayoutFrozen(true);
            this.gridView.setFocusSearchDisabled(true);
        }
    }

    /**
     * Comparison is by identity, so passing the current adapter again skips the rebuild.
     */
    public final void setMainAdapter(DataAdapter adapter) {
        if (this.adapterHolder != adapter) {
            this.adapterHolder = adapter;
            updateAdapter();
        }
    }

    /**
     * gridView is dereferenced without a check, so this must only run while a view exists once an
     * adapter is set. The two callers, onViewCreated and updateAdapter, ensure this.
     */
    public final void applySelection() {
        if (this.adapterHolder != null) {
            RowBridgeAdapter rowAdapter = this.rowAdapter;
            VerticalGridView verticalGridView = this.gridView;
            if (verticalGridView.getAdapter() != rowAdapter) {
                verticalGridView.setAdapter(rowAdapter);
            }
            // With position 3 and items present, 3 is selected now. With -1 nothing is selected.
            // With position 3 and an empty bridge, the code falls through and waits for data.
            if (rowAdapter.getItemCount() != 0 || this.selectedPosition < 0) {
                int position = this.selectedPosition;
                if (position >= 0) {
                    verticalGridView.setSelectedPosition(position);
                    return;
                }
                return;
            }
            // Selection is applied once the adapter has items
            PendingSelectionObserver observer = this.adapterObserver;
            // The flag is set before registering so that setSelectedPosition stops touching the
            // grid and onDestroyView knows to unregister.
            observer.registered = true;
            observer.headers.rowAdapter.registerAdapterDataObserver(observer);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResourceId(), container, false);
        this.gridView = findGridView(rootView);
        if (this.pendingSelection) {
            this.pendingSelection = false;
            disableTransitions();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A still-pending observer is removed because rowAdapter belongs to the fragment and
        // outlives this view.
        PendingSelectionObserver observer = this.adapterObserver;
        if (observer.registered) {
            observer.registered = false;
            observer.headers.rowAdapter.unregisterAdapterDataObserver(observer);
        }
        RecyclerView recyclerView = this.gridView;
        if (recyclerView != null) {
            recyclerView.setLayoutFrozen(false);
            this.gridView.h0(null, true);
            this.gridView.Y(true);
            this.gridView.requestLayout();
            // Clearing the field makes setSelectedPosition, updateAdapter and the transition
            // methods treat the view as gone.
            this.gridView = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentSelectedPosition", this.selectedPosition);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to -1 when the key is absent, keeping "no selection".
            this.selectedPosition = savedInstanceState.getInt("currentSelectedPosition", -1);
        }
        applySelection();
        this.gridView.setOnChildViewHolderSelectedListener(this.childSelectedListener);
    }

    public final void setSelectedPosition(int position, boolean smooth) {
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            GridRow gridRow = this.gridView;
            // The new value is already stored. It is pushed to the grid here only when a view
            // exists and no pending selection is waiting for data.
            if (gridRow == null || this.adapterObserver.registered) {
                return;
            }
            if (smooth) {
                gridRow.setSelectedPositionSmooth(position);
            } else {
                gridRow.setSelectedPosition(position);
            }
        }
    }

    public void updateAdapter() {
        DataAdapter adapterHolder = this.adapterHolder;
        RowBridgeAdapter bridgeAdapter = this.rowAdapter;
        RowObserver rowObserver = bridgeAdapter.observer;
        // When the holder changes, the observer leaves the old holder's first element and joins
        // the new one's. A null holder just clears the list.
        if (adapterHolder != bridgeAdapter.holder) {
            if (bridgeAdapter.holder != null) {
                ((ObservableAdapter) bridgeAdapter.holder.first).unregisterObserver(rowObserver);
            }
            bridgeAdapter.holder = adapterHolder;
            if (adapterHolder == null) {
                bridgeAdapter.notifyDataSetChanged();
            } else {
                ((ObservableAdapter) adapterHolder.first).registerObserver(rowObserver);
                if (bridgeAdapter.hasStableIds()) {
                    bridgeAdapter.holder.getClass();
                    bridgeAdapter.setHasStableIds(false);
                }
                bridgeAdapter.notifyDataSetChanged();
            }
        }
        // The presenter selector is copied and the bridge fully refreshed on every call, even when
        // the holder is unchanged.
        bridgeAdapter.presenterSelector = this.presenterSelector;
        bridgeAdapter.notifyDataSetChanged();
        if (this.gridView != null) {
            applySelection();
        }
    }

}
