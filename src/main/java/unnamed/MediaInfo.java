package unnamed;

/**
 * What the media card shows of the active media session: its app, the item's id, title and
 * artist, the position and duration in ms, the playback state (PlaybackState.STATE_*) and the
 * artwork (a Bitmap, a URI string or null).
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
