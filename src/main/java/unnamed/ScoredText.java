package unnamed;

/** One speech recognition result: the recognized text and its confidence (0.0 when the recognizer gave none). */
public final class ScoredText {
    public final String text;
    public final float confidence;

    public ScoredText(String text, float confidence) {
        this.text = text;
        this.confidence = confidence;
    }
}
