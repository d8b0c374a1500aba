/*
 * Holds one path command letter and its numeric parameters, with a second constructor that builds
 * a segment from an existing one. drawArc turns an elliptical arc, given in endpoint form (start,
 * end, radii, rotation and two flags), into cubic Bézier curves appended to an Android Path. It
 * maps both endpoints into a unit-circle space and solves for the arc center there. It then maps
 * the center back and walks the sweep in steps of at most 45 degrees, and each step becomes one
 * cubicTo.
 */
package unnamed;

import android.graphics.Path;
import android.util.Log;

public final class PathSegment {
    /**
     * The command's numeric arguments. The array is final, but its contents and the command letter
     * can change.
     */
    public final float[] params;
    public char type;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathSegment(PathSegment source) {
        this.type = source.type;
        float[] sourceParams = source.params;
        float[] result = ArrayHelper.copyOf(sourceParams, sourceParams.length);
        this.params = result;
    }

    // Approximates an elliptical arc with a sequence of cubic Bezier segments.
    public static void drawArc(Path path, float currentX, float currentY, float x, float y, float a, float b, float theta, boolean isMoreThanHalf, boolean isPositiveArc) {
        double thetaRadians = Math.toRadians(theta);
        double cos = Math.cos(thetaRadians);
        double sin = Math.sin(thetaRadians);
        double startX = currentX;
        double startY = currentY;
        double radiusX = a;
        // Start and end points rotated back and scaled to the unit circle
        double x0 = ((startY * sin) + (startX * cos)) / radiusX;
        double radiusY = b;
        double y0 = ((startY * cos) + ((-currentX) * sin)) / radiusY;
        double targetY = y;
        double x1 = ((targetY * sin) + (x * cos)) / radiusX;
        double y1 = ((targetY * cos) + ((-x) * sin)) / radiusY;
        double dx = x0 - x1;
        double dy = y0 - y1;
        double midX = (x0 + x1) / 2.0d;
        double midY = (y0 + y1) / 2.0d;
        double distanceSquared = (dy * dy) + (dx * dx);
        // When the endpoints coincide no arc is defined, so nothing is appended to the path.
        if (distanceSquared == 0.0d) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // In unit space the center sits at a distance sqrt(1/d² − 1/4) from the chord's midpoint.
        // A negative value means the chord is longer than the unit diameter, and no ellipse of
        // these radii fits. Example: d² = 4 gives 0, so the center is the midpoint.
        double discriminant = (1.0d / distanceSquared) - 0.25d;
        if (discriminant < 0.0d) {
            Log.w("PathParser", "Points are too far apart " + distanceSquared);
            // The radii grow until the chord just fits. Example: d² = 9 gives a scale of 3/1.99999
            // ≈ 1.500008, so the recursive call sees d² ≈ 3.99996, which is just under 4, and the
            // discriminant is barely positive.
            float scale = (float) (Math.sqrt(distanceSquared) / 1.99999d);
            drawArc(path, currentX, currentY, x, y, a * scale, scale * b, theta, isMoreThanHalf, isPositiveArc);
            return;
        }
        double root = Math.sqrt(discriminant);
        double rootDx = root * dx;
        double rootDy = root * dy;
        // Of the two possible centers, one lies on each side of the chord. The large-arc flag and
        // the sweep flag pick the side: equal flags take one side and unequal flags take the
        // other.
        double centerX = isMoreThanHalf == isPositiveArc ? midX - rootDy : midX + rootDy;
        double centerY = isMoreThanHalf == isPositiveArc ? midY + rootDx : midY - rootDx;
        double startAngle = Math.atan2(y0 - centerY, x0 - centerX);
        double sweep = Math.atan2(y1 - centerY, x1 - centerX) - startAngle;
        // The raw atan2 difference may run the wrong way, so 2π is added or removed until the
        // direction matches isPositiveArc.
        if (isPositiveArc != (sweep >= 0.0d)) {
            if (sweep > 0.0d) {
                sweep -= 6.283185307179586d;
            } else {
                sweep += 6.283185307179586d;
            }
        }
        // Turns the unit-space center back into path coordinates by scaling with the radii and
        // then rotating by theta.
        double scaledCenterX = centerX * radiusX;
        double scaledCenterY = centerY * radiusY;
        double arcCenterX = (scaledCenterX * cos) - (scaledCenterY * sin);
        double arcCenterY = (scaledCenterY * cos) + (scaledCenterX * sin);
        // One segment for each π/4 of sweep, rounded up. Example: a sweep of π gives 4 segments,
        // and a sweep of 1.0 rad gives ceil(1.27) = 2.
        int segments = (int) Math.ceil(Math.abs((sweep * 4.0d) / 3.141592653589793d));
        double cosTheta = Math.cos(thetaRadians);
        double sinTheta = Math.sin(thetaRadians);
        double cosStart = Math.cos(startAngle);
        double sinStart = Math.sin(startAngle);
        double negRadiusX = -radiusX;
        double negRadiusXCos = negRadiusX * cosTheta;
        double radiusYSin = radiusY * sinTheta;
        // The derivative of the rotated ellipse point with respect to the angle, taken at the
        // start. Multiplied by alpha it gives the first control point's offset.
        double derivativeX = (negRadiusXCos * sinStart) - (radiusYSin * cosStart);
        double negRadiusXSin = negRadiusX * sinTheta;
        double radiusYCos = radiusY * cosTheta;
        double anglePerSegment = sweep / segments;
        double derivativeY = (cosStart * radiusYCos) + (sinStart * negRadiusXSin);
        int segment = 0;
        while (segment < segments) {
            double angle = startAngle + anglePerSegment;
            double sinAngle = Math.sin(angle);
            double cosAngle = Math.cos(angle);
            double endX = (((radiusX * cosTheta) * cosAngle) + arcCenterX) - (radiusYSin * sinAngle);
            double endY = (radiusYCos * sinAngle) + ((radiusX * sinTheta * cosAngle) + arcCenterY);
            double endDerivativeX = (negRadiusXCos * sinAngle) - (radiusYSin * cosAngle);
            double endDerivativeY = (cosAngle * radiusYCos) + (sinAngle * negRadiusXSin);
            double delta = angle - startAngle;
            double tan = Math.tan(delta / 2.0d);
            // The Bézier control-length factor for an elliptical arc of angle Δ: sin(Δ)·(√(4 +
            // 3·tan²(Δ/2)) − 1)/3. The control points are start + α·E′(start) and end − α·E′(end).
            double alpha = ((Math.sqrt(((tan * 3.0d) * tan) + 4.0d) - 1.0d) * Math.sin(delta)) / 3.0d;
            path.rLineTo(0.0f, 0.0f);
            path.cubicTo((float) ((derivativeX * alpha) + startX), (float) ((derivativeY * alpha) + startY), (float) (endX - (alpha * endDerivativeX)), (float) (endY - (alpha * endDerivativeY)), (float) endX, (float) endY);
            segment++;
            // The end point and end derivative become the next segment's start, so consecutive
            // cubics share a point and a tangent direction.
            startY = endY;
            startAngle = angle;
            derivativeY = endDerivativeY;
            startX = endX;
            derivativeX = endDerivativeX;
        }
    }
}
