package unnamed;

/**
 * Exception thrown when a substitution cannot be resolved to a value.
 */
public final class UnresolvedSubstitutionException extends PathFormatException {
    public final String substitutionName;

    public UnresolvedSubstitutionException(Context3 context, String substitutionName, Cause cause) {
        // The message is a fixed prefix followed by the name. The name is also kept in a field for
        // callers.
        super(context, "Could not resolve substitution to a value: ".concat(substitutionName), cause);
        this.substitutionName = substitutionName;
    }

    /**
     * Creates an exception with a new context and message that keeps the
     * substitution name of the given exception.
     */
    public UnresolvedSubstitutionException(
            UnresolvedSubstitutionException exception,
            Context3 context,
            String message
    ) {
        // The given exception becomes the cause, so its message and trace stay reachable.
        super(context, message, exception);
        this.substitutionName = exception.substitutionName;
    }
}
