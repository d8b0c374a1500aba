/*
 * Puts several library callback implementations in one class, with a kind byte that picks the
 * behaviour, alongside static helpers that build a message and throw. apply and evaluate switch on
 * kind to delegate to media3 functions. accept, createProgressiveMediaExtractor and
 * onLoudnessParameterUpdate act the same for every kind. Each static helper throws on every call,
 * so calling one ends the caller's path, and the message helpers append their values after the
 * message text in argument order.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.MediaExtractorCompat;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public final class ThrowingCallbackAdapter implements Id3Decoder.FramePredicate, Consumer,
        LoudnessCodecController.LoudnessParameterUpdateListener, Transformer, ProgressiveMediaExtractor.Factory {
    /**
     * Chooses the delegate in apply and evaluate. It must match the use the instance is put to,
     * because the casts in apply fail on an argument of the wrong type.
     */
    public final byte kind;

    public ThrowingCallbackAdapter(byte b) {
        this.kind = b;
    }

    public static void throwBaseException() {
        throw new BaseException(0);
    }

    /**
     * The value comes first among the parameters but is appended after message: value 7 with "bad
     * size " gives "bad size 7". The IOException is caught and rethrown through sneakyThrow, so it
     * leaves unchecked and needs no throws clause.
     */
    public static void throwIoError(int value, String message) {
        try {
            String text = new StringBuilder(message).append(value).toString();
            throw new IOException(text);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgument(Object value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwUnsupported(String message, Object first, Object second) {
        String text = new StringBuilder(message).append(first).append(second).toString();
        throw new UnsupportedOperationException(text);
    }

    public static void throwIllegalArgumentParts(String message, Object first, Object second, Object third, Object fourth) {
        String text = new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwIllegalStateWithCause(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    /**
     * If format doesn't match args, String.format throws its own IllegalFormatException before the
     * IllegalArgumentException is built.
     */
    public static void throwIllegalArgumentFormatted(String format, Object[] args) {
        String text = String.format(format, args);
        throw new IllegalArgumentException(text);
    }

    /**
     * Appends to the caller's builder, so that builder keeps the added text after the throw.
     */
    public static void throwIllegalArgumentBuilt(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String text = builder.toString();
        throw new IllegalArgumentException(text.toString());
    }

    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwIllegalState(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }

    public static void throwMessageException(Object value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new MessageException(text);
    }

    public static void throwAssertion(String message, Object first, Object second) {
        String text = new StringBuilder(message).append(first).append(second).toString();
        throw new AssertionError(text);
    }

    public static void throwIllegalStateOf(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    public static void throwMessageExceptionFor(Object value, String message) {
        throw new MessageException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentPair(String message, Object first, Object second) {
        String text = new StringBuilder(message).append(first).append(second).toString();
        throw new IllegalArgumentException(text);
    }

    /**
     * Uses the same unchecked IOException route as throwIoError, but takes any value instead of an
     * int.
     */
    public static void throwIoErrorFor(Object value, String message) {
        try {
            String text = new StringBuilder(message).append(value).toString();
            throw new IOException(text);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwRuntimeMessage(Object value, String message) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentValue(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    /**
     * Shuts down the ExecutorService it is given, whatever kind is. Tasks already submitted still
     * run.
     */
    @Override
    public void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 19 to 23 each cast obj to their own type. Every other kind falls through to the
        // Track case, so obj must be a Track there.
        switch (this.kind) {
            case 19:
                return MediaExtractorCompat.a((Extractor) obj);
            case 20:
                return ((StreamKey) obj).toBundle();
            case 21:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 22:
                return StreamKey.fromBundle((Bundle) obj);
            case 23:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            default:
                return Mp4Extractor.a((Track) obj);
        }
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return MediaParserExtractorAdapter.a(playerId);
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Only kind 5 uses the Id3Decoder predicate. Every other kind, including the ones apply
        // uses, goes to the Mp3Extractor predicate.
        switch (this.kind) {
            case 5:
                return Id3Decoder.a(i, i2, i3, i4, i5);
            default:
                return Mp3Extractor.b(i, i2, i3, i4, i5);
        }
    }

    @Override
    public Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return LoudnessCodecController.LoudnessParameterUpdateListener.a(bundle);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
