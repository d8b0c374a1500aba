/*
 * Exception for bad configuration paths and type mismatches. Each constructor builds a message and
 * passes it up to Cause with an optional Context3 and cause.
 */
package unnamed;

public class PathFormatException extends Cause {
    public PathFormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public PathFormatException(String key) {
        super(StringConcat.concat3("Invalid path '", key, "': Environment variable contains an un-mapped number of underscores."), null);
    }

    public PathFormatException(Context3 context, String message, Throwable cause) {
        super(context, message, cause);
    }

    public PathFormatException(Context3 context, String key, String expectedType, String actualType) {
        // The message gives key, then actual type, then expected type, as in "port has type STRING
        // rather than NUMBER".
        super(context, key + " has type " + actualType + " rather than " + expectedType, null);
    }

    public PathFormatException(Context3 context, String key, String message) {
        // With a null key the "Invalid path" prefix is dropped and the message is used alone.
        super(context, (key != null) ? StringConcat.concat4("Invalid path '", key, "': ", message) : message, null);
    }
}
