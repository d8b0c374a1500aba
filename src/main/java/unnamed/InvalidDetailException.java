/*
 * Checked exception whose message constructor rejects an empty detail message. The no-argument
 * form carries none.
 */
package unnamed;

public final class InvalidDetailException extends Exception {
    public InvalidDetailException(String message) {
        super(message);
        ParcelUtils.requireNotEmpty(message, "Detail message must not be empty");
    }

    public InvalidDetailException() {
    }
}
