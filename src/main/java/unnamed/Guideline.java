/*
 * Places a single guide line in a constraint layout: orientation 1 uses the left anchor and
 * orientation 0 the top anchor. addToSolver ties that anchor to the parent by a start offset
 * (guideBegin), an end offset (guideEnd) or a fraction (guidePercent), tried in that order.
 * updateFromSolver writes the solved position back as a zero-thickness line spanning the parent.
 * setAnchorMargin marks the guide dirty, which reports it resolved and makes the next addToSolver
 * fix it at the margin instead.
 */
package unnamed;

public final class Guideline extends LayoutWidget {
    /**
     * -1 means unset for each of the three position fields.
     */
    public float guidePercent = -1.0f;
    public int guideBegin = -1;
    public int guideEnd = -1;
    public ConstraintAnchor anchor = this.topAnchor;
    public int orientation = 0;
    public boolean dirty = false;

    /**
     * The anchor list and every anchor slot point at the one guide anchor, so a lookup by any slot
     * reaches it.
     */
    public Guideline() {
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int length = this.anchorArray.length;
        for (int i = 0; i < length; i++) {
            this.anchorArray[i] = this.anchor;
        }
    }

    @Override
    public final boolean isVerticallyResolved() {
        return this.dirty;
    }

    @Override
    public final void updateFromSolver(LinearSystem v, boolean z) {
        // Without a parent nothing is written. An orientation-1 guide solved at 120 becomes x=120,
        // y=0, full parent height and width 0; any other orientation gets y=120 and the full
        // parent width.
        if (this.parent == null) {
            return;
        }
        ConstraintAnchor anchor = this.anchor;
        v.getClass();
        int n2 = LinearSystem.getAnchorValue(anchor);
        if (this.orientation == 1) {
            this.x = n2;
            this.y = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
            return;
        }
        this.x = 0;
        this.y = n2;
        setWidth(this.parent.getWidth());
        setHeight(0);
    }

    @Override
    public final boolean isHorizontallyResolved() {
        return this.dirty;
    }

    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    public final void setAnchorMargin(int anchorMargin) {
        this.anchor.setMargin(anchorMargin);
        this.dirty = true;
    }

    /**
     * Setting the same value does nothing; otherwise the single anchor is swapped, and the list
     * and array are refilled as in the constructor.
     */
    public final void setOrientation(int i2) {
        if (this.orientation != i2) {
            this.orientation = i2;
            this.anchors.clear();
            if (this.orientation == 1) {
                this.anchor = this.leftAnchor;
            } else {
                this.anchor = this.topAnchor;
            }
            this.anchors.add(this.anchor);
            ConstraintAnchor[] constraintAnchorArr = this.anchorArray;
            int length = constraintAnchorArr.length;
            for (int i3 = 0; i3 < length; i3++) {
                constraintAnchorArr[i3] = this.anchor;
            }
        }
    }

    @Override
    public final void addToSolver(LinearSystem v, boolean z) {
        boolean z2;
        boolean z3;
        LayoutWidget parentWidget = this.parent;
        if (parentWidget != null) {
            // The parent's anchors 2 and 4 serve as start and end for orientation 1. Orientation 0
            // replaces them with 3 and 5, and z2 then follows dimensionBehaviour[1] instead of
            // [0].
            ConstraintAnchor startAnchor = parentWidget.getAnchor(2);
            ConstraintAnchor endAnchor = this.parent.getAnchor(4);
            LayoutWidget parentWidget2 = this.parent;
            // 2 marks a parent that wraps its content in that dimension
            if (parentWidget2 != null && parentWidget2.dimensionBehaviour[0] == 2) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (this.orientation == 0) {
                startAnchor = this.parent.getAnchor(3);
                endAnchor = this.parent.getAnchor(5);
                LayoutWidget parentWidget3 = this.parent;
                if (parentWidget3 != null && parentWidget3.dimensionBehaviour[1] == 2) {
                    z3 = true;
                } else {
                    z3 = false;
                }
                z2 = z3;
            }
            // A dirty guide with a set margin is fixed at that margin. It adds only the bounding
            // inequalities for a wrapping parent, clears dirty and skips the normal constraints,
            // so this path runs once per margin change.
            if (this.dirty) {
                ConstraintAnchor constraintAnchor = this.anchor;
                if (constraintAnchor.marginSet) {
                    SolverVariable k2 = v.createVariable(constraintAnchor);
                    v.fixVariable(k2, this.anchor.getMargin());
                    if (this.guideBegin != -1) {
                        if (z2) {
                            v.addGreaterThan(v.createVariable(endAnchor), k2, 0, 5);
                        }
                    } else if (this.guideEnd != -1 && z2) {
                        SolverVariable k3 = v.createVariable(endAnchor);
                        v.addGreaterThan(k2, v.createVariable(startAnchor), 0, 5);
                        v.addGreaterThan(k3, k2, 0, 5);
                    }
                    this.dirty = false;
                    return;
                }
            }
            // For example, guideBegin 16 ties the guide to the parent start plus 16, and guideEnd
            // 16 ties it to the parent end minus 16. A wrapping parent also gets inequalities
            // keeping the guide within those bounds.
            if (this.guideBegin != -1) {
                SolverVariable k4 = v.createVariable(this.anchor);
                v.addEquality(k4, v.createVariable(startAnchor), this.guideBegin, 8);
                if (z2) {
                    v.addGreaterThan(v.createVariable(endAnchor), k4, 0, 5);
                }
            } else if (this.guideEnd != -1) {
                SolverVariable k5 = v.createVariable(this.anchor);
                SolverVariable k6 = v.createVariable(endAnchor);
                v.addEquality(k5, k6, -this.guideEnd, 8);
                if (z2) {
                    v.addGreaterThan(k5, v.createVariable(startAnchor), 0, 5);
                    v.addGreaterThan(k6, k5, 0, 5);
                }
            } else if (this.guidePercent != -1.0f) {
                // The percent row gives the guide coefficient -1 and the parent end coefficient
                // guidePercent; no start term is added.
                SolverVariable k7 = v.createVariable(this.anchor);
                SolverVariable k8 = v.createVariable(endAnchor);
                float f2 = this.guidePercent;
                LinearRow l2 = v.createRow();
                l2.terms.put(k7, -1.0f);
                l2.terms.put(k8, f2);
                v.addRow(l2);
            }
        }
    }

    @Override
    public final ConstraintAnchor getAnchor(int i2) {
        // Ordinals 1 and 3 return the anchor only for orientation 1, and 2 and 4 only for
        // orientation 0. Any other ordinal, or the wrong orientation, returns null.
        int ordinal = WindowUtils.ordinal(i2);
        if (ordinal == 1 || ordinal == 3) {
            if (this.orientation == 1) {
                return this.anchor;
            }
            return null;
        } else if (ordinal != 2 && ordinal != 4) {
            return null;
        } else {
            if (this.orientation == 0) {
                return this.anchor;
            }
            return null;
        }
    }
}
