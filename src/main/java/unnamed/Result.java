/*
 * Pairs a success flag with an optional error; ResultSettings.skipShared decides when the class
 * loads whether the shared TRUE_RESULT and FALSE_RESULT exist or stay null, so callers must handle
 * null.
 */
package unnamed;

public final class Result {
    public static Result FALSE_RESULT;
    public static Result TRUE_RESULT;
    public final Throwable error;
    public final boolean success;

    static {
        if (ResultSettings.skipShared) {
            FALSE_RESULT = null;
            TRUE_RESULT = null;
        } else {
            FALSE_RESULT = new Result((Throwable) null, false);
            TRUE_RESULT = new Result((Throwable) null, true);
        }
    }

    public Result(Throwable error, boolean success) {
        this.success = success;
        this.error = error;
    }
}
