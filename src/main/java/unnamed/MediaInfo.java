package unnamed;

/**
 * The playing media session as read by ConfigHolder2.getCurrentMediaInfo: its package, media id,
 * title and subtitle (the artist line), position and duration in ms, PlaybackState code, and
 * artwork (a Bitmap, a URI string, or null).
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
