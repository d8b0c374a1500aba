package unnamed;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the trailer WebView (hands on to android.webkit.WebChromeClient); it lets the
 * embedded YouTube player run its page script with the platform's default chrome behaviour.
 */
public final class VideoChromeClient extends WebChromeClient {
}
