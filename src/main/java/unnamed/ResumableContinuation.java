package unnamed;

/**
 * Continuation that exposes its context and is resumed through resumeWith.
 */
public interface ResumableContinuation {
    q90 getContext();

    void resumeWith(Object result);
}
