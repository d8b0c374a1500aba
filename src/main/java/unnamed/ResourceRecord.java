/*
 * Immutable record of a resource URL with an int version code and a last-modified value stored as
 * a long.
 */
package unnamed;

import java.net.URL;

public final class ResourceRecord {
    public final int versionCode;
    public final URL url;
    public final long lastModified;

    public ResourceRecord(int versionCode, URL url, long lastModified) {
        this.versionCode = versionCode;
        this.url = url;
        this.lastModified = lastModified;
    }
}
