/*
 * Four execution choices, ranging from running directly to doing nothing.
 */
package unnamed;

public enum ExecutionMode {
    DIRECT_EXECUTE,
    EXECUTE,
    ASK_USER,
    DO_NOTHING;

    ExecutionMode() {}
}
