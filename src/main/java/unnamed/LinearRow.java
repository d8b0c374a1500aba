/*
 * Holds one row of a linear equation system, read as variable = constantValue + the sum of
 * coefficient times symbol, with the terms kept in a LinkedRowVariables table. Rows are built from
 * inequalities that carry a slack symbol, and pivot then rewrites a row so that it is solved for a
 * chosen symbol. substituteVariable and updateFromRow fold known values or other rows into this
 * one, and mark both the row and the EquationSystem solved once no terms remain.
 */
package unnamed;

import java.util.ArrayList;

public class LinearRow {
    /**
     * The symbol this row is solved for, or null before the first pivot.
     */
    public SolverSymbol variable = null;
    public float constantValue = 0;
    public final LinkedRowVariables table;
    public final ArrayList<SolverSymbol> pendingRows = new ArrayList<SolverSymbol>();
    public boolean isSolved = false;

    public LinearRow(SolverCache vars) {
        table = new LinkedRowVariables(this,vars);
    }

    public final void setSlack(EquationSystem system, int slackIndex) {
        SolverSymbol slackVar = system.getVariable(slackIndex);
        table.putVariable(slackVar, 1f);
        table.putVariable(system.getVariable(slackIndex), -1f);
    }

    /**
     * A negative margin is stored as its absolute value and all three coefficients are flipped;
     * for example, margin -3 gives constantValue 3, A +1, B -1 and slack -1, while margin 3 gives
     * constantValue 3, A -1, B +1 and slack +1.
     */
    public final void createRowGreaterThan(SolverSymbol variableA, SolverSymbol variableB, SolverSymbol slackVariable, int margin) {
        boolean isReversed = false;
        if (margin != 0) {
            if (margin < 0) {
                margin = -margin;
                isReversed = true;
            }
            this.constantValue = margin;
        }
        if (!isReversed) {
            table.putVariable(variableA, -1);
            table.putVariable(variableB, 1);
            table.putVariable(slackVariable, 1);
        } else {
            table.putVariable(variableA, 1);
            table.putVariable(variableB, -1);
            table.putVariable(slackVariable, -1);
        }
    }

    /**
     * Mirrors createRowGreaterThan with the slack sign reversed; for example, margin 2 gives
     * constantValue 2, A -1, B +1 and slack -1.
     */
    public final void createRowLowerThan(SolverSymbol variableA, SolverSymbol variableB, SolverSymbol slackVariable, int margin) {
        boolean isReversed = false;
        if (margin != 0) {
            if (margin < 0) {
                margin = -margin;
                isReversed = true;
            }
            this.constantValue = margin;
        }
        if (!isReversed) {
            table.putVariable(variableA, -1);
            table.putVariable(variableB, 1);
            table.putVariable(slackVariable, -1);
        } else {
            table.putVariable(variableA, 1);
            table.putVariable(variableB, -1);
            table.putVariable(slackVariable, 1);
        }
    }

    public SolverSymbol selectPivot(boolean[] isSeen) {
        return findPivotCandidate(isSeen, null);
    }

    public boolean isEmpty() {
        // A row counts as empty only when it has no pivot, a zero constant and no terms.
        return variable == null && constantValue == 0 && table.getCount() == 0;
    }

    // Picks the slack or error variable (types 3 and 4) with the most negative coefficient.
    public final SolverSymbol findPivotCandidate(boolean[] isSeen, SolverSymbol owner) {
        SolverSymbol minVariable = null;
        float row_a = 0;
        int count = table.getCount();
        for (int i = 0 ; i<count ; i++) {
            float value = table.getValueAt(i);
            if (value < 0) {
                SolverSymbol v = table.getVariableAt(i);
                // A null isSeen disables the visited filter, and owner is excluded so a row never
                // picks the symbol it belongs to.
                if ((isSeen == null || !isSeen[v.id])
                        && v != owner
                ) {
                    if ((v.type == 3
                            || v.type == 4) && value < row_a) {
                        row_a = value;
                        minVariable = v;
                    }
                }
            }
        }
        return minVariable;
    }

    /**
     * Any current pivot is first moved back into the terms with coefficient -1, which turns the
     * row into 0 = constant + terms, before it is solved for v.
     */
    public final void pivot(SolverSymbol v) {
        if (variable != null) {
            table.putVariable(variable, -1);
            variable.definitionId = -1;
            variable = null;
        }

        // From 0 = c + a*v + rest it follows that v = -(c + rest)/a, so everything is divided by
        // -a; for example, a = 2 and c = 6 give constantValue -3. When -a is exactly 1, the row is
        // already in that form.
        float removedCoefficient = table.removeVariable(v, true) * -1;
        variable = v;
        if (removedCoefficient == 1f) {
            return;
        }

        constantValue /= removedCoefficient;
        int i = 0, n = table.head;
        // Walks the linked entries from head, visiting at most size of them.
        while (n != -1 && i < table.size) {
            table.values[n] /= removedCoefficient;
            n = table.nextIndexes[n];
            i++;
        }
    }

    /**
     * Only acts when v is a pivot with a known computedValue; for example, coefficient 2 and
     * computedValue 5 add 10 to constantValue, and the v term is dropped.
     */
    public final void substituteVariable(EquationSystem system, SolverSymbol v, boolean useArrayCopy) {
        if (v.isPivot) {
            float value = table.getVariableValue(v);
            constantValue += value * v.computedValue;
            table.removeVariable(v, useArrayCopy);
            if (useArrayCopy) {
                v.removeRow(this);
            }
            // Removing the last term leaves the row fully determined, so the system is flagged
            // solved as well.
            if (table.getCount() == 0) {
                isSolved = true;
                system.solved = true;
            }
        }
    }

    /**
     * Replaces this row's term for the other row's pivot with that row's expansion; for example,
     * with a coefficient of 3 here and another row x = 4 + 2y, this adds 6y and raises
     * constantValue by 12. rowVariables must already have a pivot set.
     */
    public void updateFromRow(EquationSystem system, LinearRow rowVariables, boolean useArrayCopy) {
        float value = table.getVariableValue(rowVariables.variable);
        table.removeVariable(rowVariables.variable, useArrayCopy);
        LinkedRowVariables variables = rowVariables.table;
        int count = variables.getCount();
        for (int i = 0; i < count; i++) {
            SolverSymbol variable = variables.getVariableAt(i);
            table.addVariable(variable, variables.getVariableValue(variable) * value, useArrayCopy);
        }

        constantValue += rowVariables.constantValue * value;
        if (useArrayCopy) {
            rowVariables.variable.removeRow(this);
        }
        // Unlike substituteVariable, this only counts as solved when the row has its own pivot.
        if (variable != null && table.getCount() == 0) {
            isSolved = true;
            system.solved = true;
        }
    }

    @Override
    public String toString() {
        // Prints as pivot = constant and signed terms, with a coefficient of 1 omitted; for
        // example, pivot x, constant 2, y -1 and z 3 print as x = 2.0 - y + 3.0 z.
        String str = variable == null ? "0" : "" + variable;
        str += " = ";
        boolean added = false;
        if (constantValue != 0) {
            str += constantValue;
            added = true;
        }

        int count = table.getCount();
        for (int i = 0; i < count; i++) {
            SolverSymbol v = table.getVariableAt(i);
            if (v == null) {
                continue;
            }

            float value = table.getValueAt(i);
            if (value == 0) {
                continue;
            }

            String name = v.toString();
            if (!added) {
                if (value < 0) {
                    str += "- ";
                    value *= -1;
                }
            } else if (value > 0) {
                str += " + ";
            } else {
                str += " - ";
                value *= -1;
            }
            if (value == 1) { // omit the value if 1
                str += name;
            } else {
                str += value + " " + name;
            }
            added = true;
        }
        // Appends 0.0 when there is no constant and every coefficient is zero, so the right side
        // is never blank.
        if (!added) {
            str += "0.0";
        }
        return str;
    }
}
