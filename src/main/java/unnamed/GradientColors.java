package unnamed;

/** The four stops of the atmosphere sky gradient, top to bottom. */
public final class GradientColors {
    public final int topColor;
    public final int upperColor;
    public final int lowerColor;
    public final int bottomColor;

    public GradientColors(int topColor, int upperColor, int lowerColor, int bottomColor) {
        this.topColor = topColor;
        this.upperColor = upperColor;
        this.lowerColor = lowerColor;
        this.bottomColor = bottomColor;
    }
}
