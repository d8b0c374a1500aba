/*
 * Enumerates three diagnostic levels; ordinals follow the declared order, WARNING first.
 */
package unnamed;

public enum DiagnosticLevel {
    WARNING,
    ERROR,
    HIDDEN;

    DiagnosticLevel() {
    }
}
