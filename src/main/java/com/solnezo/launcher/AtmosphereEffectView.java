/*
 * A View whose drawing adds nothing to the base View drawing.
 */
package com.solnezo.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public final class AtmosphereEffectView extends View {
    public AtmosphereEffectView(Context context) {
        this(context, null, 6);
    }

    public AtmosphereEffectView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public final void onDraw(Canvas canvas) {
        // The call throws NullPointerException if canvas is null, before any drawing is done.
        canvas.getClass();
        super.onDraw(canvas);
    }

    /**
     * The 2 bit of i drops attributeSet. The one-argument constructor passes 6, which sets the
     * bit, though its attributes are null anyway. The two-argument one passes 4, which leaves the
     * bit clear, so its attributes are kept. The default style is always 0.
     */
    public AtmosphereEffectView(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
    }
}
