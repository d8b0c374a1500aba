package unnamed;

public final class ResultHolder {
    /**
     * Stays null when j1.i is set; check before use.
     */
    public static ResultHolder FAILURE;
    public static ResultHolder SUCCESS;
    public final boolean isSuccess;
    public final Throwable throwable;

    static {
        // Shared instances without a cause are not created when j1.i is set.
        if (j1.i) {
            FAILURE = null;
            SUCCESS = null;
        } else {
            // Shared results with no cause.
            FAILURE = new ResultHolder(null, false);
            SUCCESS = new ResultHolder(null, true);
        }
    }

    public ResultHolder(Throwable throwable, boolean isSuccess) {
        this.isSuccess = isSuccess;
        this.throwable = throwable;
    }
}
