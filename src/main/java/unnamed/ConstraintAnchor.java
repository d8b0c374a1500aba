/*
 * Models one connection point of a ConstraintWidget that can link to a target anchor. connect
 * records the link on both sides: this anchor's target, and the target's dependents set, which
 * reset later unlinks. getMargin picks between the normal and alternate margin from the visibility
 * of both widgets. getOpposite and isValidConnection map the anchor type through
 * WindowUtils.ordinalOf, and setFinalValue caches a resolved position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConstraintAnchor {
    public int finalValue;
    public boolean hasFinalValue;
    public ConstraintAnchor target;
    public SolverVariable solverVariable;
    /**
     * Anchors whose target is this one. connect creates it lazily and reset sets it back to null
     * once it is empty, so readers must handle null.
     */
    public HashSet dependents = null;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE means no alternate margin was given.
     */
    public int goneMargin = Integer.MIN_VALUE;
    public final ConstraintWidget owner;
    public final int type;

    public ConstraintAnchor(ConstraintWidget constraintWidget, int i) {
        this.owner = constraintWidget;
        this.type = i;
    }

    public final void connect(ConstraintAnchor constraintAnchor, int i) {
        connect(constraintAnchor, i, Integer.MIN_VALUE, false);
    }

    /**
     * A null target unlinks the anchor and still reports success. Otherwise an incompatible target
     * returns false and changes nothing, unless z skips the check.
     */
    public final boolean connect(ConstraintAnchor constraintAnchor, int i, int i2, boolean z) {
        if (constraintAnchor == null) {
            reset();
            return true;
        }
        if (!z && !isValidConnection(constraintAnchor)) {
            return false;
        }
        this.target = constraintAnchor;
        if (constraintAnchor.dependents == null) {
            constraintAnchor.dependents = new HashSet<>();
        }
        HashSet hashSet = this.target.dependents;
        if (hashSet != null) {
            hashSet.add(this);
        }
        this.margin = i;
        this.goneMargin = i2;
        return true;
    }

    public final void findDependents(int i, ResolutionState resolutionState, ArrayList arrayList) {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) hashSet) {
                PinVerifier.findDependents(anchor.owner, i, arrayList, resolutionState);
            }
        }
    }

    public final int getFinalValue() {
        // Unresolved anchors report 0, so only hasFinalValue tells them apart from an anchor
        // resolved at 0.
        if (!hasFinalValue) {
            return 0;
        }
        return finalValue;
    }

    public final int getMargin() {
        // An owner whose visibility is 8 contributes no margin at all, even if margins are set.
        if (this.owner.visibility == 8) {
            return 0;
        }
        int i = this.goneMargin;
        // Example: margin 16, goneMargin 4 and a target owner at visibility 8 give 4. With
        // goneMargin still Integer.MIN_VALUE the result is 16.
        if (i != Integer.MIN_VALUE) {
            ConstraintAnchor constraintAnchor = this.target;
            if (constraintAnchor != null && constraintAnchor.owner.visibility == 8) {
                return i;
            }
        }
        return this.margin;
    }

    public final ConstraintAnchor getOpposite() {
        int type = this.type;
        int index = WindowUtils.ordinalOf(type);
        ConstraintWidget owner = this.owner;
        // Ordinals 1 and 3 pair the right and left anchors, and 2 and 4 pair bottom and top.
        // Ordinals 0 and 5 to 8 yield null, and any other ordinal fails with an AssertionError.
        switch (index) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return owner.rightAnchor;
            case 2:
                return owner.bottomAnchor;
            case 3:
                return owner.leftAnchor;
            case 4:
                return owner.topAnchor;
            default:
                throw new AssertionError(FragmentTransactions.typeName(type));
        }
    }

    public final boolean hasDependentWithConnectedOpposite() {
        HashSet hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        // Returns true as soon as one dependent's opposite side is itself linked, so the set's
        // iteration order doesn't change the result.
        for (ConstraintAnchor anchor : (HashSet<ConstraintAnchor>) hashSet) {
            if (anchor.getOpposite().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final boolean isValidConnection(ConstraintAnchor constraintAnchor) {
        if (constraintAnchor == null) {
            return false;
        }
        ConstraintWidget constraintWidget = constraintAnchor.owner;
        int i2 = constraintAnchor.type;
        int i3 = this.type;
        // The same type always matches, except type 6, which needs a baseline on both widgets.
        if (i2 == i3) {
            if (i3 == 6 && (!constraintWidget.hasBaseline || !this.owner.hasBaseline)) {
                return false;
            }
        } else {
            // The switch is on this anchor's ordinal, but the cases test the target's raw type.
            // Ordinals 1 and 3 accept types 2 or 4, plus 8 for a Guideline target. Ordinals 2 and
            // 4 accept 3 or 5, plus 9 for a Guideline. Ordinal 5 rejects 2 and 4, ordinal 6
            // rejects 6, 8 and 9, and ordinals 0, 7 and 8 reject every other type.
            switch (WindowUtils.ordinalOf(i3)) {
                case 0:
                case 7:
                case 8:
                    return false;
                case 1:
                case 3:
                    {
                        boolean compatible = i2 == 2 || i2 == 4;
                        if (constraintWidget instanceof Guideline) {
                            if (!compatible && i2 != 8) {
                                return false;
                            }
                            break;
                        }
                        return compatible;
                    }
                case 2:
                case 4:
                    {
                        boolean compatible = i2 == 3 || i2 == 5;
                        if (constraintWidget instanceof Guideline) {
                            if (!compatible && i2 != 9) {
                                return false;
                            }
                            break;
                        }
                        return compatible;
                    }
                case 5:
                    if (i2 != 2 && i2 != 4) {
                        break;
                    }
                    return false;
                case 6:
                    if (i2 != 6 && i2 != 8 && i2 != 9) {
                        break;
                    }
                    return false;
                default:
                    throw new AssertionError(FragmentTransactions.typeName(i3));
            }
        }
        return true;
    }

    /**
     * Removes this anchor from its target's dependents, nulling that set when it empties. It then
     * clears this anchor's own dependents, margins and resolved value, without touching the target
     * fields of those dependents.
     */
    public final void reset() {
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null) {
            HashSet hashSet = constraintAnchor.dependents;
            if (hashSet != null) {
                hashSet.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasFinalValue = false;
        this.finalValue = 0;
    }

    /**
     * Reuses the existing SolverVariable and creates one with argument 1 only the first time.
     */
    public final void resetSolverVariable() {
        SolverVariable solverVariable = this.solverVariable;
        if (solverVariable == null) {
            this.solverVariable = new SolverVariable(1);
            return;
        }
        solverVariable.reset();
    }

    public final void setFinalValue(int i) {
        this.finalValue = i;
        this.hasFinalValue = true;
    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + FragmentTransactions.typeName(this.type);
    }
}
