/*
 * A solver variable that keeps a growable list of the LinearRow objects that reference it, along
 * with its solved value and its id bookkeeping. Rows join through addRow, which ignores
 * duplicates, and leave through removeRow. updateRowsWithValue and removeFromRows push a change
 * into every registered row and then empty the list. reset returns the object to a blank state
 * with type 5 so it can be reused.
 */
package unnamed;

import java.util.Arrays;

public final class ConstraintVariable implements Comparable {
    public boolean inGoal;
    public float computedValue;
    public int id = -1;
    public int definitionId = -1;
    public int usageCount = 0;
    public boolean isPivot = false;
    public final float[] strengthVector = new float[9];
    public final float[] tempVector = new float[9];
    public LinearRow[] rows = new LinearRow[16];
    public int rowCount = 0;
    public int pendingCount = 0;
    public int type;

    public ConstraintVariable(int type) {
        this.type = type;
    }

    /**
     * A linear scan by identity rejects a row that is already registered. Otherwise the array
     * doubles when it is full, so adding the 17th row grows it from 16 slots to 32.
     */
    public final void addRow(LinearRow linearRow) {
        int count;
        int index = 0;
        while (true) {
            count = this.rowCount;
            if (index >= count) {
                break;
            }
            if (this.rows[index] == linearRow) {
                return;
            }
            index++;
        }
        LinearRow[] current = this.rows;
        if (count >= current.length) {
            this.rows = Arrays.copyOf(current, current.length * 2);
        }
        LinearRow[] target = this.rows;
        int last = this.rowCount;
        target[last] = linearRow;
        this.rowCount = last + 1;
    }

    /**
     * Only the first identity match is removed, and the rows after it shift down so their order is
     * kept. A row that is not registered leaves the list unchanged.
     */
    public final void removeRow(LinearRow linearRow) {
        int count = this.rowCount;
        int index = 0;
        while (index < count) {
            if (this.rows[index] == linearRow) {
                // Shift the following rows down by one
                for (int j = index; j < count - 1; j++) {
                    LinearRow[] current = this.rows;
                    current[j] = current[j + 1];
                }
                this.rowCount--;
                return;
            }
            index++;
        }
    }

    /**
     * Only the first rowCount slots are nulled, because slots past the count are never read.
     */
    public final void reset() {
        this.type = 5;
        this.usageCount = 0;
        this.id = -1;
        this.definitionId = -1;
        this.computedValue = 0.0f;
        this.isPivot = false;
        int count = this.rowCount;
        int index = 0;
        while (index < count) {
            this.rows[index] = null;
            index++;
        }
        this.rowCount = 0;
        this.pendingCount = 0;
        this.inGoal = false;
        Arrays.fill(this.tempVector, 0.0f);
    }

    @Override
    public final String toString() {
        return "" + this.id;
    }

    /**
     * Fixes this variable at the given value, marks it as a pivot and clears its definition id,
     * then has every registered row substitute it out before all registrations are dropped.
     */
    public final void updateRowsWithValue(EquationSystem system, float value) {
        this.computedValue = value;
        this.isPivot = true;
        int count = this.rowCount;
        this.definitionId = -1;
        for (int index = 0; index < count; index++) {
            this.rows[index].substituteVariable(system, this, false);
        }
        this.rowCount = 0;
    }

    /**
     * Each registered row absorbs the given row through updateFromRow, and then this variable
     * forgets all of its rows.
     */
    public final void removeFromRows(EquationSystem system, LinearRow linearRow) {
        int count = this.rowCount;
        for (int index = 0; index < count; index++) {
            this.rows[index].updateFromRow(system, linearRow, false);
        }
        this.rowCount = 0;
    }

    /**
     * Orders variables by ascending id; ids stay -1 until assigned.
     */
    @Override
    public final int compareTo(Object obj) {
        return this.id - ((ConstraintVariable) obj).id;
    }
}
