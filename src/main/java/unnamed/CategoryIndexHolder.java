package unnamed;

/**
 * A mutable int counter handed between a background loop and the task that reads it: the ping
 * monitor counts its unanswered rounds in lostPings (StatusUpdateTask kind 0, read by
 * ActionRunnable kind 22).
 */
public final class CategoryIndexHolder {
    public int lostPings;
}
