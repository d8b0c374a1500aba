/*
 * Stores one row's sparse coefficients as a singly linked list threaded through three parallel
 * arrays: variables holds ids, values holds coefficients and nextIndexes holds the next slot,
 * starting at head and ending at -1. Inserts keep the list in ascending id order and register the
 * row with the variable. Removals unlink a slot and may mark its id -1 so it can be reused. New
 * slots come from tail+1 while the arrays fill, then from freed slots, and the arrays double when
 * none is left. Ids are turned back into variables through the array held in cache.third.
 */
package unnamed;

import java.util.Arrays;

public final class LinkedRowVariables {
    public final SolverCache cache;
    /**
     * Length to allocate for the arrays; it starts at 8 and doubles on each growth.
     */
    public int capacity;
    /**
     * Set when tail reaches the end of the arrays (putVariable also sets it once size fills them);
     * from then on tail names a reusable slot instead of the next fresh one.
     */
    public boolean full;
    /**
     * Slot of the first list node, or -1 when the list is empty.
     */
    public int head;
    public final LinearRow row;
    public int size;
    /**
     * Highest slot handed out while not full; it starts at -1 so the first fresh slot is 0.
     */
    public int tail;
    public int[] nextIndexes;
    public int[] variables;
    public float[] values;

    public LinkedRowVariables(LinearRow row, SolverCache cache) {
        this.size = 0;
        this.capacity = 8;
        this.variables = new int[this.capacity];
        this.nextIndexes = new int[this.capacity];
        this.values = new float[this.capacity];
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.row = row;
        this.cache = cache;
    }

    /**
     * Adds value to the variable's coefficient, inserting a node when the variable is absent.
     * Amounts within 0.001 of zero are ignored. A new node increments pendingCount and adds the
     * row to the variable; removeFromRow matters only when the sum cancels out.
     */
    public final void addVariable(SolverVariable variable, float value, boolean removeFromRow) {
        if ((value > -0.001F) && (value < 0.001F)) {
            return;
        }
        // Empty list: the first node always goes into slot 0, whatever tail holds.
        if (this.head == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variables[0] = variable.id;
            this.nextIndexes[0] = -1;
            variable.pendingCount += 1;
            variable.addRow(this.row);
            this.size += 1;
            if (!this.full) {
                this.tail += 1;
                int[] vars = this.variables;
                if (this.tail >= vars.length) {
                    this.full = true;
                    this.tail = (vars.length - 1);
                }
            }
            return;
        }
        int i = this.head;
        int k = 0;
        int j = -1;
        // The walk stops at -1 or after size nodes. Because the list is sorted, j ends on the last
        // node whose id is below the given id, which is the predecessor used for unlinking or
        // inserting.
        while ((i != -1) && (k < this.size)) {
            if (this.variables[i] == variable.id) {
                float[] vals = this.values;
                vals[i] += value;
                value = vals[i];
                // A sum near zero is snapped to 0 and the node is dropped. For example, 0.5 plus
                // -0.4995 gives 0.0005, which becomes 0 and removes the variable, lowering
                // pendingCount and size.
                if ((value > -0.001F) && (value < 0.001F)) {
                    value = 0.0F;
                }
                vals[i] = value;
                if (vals[i] == 0.0F) {
                    if (i == this.head) {
                        this.head = this.nextIndexes[i];
                    } else {
                        int[] next = this.nextIndexes;
                        next[j] = next[i];
                    }
                    if (removeFromRow) {
                        variable.removeRow(this.row);
                    }
                    // When full, the freed slot becomes the next insertion slot.
                    if (this.full) {
                        this.tail = i;
                    }
                    variable.pendingCount -= 1;
                    this.size -= 1;
                }
                return;
            }
            if (this.variables[i] < variable.id) {
                j = i;
            }
            i = this.nextIndexes[i];
            k += 1;
        }
        // Slot choice: the next fresh slot while filling; when full, tail itself if its id is -1,
        // otherwise a position past the end.
        i = this.tail + 1;
        if (this.full) {
            i = this.variables[this.tail] != -1 ? this.variables.length : this.tail;
        }
        int[] vars = this.variables;
        // Past the end while some slots are not live, so scan for a slot whose id is -1.
        if ((i >= vars.length) && (this.size < vars.length)) {
            k = 0;
            for (;;) {
                vars = this.variables;
                if (k >= vars.length) {
                    break;
                }
                if (vars[k] == -1) {
                    i = k;
                    break;
                }
                k += 1;
            }
        }
        vars = this.variables;
        // No slot was found, so the arrays double and the first new slot is used. For example,
        // with capacity 8 and 8 live entries, tail is 7 with its id set, so i is 8 and no scan
        // runs; capacity becomes 16, the entry goes to slot 8 and tail becomes 8.
        if (i >= vars.length) {
            i = vars.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = (i - 1);
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.nextIndexes = Arrays.copyOf(this.nextIndexes, this.capacity);
        }
        this.variables[i] = variable.id;
        this.values[i] = value;
        // Splice the node in after its predecessor, or make it the new head when every listed id
        // is larger.
        if (j != -1) {
            int[] next = this.nextIndexes;
            next[i] = next[j];
            next[j] = i;
        } else {
            this.nextIndexes[i] = this.head;
            this.head = i;
        }
        variable.pendingCount += 1;
        variable.addRow(this.row);
        this.size += 1;
        if (!this.full) {
            this.tail += 1;
        }
        if (this.tail >= this.variables.length) {
            this.full = true;
            this.tail = (this.variables.length - 1);
        }
    }

    /**
     * Detaches the row from each listed variable, looked up by id in cache.third and skipped when
     * null, then empties the list. Array contents and pendingCount are left as they are; head -1
     * alone marks the list empty.
     */
    public final void clear() {
        int j = this.head;
        int i = 0;
        while ((j != -1) && (i < this.size)) {
            SolverVariable variable = ((SolverVariable[]) this.cache.third)[this.variables[j]];
            if (variable != null) {
                variable.removeRow(this.row);
            }
            j = this.nextIndexes[j];
            i += 1;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * Linear search by id; an absent variable reads as 0, the same as a zero coefficient.
     */
    public final float getVariableValue(SolverVariable variable) {
        int i = this.head;
        int j = 0;
        for (; i != -1; j++) {
            if (j >= this.size) {
                return 0.0F;
            }
            if (this.variables[i] == variable.id) {
                return this.values[i];
            }
            i = this.nextIndexes[i];
        }
        return 0.0F;
    }

    public final int getCount() {
        return this.size;
    }

    /**
     * Returns the variable at the given position in id order, or null when index is negative or
     * not below size.
     */
    public final SolverVariable getVariableAt(int index) {
        int j = this.head;
        int i = 0;
        while ((j != -1) && (i < this.size)) {
            if (i == index) {
                return ((SolverVariable[]) this.cache.third)[this.variables[j]];
            }
            i += 1;
            j = this.nextIndexes[j];
        }
        return null;
    }

    /**
     * Coefficient at the given list position, or 0 when the position is out of range.
     */
    public final float getValueAt(int index) {
        int i = this.head;
        int j = 0;
        for (; i != -1; j++) {
            if (j >= this.size) {
                return 0.0F;
            }
            if (j == index) {
                return this.values[i];
            }
            i = this.nextIndexes[i];
        }
        return 0.0F;
    }

    /**
     * Sets the coefficient instead of adding to it. Only exactly 0 removes the variable, with
     * removeFromRow true; small nonzero values are stored, unlike in addVariable. Otherwise it
     * uses the same slot choice and sorted insertion as addVariable.
     */
    public final void putVariable(SolverVariable secondVariable, float value) {
        if (value == 0.0F) {
            removeVariable(secondVariable, true);
            return;
        }
        if (this.head == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variables[0] = secondVariable.id;
            this.nextIndexes[0] = -1;
            secondVariable.pendingCount += 1;
            secondVariable.addRow(this.row);
            this.size += 1;
            if (!this.full) {
                this.tail += 1;
                int[] vars = this.variables;
                if (this.tail >= vars.length) {
                    this.full = true;
                    this.tail = (vars.length - 1);
                }
            }
            return;
        }
        int i = this.head;
        int k = 0;
        int j = -1;
        while ((i != -1) && (k < this.size)) {
            if (this.variables[i] == secondVariable.id) {
                // An existing entry is overwritten in place; pendingCount and the row link stay
                // unchanged.
                this.values[i] = value;
                return;
            }
            if (this.variables[i] < secondVariable.id) {
                j = i;
            }
            i = this.nextIndexes[i];
            k += 1;
        }
        i = this.tail + 1;
        if (this.full) {
            i = this.variables[this.tail] != -1 ? this.variables.length : this.tail;
        }
        int[] vars = this.variables;
        if ((i >= vars.length) && (this.size < vars.length)) {
            k = 0;
            for (;;) {
                vars = this.variables;
                if (k >= vars.length) {
                    break;
                }
                if (vars[k] == -1) {
                    i = k;
                    break;
                }
                k += 1;
            }
        }
        vars = this.variables;
        if (i >= vars.length) {
            i = vars.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = (i - 1);
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.nextIndexes = Arrays.copyOf(this.nextIndexes, this.capacity);
        }
        this.variables[i] = secondVariable.id;
        this.values[i] = value;
        if (j != -1) {
            int[] next = this.nextIndexes;
            next[i] = next[j];
            next[j] = i;
        } else {
            this.nextIndexes[i] = this.head;
            this.head = i;
        }
        secondVariable.pendingCount += 1;
        secondVariable.addRow(this.row);
        this.size += 1;
        if (!this.full) {
            this.tail += 1;
        }
        if (this.size >= this.variables.length) {
            this.full = true;
        }
        if (this.tail >= this.variables.length) {
            this.full = true;
            this.tail = (this.variables.length - 1);
        }
    }

    /**
     * Unlinks the variable and returns its coefficient, or 0 when it is not listed. The slot's id
     * becomes -1 so later inserts can find it, and when full, tail points at that slot so the next
     * insert reuses it directly. When the variable is found, pendingCount is decremented;
     * removeRow runs only if removeFromRow is true.
     */
    public final float removeVariable(SolverVariable variable, boolean removeFromRow) {
        int i = this.head;
        if (i != -1) {
            int j = 0;
            int k = -1;
            while ((i != -1) && (j < this.size)) {
                if (this.variables[i] == variable.id) {
                    if (i == this.head) {
                        this.head = this.nextIndexes[i];
                    } else {
                        int[] next = this.nextIndexes;
                        next[k] = next[i];
                    }
                    if (removeFromRow) {
                        variable.removeRow(this.row);
                    }
                    variable.pendingCount -= 1;
                    this.size -= 1;
                    this.variables[i] = -1;
                    if (!this.full) {
                        return this.values[i];
                    }
                    this.tail = i;
                    return this.values[i];
                }
                k = i;
                i = this.nextIndexes[i];
                j += 1;
            }
        }
        return 0.0F;
    }

    /**
     * Lists the nodes in id order, each as " -> value : variable".
     */
    @Override
    public final String toString() {
        String str = "";
        int i = this.head;
        int j = 0;
        while ((i != -1) && (j < this.size)) {
            str = str + " -> ";
            str = str + this.values[i] + " : ";
            str = str + ((SolverVariable[]) this.cache.third)[this.variables[i]];
            i = this.nextIndexes[i];
            j += 1;
        }
        return str;
    }
}
