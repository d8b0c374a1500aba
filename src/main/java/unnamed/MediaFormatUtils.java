/*
 * Reads MediaFormat keys with fixed fallbacks and starts a RemoteServerService in the foreground.
 * A missing width, height, frame rate, sample rate, channel count, bitrate, max input size, PCM
 * encoding or caption service number reads as -1; rotation, encoder delay and padding as 0; pixel
 * aspect ratio as 1.0; subsample offset as Long.MAX_VALUE. Callers can compare against these
 * values instead of checking containsKey first.
 */
package unnamed;

import android.app.Notification;
import android.media.MediaFormat;

import com.solnezo.launcher.RemoteServerService;

public abstract class MediaFormatUtils {
    public static void reset() {
    }

    public static void startForegroundNotification(RemoteServerService service, Notification notification) {
        // Notification id 1 is nonzero, as startForeground requires; the third argument is the
        // foreground-service type mask as a raw int.
        service.startForeground(1, notification, 16);
    }

    public static int getInt(MediaFormat format, String str) {
        // The overload with a default returns 0 for a missing key, where one-argument getInteger
        // would throw.
        return format.getInteger(str, 0);
    }

    public static float getPixelAspectRatio(MediaFormat format) {
        return format.getFloat("pixel-width-height-ratio-float", 1.0F);
    }

    public static int getRotationDegrees(MediaFormat format) {
        return format.getInteger("rotation-degrees", 0);
    }

    public static int getCaptionServiceNumber(MediaFormat format) {
        return format.getInteger("caption-service-number", -1);
    }

    public static long getSubsampleOffsetUs(MediaFormat format) {
        return format.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static void removeCodecsString(MediaFormat format) {
        format.removeKey("codecs-string");
    }

    public static int getWidth(MediaFormat format) {
        return format.getInteger("width", -1);
    }

    public static int getHeight(MediaFormat format) {
        return format.getInteger("height", -1);
    }

    public static float getFrameRate(MediaFormat format) {
        return format.getFloat("frame-rate", -1.0F);
    }

    public static int getSampleRate(MediaFormat format) {
        return format.getInteger("sample-rate", -1);
    }

    public static int getChannelCount(MediaFormat format) {
        return format.getInteger("channel-count", -1);
    }

    public static int getEncoderDelay(MediaFormat format) {
        return format.getInteger("encoder-delay", 0);
    }

    public static int getEncoderPadding(MediaFormat format) {
        return format.getInteger("encoder-padding", 0);
    }

    public static int getBitrate(MediaFormat format) {
        return format.getInteger("bitrate", -1);
    }

    public static int getMaxInputSize(MediaFormat format) {
        return format.getInteger("max-input-size", -1);
    }

    public static int getPcmEncoding(MediaFormat format) {
        return format.getInteger("exo-pcm-encoding", -1);
    }
}
