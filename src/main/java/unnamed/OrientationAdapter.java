/*
 * Gives one set of measurements for a RecyclerView layout manager along a single axis chosen by
 * the byte orientation: 0 uses left and right margins with the n field and L(), any other value
 * uses top and bottom margins with the o field and J(). Callers can measure view edges and
 * available space without branching on direction themselves.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class OrientationAdapter {
    public final androidx.recyclerview.widget.RecyclerView.LayoutManager helper;
    public final byte orientation;

    public OrientationAdapter(androidx.recyclerview.widget.RecyclerView.LayoutManager helper, byte orientation) {
        this.orientation = orientation;
        this.helper = helper;
    }

    /**
     * Extends the helper's edge by the view's end margin; e.g. an F result of 300 with rightMargin
     * 16 gives 316. The view's layout params must be RecyclerLayoutParams or the cast throws.
     */
    public final int endWithMargin(View view) {
        androidx.recyclerview.widget.RecyclerView.LayoutManager helper = this.helper;
        switch (this.orientation) {
            case 0:
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                int right = helper.F(view);
                return right + ((ViewGroup.MarginLayoutParams) recyclerLayoutParams).rightMargin;
            default:
                RecyclerLayoutParams recyclerLayoutParams2 = (RecyclerLayoutParams) view.getLayoutParams();
                int bottom = helper.A(view);
                return bottom + ((ViewGroup.MarginLayoutParams) recyclerLayoutParams2).bottomMargin;
        }
    }

    /**
     * Mirror of endWithMargin that subtracts the start margin instead, so a C result of 40 with
     * leftMargin 8 gives 32.
     */
    public final int startWithMargin(View view) {
        androidx.recyclerview.widget.RecyclerView.LayoutManager helper = this.helper;
        switch (this.orientation) {
            case 0:
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                int left = helper.C(view);
                return left - ((ViewGroup.MarginLayoutParams) recyclerLayoutParams).leftMargin;
            default:
                RecyclerLayoutParams recyclerLayoutParams2 = (RecyclerLayoutParams) view.getLayoutParams();
                int top = helper.G(view);
                return top - ((ViewGroup.MarginLayoutParams) recyclerLayoutParams2).topMargin;
        }
    }

    public final int totalSpace() {
        int size;
        int padding;
        androidx.recyclerview.widget.RecyclerView.LayoutManager helper = this.helper;
        switch (this.orientation) {
            case 0:
                size = helper.n;
                padding = helper.L();
                break;
            default:
                size = helper.o;
                padding = helper.J();
                break;
        }
        // For example, orientation 0 with n at 1080 and L() at 24 returns 1056.
        return size - padding;
    }

    public final int boundaryWithPadding() {
        androidx.recyclerview.widget.RecyclerView.LayoutManager helper = this.helper;
        switch (this.orientation) {
            case 0:
                return helper.K();
            default:
                return helper.M();
        }
    }
}
