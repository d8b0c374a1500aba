/*
 * Holds the text paint, direction heuristic, break strategy and hyphenation frequency that shape a
 * text layout. An instance is built either from a PrecomputedText.Params or from the four values
 * directly. Two instances are equal when the two int settings match and the paint's size, scale,
 * skew, letter spacing, font features, flags, locales and typeface match. The direction heuristic
 * must also be the same object.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint mPaint;
    public final TextDirectionHeuristic mTextDir;

    /**
     * Copies the four settings straight from an existing PrecomputedText.Params. That class exists
     * only from API 28, so this constructor needs API 28 or later.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.mPaint = params.getTextPaint();
        this.mTextDir = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDir, int breakStrategy, int hyphenationFrequency) {
        if ((Build.VERSION.SDK_INT >= 29)) {
            new PrecomputedText.Params.Builder(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDir).build();
        }
        this.mPaint = paint;
        this.mTextDir = textDir;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object other) {
        if ((other == this)) {
            return true;
        } else if (!(other instanceof TextLayoutParams)) {
            return false;
        } else {
            TextLayoutParams that = (TextLayoutParams) other;
            int otherBreakStrategy = that.breakStrategy;
            Paint otherPaint = that.mPaint;
            // The two int fields are compared first, and the paint properties are read only when
            // both match.
            if (this.breakStrategy == otherBreakStrategy && hyphenationFrequency == that.hyphenationFrequency) {
                Paint paint = this.mPaint;
                // TextUtils.equals compares font feature settings so that two nulls count as
                // equal. getTextLocales needs API 24.
                if (paint.getTextSize() == otherPaint.getTextSize() && paint.getTextScaleX() == otherPaint.getTextScaleX() && paint.getTextSkewX() == otherPaint.getTextSkewX() && paint.getLetterSpacing() == otherPaint.getLetterSpacing() && TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings()) && paint.getFlags() == otherPaint.getFlags() && paint.getTextLocales().equals(otherPaint.getTextLocales())) {
                    Typeface typeface = paint.getTypeface();
                    // A null typeface equals only another null typeface.
                    if ((typeface == null ? otherPaint.getTypeface() == null : typeface.equals(otherPaint.getTypeface()))) {
                        // Direction heuristics are compared by identity, so two distinct heuristic
                        // objects are unequal even if they behave alike.
                        if (mTextDir == that.mTextDir) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashes eleven values through Objects.hash: eight paint properties, then direction, break
        // strategy and hyphenation frequency. Primitives are boxed, and a null typeface or
        // direction hashes as 0.
        Object[] values = new Object[11];
        Paint paint = this.mPaint;
        values[0] = paint.getTextSize();
        values[1] = paint.getTextScaleX();
        values[2] = paint.getTextSkewX();
        values[3] = paint.getLetterSpacing();
        values[4] = paint.getFlags();
        values[5] = paint.getTextLocales();
        values[6] = paint.getTypeface();
        values[7] = paint.isElegantTextHeight();
        Integer breakStrategyValue = breakStrategy;
        Integer hyphenationValue = hyphenationFrequency;
        values[8] = mTextDir;
        values[9] = breakStrategyValue;
        values[10] = hyphenationValue;
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        String open = "{";
        Paint paint = this.mPaint;
        // Renders the paint properties and the three layout settings as a brace-enclosed key=value
        // list. getFontVariationSettings needs API 26.
        return open + "textSize=" + paint.getTextSize() + ", textScaleX=" + paint.getTextScaleX() + ", textSkewX=" + paint.getTextSkewX() + ", letterSpacing=" + paint.getLetterSpacing() + ", elegantTextHeight=" + paint.isElegantTextHeight() + ", textLocale=" + paint.getTextLocales() + ", typeface=" + paint.getTypeface() + ", variationSettings=" + paint.getFontVariationSettings() + ", textDir=" + this.mTextDir + ", breakStrategy=" + breakStrategy + ", hyphenationFrequency=" + hyphenationFrequency + "}";
    }
}
