/*
 * Draws a faint white elliptical arc and maps a progress value onto a point on that same ellipse,
 * so callers can place something along the arc. setCelestialProgress clamps the value to [0, 1]
 * and requests a redraw. getCelestialCoordinates turns it into view pixels using the width, height
 * and a 12 dp side margin. onDraw strokes the arc over the same 190 to 350 degree span, so the
 * point always lies on the drawn line.
 */
package com.solnezo.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AliasEntry;
import unnamed.Closeables;

public final class CelestialArcView extends View {
    public final Paint arcPaint;
    public final RectF arcBounds;
    public float celestialProgress;

    public CelestialArcView(Context context) {
        this(context, null, 6);
    }

    public CelestialArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public CelestialArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);

        // arcPaint is a 3 px white stroke at alpha 25 of 255, which keeps the arc faint.
        Paint arcShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcShadowPaint.setColor(Color.WHITE);
        arcShadowPaint.setStyle(Paint.Style.STROKE);
        arcShadowPaint.setStrokeWidth(3.0f);
        arcShadowPaint.setAlpha(25);
        this.arcPaint = arcShadowPaint;

        Paint arcFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcFillPaint.setColor(Color.WHITE);
        arcFillPaint.setStyle(Paint.Style.FILL);
        arcFillPaint.setAlpha(150);

        this.arcBounds = new RectF();
        this.celestialProgress = 0.5f;
    }

    /**
     * Converts 12 dp to pixels, for example 36 px at density 3.0.
     */
    private final float getSideMargin() {
        float density = getContext().getResources().getDisplayMetrics().density;
        return 12.0f * density;
    }

    public final void setCelestialProgress(float progress) {
        // Clamps the value: -0.2 becomes 0 and 1.5 becomes 1. invalidate then schedules onDraw.
        this.celestialProgress = Math.max(0.0f, Closeables.coerceAtMost(progress, 1.0f));
        invalidate();
    }

    public final AliasEntry getCelestialCoordinates() {
        float width = getWidth();
        float height = getHeight();
        float sideMargin = getSideMargin();

        // Position along the arc, from 190 to 350 degrees
        double angle = Math.toRadians((double) ((190.0f + (this.celestialProgress * 160.0f))));

        float cx = width / 2.0f;
        // The ellipse centre sits on the bottom edge of the view, so only its upper half can
        // appear.
        float cy = 1.0f * height;

        // Horizontal and vertical radii of the ellipse
        float a = (width - (sideMargin * 2.0f)) / 2.0f;
        // Radius b is 0.7 times the height. With a height of 200, progress 0.5 gives y = 200 - 140
        // = 60, which is the top of arcBounds at 0.3 times the height.
        float b = 1.4f * height / 2.0f;

        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);

        return new AliasEntry(cx + (a * cos), cy + (b * sin));
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();
        float sideMargin = getSideMargin();

        // The oval spans sideMargin to width - sideMargin across and 0.3h to 1.7h down. Its centre
        // (w/2, h) and radii match getCelestialCoordinates.
        this.arcBounds.set(sideMargin, height * 0.3f, width - sideMargin, height * 1.7f);

        // drawArc measures clockwise from 3 o'clock. A 160 degree sweep from 190 ends at 350, the
        // same range that progress maps onto.
        canvas.drawArc(this.arcBounds, 190.0f, 160.0f, false, this.arcPaint);
    }
}
