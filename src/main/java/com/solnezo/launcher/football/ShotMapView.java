/*
 * Draws a football pitch with one marker per shot and keeps one selected shot, which can be
 * changed by D-pad keys, touch or gaining focus. Shot positions are percentages of the pitch (0 to
 * 100 on each axis); toPoint mirrors non-home shots across the width, and onDraw and onTouchEvent
 * scale the same points into the padded pitch rectangle. The filter decides which shots are in
 * visibleShots, and selectedIndex always refers to that list. Each selection change goes through
 * notifySelection, which reports the shot and its player name to the listener, then invalidate,
 * which repaints. Assigning shots directly does not rebuild visibleShots; applyFilter or a changed
 * setFilter does.
 */
package com.solnezo.launcher.football;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ChartDefaults;
import unnamed.ChartPoint;
import unnamed.Indexes;
import unnamed.IntMath;
import unnamed.MapDefaults;
import unnamed.OnShotSelectedListener;
import unnamed.Shot;

public final class ShotMapView extends View {
    public final Paint backgroundPaint;
    public final Paint pitchPaint;
    public final Paint focusPaint;
    public final Paint redPaint;
    public final Paint bluePaint;
    public final Paint goldPaint;
    public final Paint whitePaint;
    public final Paint selectionPaint;
    public final RectF pitchRect;
    /**
     * Full shot list; only read by applyFilter, so visibleShots shows it only after applyFilter
     * runs.
     */
    public List shots;
    /**
     * Either the very same list object as shots (no side filter) or a new filtered list; every
     * index used for selection, drawing and hit testing points into this list.
     */
    public List visibleShots;
    /**
     * Looked up by Shot.playerId in notifySelection; a missing entry is reported as an empty name.
     */
    public Map playerNames;
    /**
     * 1 keeps home shots, 2 keeps the other side's shots, and any other value keeps all of them.
     */
    public int filter;
    /**
     * Index into visibleShots, or -1 for no selection; methods that read it check the range first,
     * since it can be stale.
     */
    public int selectedIndex;
    public OnShotSelectedListener shotSelectedListener;

    public ShotMapView(Context context) {
        // Passing 6 sets bit 2, so the constructor below drops the (already null) attribute set.
        this(context, null, 6);
    }

    public ShotMapView(Context context, AttributeSet attributeSet) {
        // 4 leaves bit 2 clear, so the given attribute set reaches the super constructor.
        this(context, attributeSet, 4);
    }

    public ShotMapView(Context context, AttributeSet attributeSet, int defStyle) {
        // Bit 2 of defStyle marks the attribute set as omitted.
        super(context, (defStyle & 2) != 0 ? null : attributeSet, 0);
        // Both lists start as the same shared empty list, so no drawing or navigation happens
        // until shots are set and filtered.
        this.visibleShots = this.shots = ChartDefaults.EMPTY;
        this.playerNames = MapDefaults.EMPTY;
        this.selectedIndex = -1;
        // Focusable in both key and touch mode so D-pad navigation and onFocusChanged selection
        // work after a tap too.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, used by every paint here so circles and the diamond
        // have smooth edges.
        Paint paint = new Paint(1);
        paint.setColor(Color.parseColor("#142618"));
        paint.setStyle(Paint.Style.FILL);
        this.backgroundPaint = paint;
        paint = new Paint(1);
        paint.setColor(Color.parseColor("#33FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0F);
        this.pitchPaint = paint;
        paint = new Paint(1);
        paint.setColor(Color.parseColor("#00E676"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0F);
        this.focusPaint = paint;
        paint = new Paint(1);
        paint.setColor(Color.parseColor("#FF5252"));
        paint.setStyle(Paint.Style.FILL);
        this.redPaint = paint;
        paint = new Paint(1);
        paint.setColor(Color.parseColor("#448AFF"));
        paint.setStyle(Paint.Style.FILL);
        this.bluePaint = paint;
        paint = new Paint(1);
        paint.setColor(Color.parseColor("#FFD700"));
        paint.setStyle(Paint.Style.FILL);
        this.goldPaint = paint;
        paint = new Paint(1);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0F);
        this.whitePaint = paint;
        paint = new Paint(1);
        paint.setColor(Color.parseColor("#00E676"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0F);
        this.selectionPaint = paint;
        this.pitchRect = new RectF();
    }

    // Shots of the non-home side are mirrored onto the other half of the pitch.
    public static ChartPoint toPoint(Shot shot) {
        // Example: a non-home shot at x = 80 becomes x = 20; y is never changed.
        float x = shot.home ? shot.location.x : 100.0F - shot.location.x;
        return new ChartPoint(x, shot.location.y);
    }

    private final float getDensity() {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * Rebuilds visibleShots from shots and resets the selection to the first visible shot, or -1
     * when nothing is left, then tells the listener and repaints.
     */
    public final void applyFilter() {
        List filtered;
        switch (this.filter) {
            case 1:
                filtered = new ArrayList();
                for (Object item : this.shots) {
                    if (((Shot) item).home) {
                        filtered.add(item);
                    }
                }
                break;
            case 2:
                filtered = new ArrayList();
                for (Object item : this.shots) {
                    if (!((Shot) item).home) {
                        filtered.add(item);
                    }
                }
                break;
            default:
                filtered = this.shots;
        }

        this.visibleShots = filtered;
        this.selectedIndex = !this.visibleShots.isEmpty() ? 0 : -1;
        this.notifySelection();
        this.invalidate();
    }

    /**
     * Reports the current selection; an out-of-range index, including -1, is reported as (null,
     * null) so listeners can clear their detail view.
     */
    public final void notifySelection() {
        int size = this.visibleShots.size();
        if (this.selectedIndex >= 0 && this.selectedIndex < size) {
            Shot shot = (Shot) this.visibleShots.get(this.selectedIndex);
            String player = (String) this.playerNames.get(shot.playerId);
            if (player == null) {
                player = "";
            }

            OnShotSelectedListener listener = this.shotSelectedListener;
            if (listener != null) {
                listener.invoke(shot, player);
            }
        } else {
            OnShotSelectedListener listener = this.shotSelectedListener;
            if (listener != null) {
                listener.invoke(null, null);
            }
        }

    }

    /**
     * Cycles forward with wrap-around: with 3 shots, index 2 goes to 0, and -1 also goes to 0.
     */
    public final void selectNext() {
        if (!this.visibleShots.isEmpty()) {
            this.selectedIndex = (this.selectedIndex + 1) % this.visibleShots.size();
            this.notifySelection();
            this.invalidate();
        }
    }

    /**
     * Moves the selection to the nearest shot on the left (direction below or equal to 0) or right
     * (direction above 0) in pitch coordinates after mirroring.
     */
    public final void moveHorizontal(int direction) {
        if (!this.visibleShots.isEmpty()) {
            int size = this.visibleShots.size();
            if (this.selectedIndex >= 0 && this.selectedIndex < size) {
                ChartPoint currentPoint = toPoint((Shot) this.visibleShots.get(this.selectedIndex));
                float currentX = ((Number) currentPoint.x).floatValue();
                float currentY = ((Number) currentPoint.y).floatValue();
                List candidates = new ArrayList();
                int index = 0;
                if (direction > 0) {
                    for (Object item : this.visibleShots) {
                        int current = index++;
                        if (current < 0) {
                            // Reached only if the int counter wraps negative past
                            // Integer.MAX_VALUE elements.
                            Indexes.throwIndexOverflow();
                        }
                        // Equal x counts as a candidate, so shots in the same column can be
                        // reached with left or right.
                        if (current != this.selectedIndex
                                && ((Number) toPoint((Shot) item).x).floatValue() >= currentX) {
                            candidates.add(item);
                        }
                    }
                } else {
                    for (Object item : this.visibleShots) {
                        int current = index++;
                        if (current < 0) {
                            Indexes.throwIndexOverflow();
                        }
                        if (current != this.selectedIndex
                                && ((Number) toPoint((Shot) item).x).floatValue() <= currentX) {
                            candidates.add(item);
                        }
                    }
                }

                // Nearest candidate, with vertical distance weighted at half.
                Shot nextShot = null;
                float minDistance = 0.0F;
                for (Object item : candidates) {
                    ChartPoint point = toPoint((Shot) item);
                    float dx = ((Number) point.x).floatValue() - currentX;
                    float dy = (((Number) point.y).floatValue() - currentY) * 0.5F;
                    // Example: from (50, 50), a shot at (60, 80) scores hypot(10, 15) ≈ 18.0 and
                    // beats one at (70, 50) scoring 20, so steps stay along the row when rows are
                    // far apart.
                    float distance = (float) Math.hypot(dx, dy);
                    // Strict comparison keeps the earliest candidate in list order on a tie.
                    if (nextShot == null || Float.compare(minDistance, distance) > 0) {
                        nextShot = (Shot) item;
                        minDistance = distance;
                    }
                }

                if (nextShot != null) {
                    // indexOf returns the first element equal to nextShot, which is the chosen one
                    // unless an earlier shot compares equal.
                    this.selectedIndex = this.visibleShots.indexOf(nextShot);
                    this.notifySelection();
                    this.invalidate();
                } else if (direction > 0) {
                    this.selectNext();
                } else if (!this.visibleShots.isEmpty()) {
                    // Wraps backwards: from index 0 (or less) it goes to size - 1.
                    this.selectedIndex = (this.selectedIndex <= 0 ? this.visibleShots.size() : this.selectedIndex) - 1;
                    this.notifySelection();
                    this.invalidate();
                }
            } else {
                // A stale or -1 selection is reset to the first shot instead of moving.
                this.selectedIndex = 0;
                this.notifySelection();
                this.invalidate();
            }
        }
    }

    /**
     * Like moveHorizontal but along y, which grows downward on screen since onDraw maps y = 0 to
     * the pitch top; returns false when no shot lies in that direction so the caller can let the
     * key go elsewhere.
     */
    public final boolean moveVertical(int direction) {
        if (!this.visibleShots.isEmpty()) {
            int size = this.visibleShots.size();
            if (this.selectedIndex >= 0 && this.selectedIndex < size) {
                ChartPoint currentPoint = toPoint((Shot) this.visibleShots.get(this.selectedIndex));
                float currentX = ((Number) currentPoint.x).floatValue();
                float currentY = ((Number) currentPoint.y).floatValue();
                List candidates = new ArrayList();
                int index = 0;
                if (direction > 0) {
                    for (Object item : this.visibleShots) {
                        int current = index++;
                        if (current < 0) {
                            Indexes.throwIndexOverflow();
                        }
                        if (current != this.selectedIndex
                                && ((Number) toPoint((Shot) item).y).floatValue() > currentY + 1.0F) {
                            candidates.add(item);
                        }
                    }
                } else {
                    for (Object item : this.visibleShots) {
                        int current = index++;
                        if (current < 0) {
                            Indexes.throwIndexOverflow();
                        }
                        if (current != this.selectedIndex
                                && ((Number) toPoint((Shot) item).y).floatValue() < currentY - 1.0F) {
                            candidates.add(item);
                        }
                    }
                }

                // Nearest candidate, with horizontal distance weighted at half.
                Shot nextShot = null;
                float minDistance = 0.0F;
                for (Object item : candidates) {
                    ChartPoint point = toPoint((Shot) item);
                    float dx = (((Number) point.x).floatValue() - currentX) * 0.5F;
                    float dy = ((Number) point.y).floatValue() - currentY;
                    float distance = (float) Math.hypot(dx, dy);
                    if (nextShot == null || Float.compare(minDistance, distance) > 0) {
                        nextShot = (Shot) item;
                        minDistance = distance;
                    }
                }

                if (nextShot == null) {
                    // No wrap-around vertically, unlike moveHorizontal.
                    return false;
                }

                this.selectedIndex = this.visibleShots.indexOf(nextShot);
                this.notifySelection();
                this.invalidate();
            } else {
                // An invalid selection is reset to the first shot and still counts as handled.
                this.selectedIndex = 0;
                this.notifySelection();
                this.invalidate();
            }

            return true;
        } else {
            return false;
        }
    }

    public final OnShotSelectedListener getOnShotSelectedListener() {
        return this.shotSelectedListener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float) this.getWidth();
        float height = (float) this.getHeight();
        // 12 dp margin between the view edge and the pitch lines; onTouchEvent uses the same value
        // and must stay in step with it.
        float padding = this.getDensity() * 12.0F;
        canvas.drawRoundRect(0.0F, 0.0F, width, height, this.getDensity() * 8.0F, this.getDensity() * 8.0F, this.backgroundPaint);
        if (this.isFocused()) {
            // Focus ring inset by 1 dp so its 3 px stroke is not clipped at the view edges.
            canvas.drawRoundRect(this.getDensity() * 1.0F, this.getDensity() * 1.0F, width - this.getDensity() * 1.0F, height - this.getDensity() * 1.0F, this.getDensity() * 8.0F, this.getDensity() * 8.0F, this.focusPaint);
        }

        float pitchLeft = padding;
        float pitchTop = padding;
        float pitchRight = width - padding;
        float pitchBottom = height - padding;
        this.pitchRect.set(pitchLeft, pitchTop, pitchRight, pitchBottom);
        canvas.drawRect(this.pitchRect, this.pitchPaint);
        // Because the padding is equal on both sides, width / 2 is also the middle of pitchRect.
        float midX = width / 2.0F;
        canvas.drawLine(midX, pitchTop, midX, pitchBottom, this.pitchPaint);
        // Centre circle radius is 20% of the pitch height, not the width, so it stays round and
        // inside the lines.
        float circleRadius = (height - padding * 2.0F) * 0.2F;
        float midY = height / 2.0F;
        canvas.drawCircle(midX, midY, circleRadius, this.pitchPaint);
        // Each penalty box is 16% of the pitch width deep and half its height tall, centred
        // vertically on both goal lines.
        float boxWidth = (width - padding * 2.0F) * 0.16F;
        float boxHeight = (height - padding * 2.0F) * 0.5F;
        float boxTop = (height - boxHeight) / 2.0F;
        float boxBottom = boxTop + boxHeight;
        canvas.drawRect(pitchLeft, boxTop, pitchLeft + boxWidth, boxBottom, this.pitchPaint);
        canvas.drawRect(pitchRight - boxWidth, boxTop, pitchRight, boxBottom, this.pitchPaint);
        if (!this.visibleShots.isEmpty()) {
            float minRadius = this.getDensity() * 5.0F;
            float maxRadius = this.getDensity() * 14.0F;
            int index = 0;
            Iterator iterator = this.visibleShots.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                int current = index++;
                if (current < 0) {
                    Indexes.throwIndexOverflow();
                }

                Shot shot = (Shot) item;
                ChartPoint point = toPoint(shot);
                // Maps a percentage to pixels inside pitchRect: x = 25 on a 400 px wide pitch
                // starting at 24 px gives 24 + 100 = 124.
                float px = pitchLeft + ((Number) point.x).floatValue() / 100.0F * (pitchRight - pitchLeft);
                float py = pitchTop + ((Number) point.y).floatValue() / 100.0F * (pitchBottom - pitchTop);
                String outcome = shot.outcome;
                // Marker size grows with xg, capped at 1. With density 2: xg 0.5 gives 10 + 0.5 ×
                // 18 = 19 px.
                float radius = minRadius + IntMath.coerceAtMost(shot.xg, 1.0F) * (maxRadius - minRadius);
                // Goals look the same for both sides: a white ring 2 dp outside a gold disc.
                if (outcome.equalsIgnoreCase("goal")) {
                    canvas.drawCircle(px, py, radius + this.getDensity() * 2.0F, this.whitePaint);
                    canvas.drawCircle(px, py, radius, this.goldPaint);
                } else {
                    // Side colour: red for home shots, blue for the others, used as fill or copied
                    // as stroke.
                    Paint outline = shot.home ? this.redPaint : this.bluePaint;
                    // Locale.ROOT keeps the lower-casing independent of the device language for
                    // the case labels.
                    String kind = outcome.toLowerCase(Locale.ROOT);

                    switch (kind) {
                        case "miss": {
                            // A copy is used so the shared fill paint is not turned into a stroke
                            // for later markers.
                            Paint stroke = new Paint(outline);
                            stroke.setStyle(Paint.Style.STROKE);
                            stroke.setStrokeWidth(this.getDensity() * 2.5F);
                            canvas.drawCircle(px, py, radius, stroke);
                            break;
                        }
                        case "post": {
                            Paint stroke = new Paint(outline);
                            stroke.setStyle(Paint.Style.STROKE);
                            stroke.setStrokeWidth(this.getDensity() * 3.0F);
                            canvas.drawCircle(px, py, radius, stroke);
                            break;
                        }
                        case "save":
                            canvas.drawCircle(px, py, radius, outline);
                            // Saved shots get a white ring at 40% of the marker radius inside the
                            // filled disc.
                            canvas.drawCircle(px, py, radius * 0.4F, this.whitePaint);
                            break;
                        case "block": {
                            // Diamond marker.
                            Path path = new Path();
                            // Diamond points lie at radius distance above, right, below and left
                            // of the centre.
                            path.moveTo(px, py - radius);
                            path.lineTo(px + radius, py);
                            path.lineTo(px, py + radius);
                            path.lineTo(px - radius, py);
                            path.close();
                            canvas.drawPath(path, outline);
                            break;
                        }
                        // Any other outcome text is drawn as a plain filled disc.
                        default:
                            canvas.drawCircle(px, py, radius, outline);
                            break;
                    }
                }

                if (current == this.selectedIndex) {
                    // Selection ring sits 4 dp outside the marker so it is visible around any
                    // marker shape.
                    canvas.drawCircle(px, py, radius + this.getDensity() * 4.0F, this.selectionPaint);
                }
            }
        }

    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Gaining focus with no selection picks the first shot; the listener is notified on both
        // gaining and losing focus.
        if (gainFocus && this.selectedIndex == -1 && !this.visibleShots.isEmpty()) {
            this.selectedIndex = 0;
        }

        this.notifySelection();
        this.invalidate();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no shots every key goes to the default handling, so focus can move on.
        if (this.visibleShots.isEmpty()) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case 19: // DPAD_UP
                // Only UP hands the key back when nothing is above, letting focus leave the view
                // upward; DOWN, LEFT and RIGHT always consume the key.
                if (!this.moveVertical(-1)) {
                    return super.onKeyDown(keyCode, event);
                }

                return true;
            case 20: // DPAD_DOWN
                this.moveVertical(1);
                return true;
            case 21: // DPAD_LEFT
                this.moveHorizontal(-1);
                return true;
            case 22: // DPAD_RIGHT
                this.moveHorizontal(1);
                return true;
            case 23: // DPAD_CENTER
            case 66: // ENTER
                this.selectNext();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is hit-tested; taps on empty pitch or an empty list fall through
        // to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !this.visibleShots.isEmpty()) {
            super.performClick();
            this.requestFocus();
            float toucheX = event.getX();
            float toucheY = event.getY();
            // Touch tolerance of 28 dp, e.g. 56 px at density 2, measured from the marker centre
            // regardless of marker size.
            float hitRadius = this.getDensity() * 28.0F;
            float width = (float) this.getWidth();
            float height = (float) this.getHeight();
            float padding = this.getDensity() * 12.0F;
            float closestDistance = Float.MAX_VALUE;
            int closestIndex = -1;
            int index = 0;
            Iterator iterator = this.visibleShots.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                int current = index++;
                if (current < 0) {
                    Indexes.throwIndexOverflow();
                }

                ChartPoint point = toPoint((Shot) item);
                // Same mapping as onDraw, rebuilt from the view size instead of pitchRect, so hits
                // match drawn markers even before the first draw.
                float px = padding + ((Number) point.x).floatValue() / 100.0F * (width - 2.0F * padding);
                float py = padding + ((Number) point.y).floatValue() / 100.0F * (height - 2.0F * padding);
                float distance = (float) Math.hypot((double) (toucheX - px), (double) (toucheY - py));
                // Among shots within reach, the closest wins; on equal distance the earlier index
                // is kept.
                if (distance < hitRadius && distance < closestDistance) {
                    closestDistance = distance;
                    closestIndex = current;
                }
            }

            if (closestIndex != -1) {
                this.selectedIndex = closestIndex;
                this.notifySelection();
                this.invalidate();
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public final boolean performClick() {
        // Always reports the click as handled.
        super.performClick();
        return true;
    }

    public final void setFilter(int filter) {
        // Setting the current value again does nothing, so the selection is only reset when the
        // filter really changes.
        if (this.filter != filter) {
            this.filter = filter;
            this.applyFilter();
        }

    }

    /**
     * Only stores the listener; it is first called on the next selection change, not right away.
     */
    public final void setOnShotSelectedListener(OnShotSelectedListener listener) {
        this.shotSelectedListener = listener;
    }
}
