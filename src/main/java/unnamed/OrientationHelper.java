/*
 * Gives layout code one set of child-position and size queries that work along either axis of the
 * layout manager e. Orientation 0 uses left and right margins with e's n, L, K and W members. Any
 * other orientation uses top and bottom margins with o, J, M and X. Callers obtain an instance
 * through createHelper and then query start, end and size of child views without branching on
 * direction. getDecoratedStart and getDecoratedEnd share one Rect, which is filled by Q and read
 * back at once.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.e;

public final class OrientationHelper {
    /**
     * Only 0 and 1 build a helper. Any other value goes to Logger3.reportIllegalArgument, and if
     * that call returns, null comes back, so callers passing other values must handle null.
     */
    public static OrientationHelper createHelper(e layoutManager, int orientation) {
        switch (orientation) {
            case 0:
                return new OrientationHelper(layoutManager, (byte) 0);
            case 1:
                return new OrientationHelper(layoutManager, (byte) 1);
            default:
                Logger3.reportIllegalArgument("invalid orientation");
                return null;
        }
    }

    /**
     * Adds the trailing margin to e's F result (orientation 0) or A result (otherwise). The view's
     * layout params must be RecyclerLayoutParams or the cast throws ClassCastException.
     */
    public final int getDecoratedEndWithMargin(View view) {
        switch (this.orientation) {
            case 0: {
                RecyclerLayoutParams params = (RecyclerLayoutParams) view.getLayoutParams();
                return this.layoutManager.F(view) + params.rightMargin;
            }
            default: {
                RecyclerLayoutParams params = (RecyclerLayoutParams) view.getLayoutParams();
                return this.layoutManager.A(view) + params.bottomMargin;
            }
        }
    }

    /**
     * Size along the helper's axis plus both margins on that axis, e.g. E = 100, leftMargin 8 and
     * rightMargin 4 give 112. E and D are called statically, so the getClass() call only throws
     * when layoutManager is null.
     */
    public final int getDecoratedMeasurement(View view) {
        switch (this.orientation) {
            case 0: {
                RecyclerLayoutParams params = (RecyclerLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return e.E(view) + params.leftMargin + params.rightMargin;
            }
            default: {
                RecyclerLayoutParams params = (RecyclerLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return e.D(view) + params.topMargin + params.bottomMargin;
            }
        }
    }

    /**
     * Cross-axis counterpart of getDecoratedMeasurement. Orientation 0 uses D with top and bottom
     * margins, and the other orientation uses E with left and right margins.
     */
    public final int getDecoratedMeasurementInOther(View view) {
        switch (this.orientation) {
            case 0: {
                RecyclerLayoutParams params = (RecyclerLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return e.D(view) + params.topMargin + params.bottomMargin;
            }
            default: {
                RecyclerLayoutParams params = (RecyclerLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return e.E(view) + params.leftMargin + params.rightMargin;
            }
        }
    }

    /**
     * Subtracts the leading margin, so C returning 40 with leftMargin 8 yields 32; this mirrors
     * getDecoratedEndWithMargin.
     */
    public final int getDecoratedStartWithMargin(View view) {
        switch (this.orientation) {
            case 0: {
                RecyclerLayoutParams params = (RecyclerLayoutParams) view.getLayoutParams();
                return this.layoutManager.C(view) - params.leftMargin;
            }
            default: {
                RecyclerLayoutParams params = (RecyclerLayoutParams) view.getLayoutParams();
                return this.layoutManager.G(view) - params.topMargin;
            }
        }
    }

    public final int getTotalSpace() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.n;
            default:
                return this.layoutManager.o;
        }
    }

    /**
     * Equals getTotalSpace minus getStartAfterPadding on the same axis, e.g. n = 1080 and L() = 24
     * give 1056.
     */
    public final int getTotalSpaceExcludingStartPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.n - this.layoutManager.L();
            default:
                return this.layoutManager.o - this.layoutManager.J();
        }
    }

    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.L();
            default:
                return this.layoutManager.J();
        }
    }

    /**
     * Reads fields l and m directly, whereas getStartAfterPadding calls the methods L() and J().
     */
    public final int getStartPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.l;
            default:
                return this.layoutManager.m;
        }
    }

    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.K();
            default:
                return this.layoutManager.M();
        }
    }

    /**
     * Equals getTotalSpace minus getEndAfterPadding minus getStartAfterPadding; with n = 1080, K()
     * = 16 and L() = 24 it returns 1040.
     */
    public final int getTotalSpaceExcludingPadding() {
        switch (this.orientation) {
            case 0:
                return (this.layoutManager.n - this.layoutManager.K()) - this.layoutManager.L();
            default:
                return (this.layoutManager.o - this.layoutManager.M()) - this.layoutManager.J();
        }
    }

    /**
     * Q writes into the shared tmpRect and the right or bottom edge is read back at once. Reusing
     * the field avoids allocating a Rect per call, but calls must not interleave across threads.
     */
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                this.layoutManager.Q(view, this.tmpRect);
                return this.tmpRect.right;
            default:
                this.layoutManager.Q(view, this.tmpRect);
                return this.tmpRect.bottom;
        }
    }

    /**
     * Same shared-Rect pattern as getDecoratedEnd, reading the left or top edge instead.
     */
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                this.layoutManager.Q(view, this.tmpRect);
                return this.tmpRect.left;
            default:
                this.layoutManager.Q(view, this.tmpRect);
                return this.tmpRect.top;
        }
    }

    /**
     * Passes the shift amount i, sign unchanged, to W for orientation 0 and to X otherwise.
     */
    public final void offsetChildren(int i) {
        switch (this.orientation) {
            case 0:
                this.layoutManager.W(i);
                return;
            default:
                this.layoutManager.X(i);
                return;
        }
    }

    /**
     * Set to Integer.MIN_VALUE by the constructor; no other method in this class reads or writes
     * it.
     */
    public int lastTotalSpace;

    public final e layoutManager;

    public final byte orientation;

    public final Rect tmpRect;

    /**
     * Any byte is accepted. Only 0 selects the first branch of each method, and every other value
     * takes the default branch.
     */
    public OrientationHelper(e layoutManager, byte b) {
        this.orientation = b;
        this.lastTotalSpace = Integer.MIN_VALUE;
        this.tmpRect = new Rect();
        this.layoutManager = layoutManager;
    }
}
