package unnamed;

/**
 * What the current media session plays (ConfigHolder2.getCurrentMediaInfo), shown on the player
 * card. state is a PlaybackState state; art is a Bitmap, an artwork URI string, or null.
 */
public final class MediaInfo {
    public final String packageName;
    public final String mediaId;
    public final String title;
    public final String artist;
    public final long position;
    public final long duration;
    public final int state;
    public final Object art;

    public MediaInfo(String packageName, String mediaId, String title, String artist, long position, long duration, int state, Object art) {
        this.packageName = packageName;
        this.mediaId = mediaId;
        this.title = title;
        this.artist = artist;
        this.position = position;
        this.duration = duration;
        this.state = state;
        this.art = art;
    }
}
