package unnamed;

/**
 * One entry of the rotating background list: the picture or video uri and whether it takes part
 * in the rotation.
 */
public final class RotatingBackgroundItem {
    public final String uri;
    public boolean enabled;

    public RotatingBackgroundItem(String uri, boolean enabled) {
        this.uri = uri;
        this.enabled = enabled;
    }
}
