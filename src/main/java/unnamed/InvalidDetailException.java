package unnamed;

public final class InvalidDetailException extends Exception {
    public InvalidDetailException(String message) {
        ParcelUtils.requireNotEmpty(message, "Detail message must not be empty");
        super(message);
    }

    public InvalidDetailException() {
    }
}
