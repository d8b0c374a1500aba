package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Intent factories of MediaAppRegistry's video services (kotlin Function1, as MediaApp takes them).
 * Even kinds are search factories taking the title: 0 Disney+, 2 Prime Video, 4 Tabii, 6 YouTube.
 * Odd kinds are the link factories taking a MediaRequest (1 Disney+, 3 Prime Video, 5 Plex,
 * 7 YouTube); the program holds no link form for these apps, so they give null (no such intent),
 * and MediaLaunchCoroutine goes on to the next launch method.
 */
public final class MediaLogo implements Function1 {
    public final byte kind;

    public MediaLogo(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return MediaAppRegistry.buildSearchIntent("com.disney.disneyplus", (String) p0);
            case 2:
                return MediaAppRegistry.buildSearchIntent("com.amazon.amazonvideo.livingroom", (String) p0);
            case 4:
                return MediaAppRegistry.buildSearchIntent("com.trt.tabii", (String) p0);
            case 6:
                return MediaAppRegistry.buildSearchIntent("com.google.android.youtube.tv", (String) p0);
            default:
                return null;
        }
    }
}
