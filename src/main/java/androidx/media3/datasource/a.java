/*
 * Builds a Predicate2 that dispatches on a byte tag: tag 0 tests a Map.Entry with
 * NullFilteringHeadersMap.c, and any other tag tests a String with NullFilteringHeadersMap.d.
 */
package androidx.media3.datasource;

import java.util.Map;

import unnamed.Predicate2;

public final class a implements Predicate2 {
    public final byte f;

    public a(byte b) {
        this.f = b;
    }

    @Override // unnamed.Predicate2
    public final boolean apply(Object obj) {
        switch (this.f) {
            case 0:
                return DefaultHttpDataSource.NullFilteringHeadersMap.c((Map.Entry) obj);
            default:
                return DefaultHttpDataSource.NullFilteringHeadersMap.d((String) obj);
        }
    }
}
