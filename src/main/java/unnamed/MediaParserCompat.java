/*
 * Static helpers that forward to android.media.MediaParser, which exists only from API 30. They
 * advance the parser, read an input's length, seek back to the start and set named parser
 * parameters, mostly to Boolean.TRUE.
 */
package unnamed;

import android.media.MediaParser;

import java.io.IOException;

public abstract class MediaParserCompat {

  public static void advance(MediaParser mediaParser, MediaParser.SeekableInputReader inputReader)
      throws IOException {
    // Any IOException thrown while the parser reads from the input propagates to the caller.
    mediaParser.advance(inputReader);
  }

  public static long getInputLength(MediaParser.InputReader input) {
    // Returns whatever length the reader reports, which MediaParser gives as -1 when the length is
    // unknown.
    return input.getLength();
  }

  public static void seekToStart(MediaParser mediaParser) {
    // SeekPoint.START restarts parsing from the beginning of the stream.
    mediaParser.seek(MediaParser.SeekPoint.START);
  }

  public static void setEagerlyExposeTrackType(MediaParser mediaParser) {
    mediaParser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", Boolean.TRUE);
  }

  public static void setExposeCaptionFormats(MediaParser mediaParser, com.google.common.collect.ImmutableList<?> f) {
    mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", f);
  }

  public static void setIgnoreAacStream(MediaParser mediaParser) {
    mediaParser.setParameter("android.media.mediaparser.ts.ignoreAacStream", Boolean.TRUE);
  }

  public static void setIgnoreAvcStream(MediaParser mediaParser) {
    mediaParser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", Boolean.TRUE);
  }

  public static void setIgnoreSpliceInfoStream(MediaParser mediaParser) {
    mediaParser.setParameter("android.media.mediaparser.ts.ignoreSpliceInfoStream", Boolean.TRUE);
  }

  public static void setIgnoreTimestampOffset(MediaParser mediaParser) {
    mediaParser.setParameter("android.media.mediaparser.ignoreTimestampOffset", Boolean.TRUE);
  }

  public static void setInBandCryptoInfo(MediaParser mediaParser) {
    mediaParser.setParameter("android.media.mediaparser.inBandCryptoInfo", Boolean.TRUE);
  }

  public static void setOverrideInBandCaptionDeclarations(
      MediaParser mediaParser, Boolean override) {
    // Unlike the fixed boolean setters, this one takes the caller's Boolean, so the override can
    // be switched on or off.
    mediaParser.setParameter(
        "android.media.mediaParser.overrideInBandCaptionDeclarations", override);
  }

  public static void setParameter(MediaParser mediaParser, String parameterName, Object value) {
    // General form for any parameter the fixed setters don't cover; the name and value reach the
    // parser unchanged.
    mediaParser.setParameter(parameterName, value);
  }

  public static void setTsMode(MediaParser mediaParser) {
    String tsModeParameter = "android.media.mediaparser.ts.mode";
    mediaParser.setParameter(tsModeParameter, "");
  }

  public static MediaParser.InputReader asInputReader(Object obj) {
    // An unchecked cast, so an object that isn't an InputReader throws ClassCastException here.
    return (MediaParser.InputReader) obj;
  }
}
