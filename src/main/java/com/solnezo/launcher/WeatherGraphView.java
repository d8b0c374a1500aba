/*
 * Plots a list of integers as a smoothed line chart with a fading fill under it and each value
 * written above its point. setData replaces the list and requests a redraw. In onDraw the smallest
 * value sits on the bottom padding line and the largest on the top padding line. Points sit at the
 * centres of equal-width columns and are joined by cubic curves, then the gradient fill and labels
 * are painted. An empty list draws nothing.
 */
package com.solnezo.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.CollectionUtils2;
import unnamed.CollectionUtilsKt;
import unnamed.EmptyLists;
import unnamed.Errors2;

public final class WeatherGraphView extends View {
    public final Paint fillPaint;
    public List data;
    public final Paint labelPaint;
    public final Paint linePaint;

    public WeatherGraphView(Context context) {
        this(context, null, 6);
    }

    public WeatherGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    /**
     * The 2 bit of defStyleAttr drops attrs. The one-argument constructor passes 6 and the
     * two-argument one passes 4, which keeps attrs.
     */
    public WeatherGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
        // Starting from an empty list means onDraw paints nothing until setData supplies values.
        this.data = EmptyLists.EMPTY;

        // -1 is opaque white. Round caps and joins soften the ends and the bends of the 4 px
        // curve.
        Paint linePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint2.setStyle(Paint.Style.STROKE);
        linePaint2.setStrokeWidth(4f);
        linePaint2.setColor(-1);
        linePaint2.setStrokeCap(Paint.Cap.ROUND);
        linePaint2.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint = linePaint2;

        // fillPaint has no colour of its own, because onDraw gives it a fresh gradient shader on
        // each draw.
        Paint fillPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint2.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint2;

        // Labels are 22 px, white and bold, and centred so each one sits midway over its point's
        // x.
        Paint labelPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint2.setColor(-1);
        labelPaint2.setTextSize(22f);
        labelPaint2.setTextAlign(Paint.Align.CENTER);
        Typeface bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        labelPaint2.setTypeface(bold);
        this.labelPaint = labelPaint2;
    }

    /**
     * The caller's list itself is stored. Later changes to that list appear on the next redraw.
     */
    public final void setData(List<Integer> list) {
        this.data = list;
        invalidate();
    }

    public final void onDraw(Canvas canvas) {
        Path linePath;
        if (!this.data.isEmpty()) {
            float width = (float) getWidth();
            float height = (float) getHeight();
            float topPadding = 50f;
            float bottomPadding = 20f;
            // For a height of 300, graphHeight is 230, and values map between y = 280 and y = 50.
            float graphHeight = (height - bottomPadding) - topPadding;
            Integer min = (Integer) CollectionUtilsKt.minOrNull(this.data);
            int minVal = min != null ? min : 0;
            Iterator maxIterator = this.data.iterator();
            Comparable max;
            if (!maxIterator.hasNext()) {
                max = null;
            } else {
                max = (Comparable) maxIterator.next();
                while (maxIterator.hasNext()) {
                    Comparable next = (Comparable) maxIterator.next();
                    if (max.compareTo(next) < 0) {
                        max = next;
                    }
                }
            }
            int maxVal = max != null ? ((Integer) max).intValue() : 0;
            int range = maxVal - minVal;
            // When every value is equal the range would be 0. A floor of 1 avoids division by zero
            // and puts every point on the bottom line.
            if (range < 1) {
                range = 1;
            }

            float left = width;
            // Each value gets an equal column. With a width of 700 and 7 values, columns are 100
            // px wide and points fall at x = 50, 150 and so on.
            float width2 = left / ((float) this.data.size());

            Iterable<Number> iterable = this.data;
            ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(10, iterable));
            Iterator<Number> index = iterable.iterator();
            int counter = 0;
            while (index.hasNext()) {
                float xPos;
                float yPos;
                int value = index.next().intValue();
                // The counter goes negative only after int overflow.
                if (counter < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                xPos = (((float) counter) + 0.5f) * width2;
                // With min 10, max 20 and a height of 300, a value of 15 maps to 280 - 0.5 * 230 =
                // 165.
                yPos = (height - bottomPadding) - ((((float) (value - minVal)) / ((float) range)) * graphHeight);
                arrayList.add(new PointF(xPos, yPos));
                counter++;
            }
            ArrayList arrayList2 = arrayList;

            Path linePath2 = new Path();

            // The list was checked to be non-empty at the top, so index 0 exists. A single value
            // gives a path with no segments.
            linePath2.moveTo(((PointF) arrayList2.get(0)).x, ((PointF) arrayList2.get(0)).y);
            int size = arrayList2.size() - 1;
            int i = 0;
            while (i < size) {
                PointF prev = (PointF) arrayList2.get(i);
                i++;
                PointF current = (PointF) arrayList2.get(i);
                // Both control points share midX and take the y of their own end point. The curve
                // is therefore flat at each data point and stays between the two y values.
                float midX = (prev.x + current.x) / 2.0f;
                linePath2.cubicTo(midX, prev.y, midX, current.y, current.x, current.y);
            }

            linePath = linePath2;
            canvas.drawPath(linePath, this.linePaint);

            // The line path is copied, then dropped to the view's bottom edge at the last and
            // first x and closed. This gives the area under the curve.
            Path fillPath = new Path(linePath);
            fillPath.lineTo(((PointF) CollectionUtilsKt.last(arrayList2)).x, height);
            fillPath.lineTo(((PointF) CollectionUtilsKt.first(arrayList2)).x, height);

            fillPath.close();
            Iterator index3 = arrayList2.iterator();
            if (!(index3.hasNext())) {
                Errors2.throwEmptyCollection();
                return;
            }
            // The smallest y is the highest point on screen, and the gradient starts there.
            float yMin = ((PointF) index3.next()).y;
            while (index3.hasNext()) {
                yMin = Math.min(yMin, ((PointF) index3.next()).y);
            }
            // The fill runs from white at alpha 0x40, or 64 of 255, down to fully transparent at
            // the bottom edge. CLAMP keeps the end colours outside that span.
            int[] gradientColors = new int[]{Color.parseColor("#40FFFFFF"), 0};
            LinearGradient shader = new LinearGradient(0.0f, yMin, 0.0f, height, gradientColors, null, Shader.TileMode.CLAMP);
            this.fillPaint.setShader(shader);
            canvas.drawPath(fillPath, this.fillPaint);

            Iterator index4 = this.data.iterator();
            int counter2 = 0;
            while (index4.hasNext()) {
                int value2 = ((Number) index4.next()).intValue();
                // The counter is incremented before use, so counter2 - 1 is the current index.
                // Each label is drawn 20 px above its point.
                counter2++;
                if (counter2 < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                } else {
                    canvas.drawText(String.valueOf(value2),
                            ((PointF) arrayList2.get(counter2 - 1)).x,
                            ((PointF) arrayList2.get(counter2 - 1)).y - 20.0f,
                            this.labelPaint);
                }
            }

        }
    }
}
