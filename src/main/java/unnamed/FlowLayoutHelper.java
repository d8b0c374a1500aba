/*
 * Places a group of widgets inside a constraint container. measureWidth and measureHeight size
 * widgets whose behaviour is 3 from their mode and ratio fields, and call applyMeasureResult to
 * rerun the container's measurer when a computed size changes. b adds the constraints that place
 * the children, chosen by arrangement: listener callbacks for modes 0, 1 and 3, or, in mode 2,
 * chains along rowElements and columnElements with each gridElements entry pinned to its row and
 * column widget. The parent's v0 flag reverses horizontal order, and b clears needsLayout when it
 * ends.
 */
package unnamed;

import java.util.ArrayList;

public final class FlowLayoutHelper extends v71 {
    public int measuredHeight;
    public vp measurer;
    public p70 measurerCache;
    public int firstHorizontalBias;
    public int firstVerticalBias;
    public int horizontalStyle;
    public int verticalStyle;
    public int lastHorizontalStyle;
    public int lastVerticalStyle;
    public float horizontalBias;
    public float verticalBias;
    public float firstRowWeight;
    public float firstColumnWeight;
    public float lastRowWeight;
    public float lastColumnWeight;
    public int horizontalChainMargin;
    public int verticalChainMargin;
    public int horizontalAlign;
    public int verticalAlign;
    /**
     * Selects what b does among 0, 1, 2 and 3; any other value adds nothing beyond super.b.
     */
    public int arrangement;
    public int maxElements;
    /**
     * 1 makes b fill the grid column-major; any other value fills it row-major.
     */
    public int packingOrder;
    /**
     * uy0 callbacks that b runs in arrangements 0, 1 and 3.
     */
    public ArrayList listeners;
    public y70[] columnElements;
    public y70[] rowElements;
    public int[] rowColumnCounts;
    public y70[] gridElements;
    public int gridCount;
    public int topMargin;
    public int bottomMargin;
    public int startMargin;
    public int endMargin;
    public int leftMargin;
    public int rightMargin;
    public boolean needsLayout;
    public int measuredWidth;

    @Override
    public final void S() {
        for (int i = 0; i < this.r0; i++) {
            y70 widget = this.q0[i];
            if (widget != null) {
                widget.F = true;
            }
        }
    }

    /**
     * Returns 0 for a null widget. The mode field s matters only when p0[1] is 3: 0 gives 0, 1
     * gives k(), 2 gives z times size truncated, and 3 gives q() times W rounded to nearest; every
     * other case returns k().
     */
    public final int measureWidth(y70 widget, int size) {
        if (widget != null) {
            int[] behaviours = widget.p0;
            if (behaviours[1] == 3) {
                int defaultMode = widget.s;
                if (defaultMode == 0) {
                    return 0;
                }
                if (defaultMode == 2) {
                    // Example: z 0.5 and size 300 give 150; if k() is not already 150, g is set
                    // and the widget is measured again with the new value.
                    int measured = (int) (widget.z * size);
                    if (measured != widget.k()) {
                        widget.g = true;
                        // Keeps the first behaviour and q(), and passes the new value in the
                        // second slot with behaviour 1.
                        applyMeasureResult(behaviours[0], widget.q(), 1, measured, widget);
                    }
                    return measured;
                } else if (defaultMode == 1) {
                    return widget.k();
                } else {
                    if (defaultMode == 3) {
                        // Adding 0.5 before the cast rounds to nearest: q() 40 and W 1.5 give
                        // 60.5, cast to 60, while q() 41 gives 61.5 + 0.5, which is 62.
                        return (int) ((widget.q() * widget.W) + 0.5f);
                    }
                }
            }
            return widget.k();
        }
        return 0;
    }

    /**
     * Mirror of measureWidth on the other axis: it checks p0[0] and mode r, uses w for the
     * fraction and k() times W for mode 3, and returns q() by default.
     */
    public final int measureHeight(y70 widget, int size) {
        if (widget != null) {
            int[] behaviours = widget.p0;
            if (behaviours[0] == 3) {
                int defaultMode = widget.r;
                if (defaultMode == 0) {
                    return 0;
                }
                if (defaultMode == 2) {
                    int measured = (int) (widget.w * size);
                    if (measured != widget.q()) {
                        widget.g = true;
                        // Here the new value takes the first slot with behaviour 1, and the second
                        // behaviour and k() are kept.
                        applyMeasureResult(1, measured, behaviours[1], widget.k(), widget);
                    }
                    return measured;
                } else if (defaultMode == 1) {
                    return widget.q();
                } else {
                    if (defaultMode == 3) {
                        return (int) ((widget.k() * widget.W) + 0.5f);
                    }
                }
            }
            return widget.q();
        }
        return 0;
    }

    /**
     * Loads the two behaviours and sizes into the shared vp object, runs the container's measurer
     * on the widget, and copies e, f, h and g back into it. Every call reuses the one measurer
     * object, so its inputs are overwritten first and its outputs are read before the next call.
     */
    public final void applyMeasureResult(int horizontalBehaviour, int width, int verticalBehaviour, int height, y70 widget) {
        vp measure = this.measurer;
        p70 cache = this.measurerCache;
        // Take the measurer from the parent container when none is cached yet.
        while (cache == null && this.T != null) {
            cache = this.T.u0;
            this.measurerCache = cache;
        }
        measure.a = horizontalBehaviour;
        measure.b = verticalBehaviour;
        measure.c = width;
        measure.d = height;
        cache.b(widget, measure);
        widget.O(measure.e);
        widget.L(measure.f);
        widget.E = measure.h;
        widget.I(measure.g);
    }

    /**
     * Calls super.b first, then adds the constraints for the arrangement; reversed is false when
     * there is no parent.
     */
    @Override
    public final void b(iu1 system, boolean optimize) {
        ArrayList list = this.listeners;
        super.b(system, optimize);
        z70 parent = this.T;
        boolean reversed = parent != null && parent.v0;
        int i = this.arrangement;
        int size;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        // Mode 3, like mode 1, calls every listener with its index and a flag for
                        // the last one: with 3 listeners the flags are false, false, true.
                        size = list.size();
                        for (int j = 0; j < size; j++) {
                            ((uy0) list.get(j)).b(reversed, j, j == size + (-1));
                        }
                    }
                } else if (this.rowColumnCounts != null && this.rowElements != null && this.columnElements != null) {
                    // Mode 2 runs only when counts, row and column arrays all exist; each of the
                    // first gridCount elements gets D() before any new link is made.
                    for (int j = 0; j < this.gridCount; j++) {
                        this.gridElements[j].D();
                    }
                    int[] counts = this.rowColumnCounts;
                    // counts[0] sizes the chain over rowElements and counts[1] the chain over
                    // columnElements.
                    int horizontalCount = counts[0];
                    int verticalCount = counts[1];
                    float bias = this.horizontalBias;
                    y70 previous = null;
                    for (int j = 0; j < horizontalCount; j++) {
                        int index;
                        // When reversed, rowElements are visited from the end, so with 3 entries
                        // the order is 2, 1, 0, and the chain bias becomes 1 minus horizontalBias.
                        if (reversed) {
                            index = (horizontalCount - j) - 1;
                            bias = 1.0f - this.horizontalBias;
                        } else {
                            index = j;
                        }
                        y70 widget = this.rowElements[index];
                        // Widgets whose g0 is 8 are skipped, and the next visited widget links to
                        // the last one that was not skipped.
                        if (widget != null && widget.g0 != 8) {
                            k70 left = widget.I;
                            if (j == 0) {
                                widget.f(left, this.I, this.leftMargin);
                                widget.i0 = this.firstHorizontalBias;
                                widget.d0 = bias;
                            }
                            // The last slot anchors K to the container's K with rightMargin; with
                            // a single widget both ends apply.
                            if (j == horizontalCount - 1) {
                                widget.f(widget.K, this.K, this.rightMargin);
                            }
                            if (j > 0 && previous != null) {
                                widget.f(left, previous.K, this.horizontalChainMargin);
                                previous.f(previous.K, left, 0);
                            }
                            previous = widget;
                        }
                    }
                    // The column chain repeats these steps on J and L with topMargin, bottomMargin
                    // and verticalChainMargin, always in forward order and with verticalBias
                    // unmirrored.
                    for (int j = 0; j < verticalCount; j++) {
                        y70 widget = this.columnElements[j];
                        if (widget != null && widget.g0 != 8) {
                            k70 top = widget.J;
                            if (j == 0) {
                                widget.f(top, this.J, this.topMargin);
                                widget.j0 = this.firstVerticalBias;
                                widget.e0 = this.verticalBias;
                            }
                            if (j == verticalCount - 1) {
                                widget.f(widget.L, this.L, this.bottomMargin);
                            }
                            if (j > 0 && previous != null) {
                                widget.f(top, previous.L, this.verticalChainMargin);
                                previous.f(previous.L, top, 0);
                            }
                            previous = widget;
                        }
                    }
                    for (int column = 0; column < horizontalCount; column++) {
                        for (int row = 0; row < verticalCount; row++) {
                            // Row-major by default: with 3 columns and 2 rows, column 1 row 1 is
                            // index 4; packingOrder 1 switches to column-major, giving 1 * 2 + 1 =
                            // 3.
                            int index = (row * horizontalCount) + column;
                            if (this.packingOrder == 1) {
                                index = (column * verticalCount) + row;
                            }
                            y70[] elements = this.gridElements;
                            // Cells whose index is past the end of gridElements stay empty, so a
                            // short list fills only the first cells.
                            if (index < elements.length) {
                                y70 widget = elements[index];
                                if (widget != null && widget.g0 != 8) {
                                    y70 rowWidget = this.rowElements[column];
                                    y70 columnWidget = this.columnElements[row];
                                    if (widget != rowWidget) {
                                        widget.f(widget.I, rowWidget.I, 0);
                                        widget.f(widget.K, rowWidget.K, 0);
                                    }
                                    if (widget != columnWidget) {
                                        widget.f(widget.J, columnWidget.J, 0);
                                        widget.f(widget.L, columnWidget.L, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                size = list.size();
                for (int j = 0; j < size; j++) {
                    ((uy0) list.get(j)).b(reversed, j, j == size - 1);
                }
            }
        } else if (list.size() > 0) {
            ((uy0) list.get(0)).b(reversed, 0, true);
        }
        // Cleared on every call, whatever the arrangement.
        this.needsLayout = false;
    }
}
