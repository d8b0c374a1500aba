package unnamed;

/**
 * Filter for stack trace elements.
 */
public interface StackTraceFilter {

    /**
     * @param stackTrace Stack trace elements to be filtered
     * @return filtered trace
     */
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
