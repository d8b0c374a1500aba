/*
 * Forwards emoji settings for one TextView to its EmojiTextDelegate, but only once
 * EmojiConfig.instance exists; before that, enabling is ignored and filters pass through
 * unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

public final class TextViewEmojiHelper extends HexUtils {
    public final EmojiTextDelegate delegate;

    public TextViewEmojiHelper(final TextView textView) {
        this.delegate = new EmojiTextDelegate(textView);
    }

    @Override
    public final void setEnabledState(boolean enabled) {
        if (!(EmojiConfig.instance != null)) return;
        this.delegate.setEnabledState(enabled);
    }

    @Override
    public final void setTransformEnabled(boolean enabled) {
        if (!(EmojiConfig.instance != null)) {
            // Without a config the flag is still recorded in the delegate's enabled field rather
            // than dropped.
            this.delegate.enabled = enabled;
        } else {
            this.delegate.setTransformEnabled(enabled);
        }
    }

    @Override
    public final InputFilter[] applyFilters(InputFilter[] filters) {
        if (!(EmojiConfig.instance != null)) return filters;
        return this.delegate.applyFilters(filters);
    }
}
