package unnamed;

/** One Reddit media item: its id, size, link and whether it is a "video" or an "image". */
public final class MediaEntry {
    public final String id;
    public final int width;
    public final String url;
    public final String mediaType;
    public final int height;

    public MediaEntry(String id, int width, String url, String mediaType, int height) {
        this.id = id;
        this.width = width;
        this.url = url;
        this.mediaType = mediaType;
        this.height = height;
    }
}
