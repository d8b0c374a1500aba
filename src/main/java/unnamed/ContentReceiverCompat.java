/*
 * Static helpers that forward to a View's content-receiving API. performReceiveContent unwraps the
 * payload's ContentInfo and passes it to the view. If the view hands back the same instance, the
 * original payload is returned. Other leftover content is wrapped in LocaleInfo, and null means
 * the view used everything.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ContentReceiverCompat {
    public static String[] getReceiveContentMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentInfoSource performReceiveContent(View view, ContentInfoSource payload) {
        ContentInfo info = payload.getContentInfo();
        Objects.requireNonNull(info);
        ContentInfo result = view.performReceiveContent(info);
        if (result == null) {
            return null;
        }
        if (result == info) {
            return payload;
        }
        return new LocaleInfo(result);
    }
}
