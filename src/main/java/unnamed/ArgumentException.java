/*
 * An IllegalArgumentException subtype that passes its message, and optionally a cause, straight to
 * its parent.
 */
package unnamed;

public final class ArgumentException extends IllegalArgumentException{

    public ArgumentException(String message){
        super(message);
    }

    public ArgumentException(String message, Throwable cause){
        super(message,cause);
    }

}
