/*
 * Reusable Runnable that applies one queued row selection to a BrowseSupportFragment. The request
 * lives in three public fields, and run resets all three to their defaults on every path, so a
 * second run without new values does nothing. A valid row goes to the headers fragment and, when
 * present, to the rows fragment held by the MediaSearcher.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.R;

import java.util.ArrayList;

public final class PendingRowSelection implements Runnable {
    public int rowPosition;
    public final BrowseSupportFragment fragment;
    public int subPosition;
    public boolean smooth;

    public PendingRowSelection(BrowseSupportFragment fragment) {
        this.fragment = fragment;
        this.rowPosition = -1;
        this.subPosition = -1;
        this.smooth = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int rowPosition = this.rowPosition;
        boolean smoothScroll = this.smooth;
        // -1 means nothing is queued, and control goes straight to the reset.
        if (rowPosition != -1) {
            BrowseSupportFragment browseFragment = this.fragment;
            browseFragment.T = rowPosition;
            HeadersFragment headersFragment = browseFragment.H;
            // The selection is applied only when both H and F are non-null. Otherwise it is
            // dropped, though the fields are still cleared.
            if (headersFragment != null) {
                if (browseFragment.F != null) {
                    headersFragment.setSelectedPosition(rowPosition, smoothScroll);
                    if (browseFragment.t(rowPosition)) {
                        ItemDecorationRunnable itemDecorationRunnable = browseFragment.e0;
                        if (!browseFragment.W) {
                            RecyclerView recyclerView = browseFragment.H.gridView;
                            // Scroll state 0 is idle. s() runs at once when O is false, the grid
                            // is missing or it is idle; otherwise the alternate branch runs.
                            if (!browseFragment.O || recyclerView == null || recyclerView.getScrollState() == 0) {
                                browseFragment.s();
                            } else {
                                FragmentManager childFragmentManager = browseFragment.getChildFragmentManager();
                                androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.beginTransaction(childFragmentManager, childFragmentManager);
                                transaction.h(R.id.scale_frame, new Fragment(), null);
                                transaction.e(false);
                                ArrayList arrayList = recyclerView.o0;
                                if (arrayList != null) {
                                    // The runnable is taken out of the grid's o0 list, when that
                                    // list exists, before being passed to i.
                                    arrayList.remove(itemDecorationRunnable);
                                }
                                recyclerView.i(itemDecorationRunnable);
                            }
                        }
                        // u receives false only when P and O are both true. P=true with O=false,
                        // for example, gives true.
                        browseFragment.u(!browseFragment.P || !browseFragment.O);
                    }
                    MediaSearcher mediaSearcher = browseFragment.I;
                    if (mediaSearcher != null) {
                        ((RowsSupportFragment) mediaSearcher.host).p(rowPosition, smoothScroll);
                    }
                    browseFragment.B();
                }
            }
        }
        // Reached on every path, including rejected or empty requests.
        this.rowPosition = -1;
        this.subPosition = -1;
        this.smooth = false;
    }
}
