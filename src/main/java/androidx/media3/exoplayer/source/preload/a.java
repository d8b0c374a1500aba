/*
 * Builds a Predicate2 over DefaultPreloadManager.Status values that dispatches on a byte tag: tag
 * 0 delegates to SourcePreloadControl.b, and any other tag delegates to SourcePreloadControl.c. An
 * argument that is not a Status fails the cast.
 */
package androidx.media3.exoplayer.source.preload;

import unnamed.Predicate2;

public final class a implements Predicate2 {
    public final byte f;

    public a(byte b) {
        this.f = b;
    }

    @Override // unnamed.Predicate2
    public final boolean apply(Object obj) {
        byte b = this.f;
        DefaultPreloadManager.Status status = (DefaultPreloadManager.Status) obj;
        switch (b) {
            case 0:
                return DefaultPreloadManager.SourcePreloadControl.b(status);
            default:
                return DefaultPreloadManager.SourcePreloadControl.c(status);
        }
    }
}
