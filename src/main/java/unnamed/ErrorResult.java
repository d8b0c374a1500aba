package unnamed;

/** A parsed AI response that could not be understood; message is shown to the user. */
public final class ErrorResult extends ChatSuspendHelper {
    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }
}
