/*
 * Draws a bar for each match minute's momentum around a horizontal zero line. Positive values rise
 * from the vertical center, negative ones hang below it, and zero draws no bar. Faint grid lines
 * at one quarter and three quarters of the height, a dashed half-time marker labelled "H T", and
 * an x-axis scaled to the latest minute complete the chart. setData sorts the incoming list with
 * PointOrdering, stores the result and calls invalidate so that onDraw repaints from it.
 */
package com.solnezo.launcher.football;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import unnamed.ChartDefaults;
import unnamed.MomentumPoint;
import unnamed.CollectionUtils;
import unnamed.PointOrdering;

/** Draws the Football match-momentum strip. */
public final class MomentumChartView extends View {
    public List points;
    public final Paint positivePaint;
    public final Paint negativePaint;
    public final Paint zeroLinePaint;
    public final Paint gridPaint;
    public final Paint dashedLinePaint;
    public final Paint labelPaint;

    public MomentumChartView(Context context) {
        this(context, null, 6);
    }

    public MomentumChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public MomentumChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, (defStyleAttr & 4) != 0 ? 0 : 0);
        // Starts empty, so until setData is called only the three horizontal lines are drawn.
        this.points = ChartDefaults.EMPTY;
        Paint paintObject = new Paint(1);
        paintObject.setColor(Color.parseColor("#FF5252"));
        paintObject.setStyle(Paint.Style.FILL);
        this.positivePaint = paintObject;
        Paint paint2 = new Paint(1);
        paint2.setColor(Color.parseColor("#448AFF"));
        paint2.setStyle(Paint.Style.FILL);
        this.negativePaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setColor(Color.parseColor("#44FFFFFF"));
        paint3.setStrokeWidth(2.0f);
        this.zeroLinePaint = paint3;
        Paint paint4 = new Paint(1);
        paint4.setColor(Color.parseColor("#11FFFFFF"));
        paint4.setStrokeWidth(1.0f);
        this.gridPaint = paint4;
        Paint paint5 = new Paint(1);
        paint5.setColor(Color.parseColor("#BFC3CF"));
        paint5.setAlpha(125);
        // Display density converts these to a 1dp stroke with 4dp dashes and gaps; the label text
        // below is 8sp.
        paint5.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        paint5.setStyle(Paint.Style.STROKE);
        paint5.setPathEffect(new DashPathEffect(new float[]{4.0f * context.getResources().getDisplayMetrics().density, 4.0f * context.getResources().getDisplayMetrics().density}, 0.0f));
        this.dashedLinePaint = paint5;
        Paint paint6 = new Paint(1);
        paint6.setColor(Color.parseColor("#D6D9E0"));
        paint6.setAlpha(190);
        paint6.setTextSize(8.0f * context.getResources().getDisplayMetrics().scaledDensity);
        paint6.setTextAlign(Paint.Align.LEFT);
        paint6.setTypeface(Typeface.create("sans-serif-medium", 0));
        this.labelPaint = paint6;
    }

    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        float viewWidth = (float) getWidth();
        float viewHeight = (float) getHeight();
        float centerY = viewHeight / 2.0f;
        // centerY is half the height, so these grid lines sit at one quarter and three quarters of
        // the height.
        canvas.drawLine(0.0f, 0.5f * centerY, viewWidth, 0.5f * centerY, gridPaint);
        canvas.drawLine(0.0f, 1.5f * centerY, viewWidth, 1.5f * centerY, gridPaint);
        canvas.drawLine(0.0f, centerY, viewWidth, centerY, zeroLinePaint);
        if (points.isEmpty()) return;
        Iterator iterator = points.iterator();
        // A linear scan finds the largest minute, so the axis length does not depend on the sort
        // order.
        Integer latestMinute = null;
        if (!iterator.hasNext()) {
            latestMinute = null;
        } else {
            Integer previous = ((MomentumPoint) iterator.next()).minute;
            while (iterator.hasNext()) {
                Integer candidate = ((MomentumPoint) iterator.next()).minute;
                if (previous.compareTo(candidate) < 0) {
                    previous = candidate;
                }
            }
            latestMinute = previous;
        }
        Integer maxMinute = latestMinute;
        // The axis spans at least a full 90-minute match.
        int displayedMaxMinute = 90;
        // For example, a latest minute of 94 stretches the axis to 94 minutes, while 70 keeps it
        // at 90.
        if (maxMinute != null) {
            int maxMinuteValue = maxMinute.intValue();
            if (maxMinuteValue >= 90) {
                displayedMaxMinute = maxMinuteValue;
            }
        }
        // With a 900 px wide view and a 90-minute axis, each minute gets 10 px and each bar 8 px.
        // Minute m's bar then spans (m - 1) * 10 to (m - 1) * 10 + 8, leaving a 2 px gap.
        float pixelsPerMinute = viewWidth / (float) displayedMaxMinute;
        float barWidth = 0.8f * pixelsPerMinute;
        for (MomentumPoint point : (Iterable<? extends MomentumPoint>) points) {
            float minute = point.minute;
            float momentum = point.momentum;
            float barCenterX = (minute - 1.0f) * pixelsPerMinute + (barWidth / 2.0f);
            // Momentum is scaled as a percentage of half the height and capped 4 px short of the
            // edge. With centerY at 100, momentum -50 gives a 50 px bar and momentum 100 gives 96
            // px.
            float clampedMomentum = Math.min(Math.abs(momentum) / 100.0f * centerY, centerY - 4.0f);
            float leftBound = barCenterX - (barWidth / 2.0f);
            float rightBound = barCenterX + (barWidth / 2.0f);
            if (momentum > 0.0f) {
                canvas.drawRect(leftBound, centerY - clampedMomentum, rightBound, centerY, positivePaint);
            } else if (momentum < 0.0f) {
                canvas.drawRect(leftBound, centerY, rightBound, centerY + clampedMomentum, negativePaint);
            }
        }
        // The marker sits halfway between the bar centers of minutes 45 and 46, which is 449 px at
        // 10 px per minute with 8 px bars.
        float halfTimeX = (barWidth / 2.0f) + (44.5f * pixelsPerMinute);
        float inset = 5.0f * getResources().getDisplayMetrics().density;
        canvas.drawLine(halfTimeX, inset, halfTimeX, viewHeight - inset, dashedLinePaint);
        // The label starts 3dp right of the marker, with its baseline 10dp below the top.
        canvas.drawText("H T", halfTimeX + 3.0f * getResources().getDisplayMetrics().density, 10.0f * getResources().getDisplayMetrics().density, labelPaint);
    }

    public final void setData(List<MomentumPoint> list) {
        list.getClass();
        points = CollectionUtils.sortedWith(list, new PointOrdering((byte) 2));
        invalidate();
    }
}
