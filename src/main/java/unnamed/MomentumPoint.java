package unnamed;

/**
 * One bar of the football momentum chart: the match minute (1-based) and the momentum, -100..100,
 * positive for the home side.
 */
public final class MomentumPoint {
    public final int minute;
    public final float momentum;

    public MomentumPoint(int minute, float momentum) {
        this.minute = minute;
        this.momentum = momentum;
    }
}
