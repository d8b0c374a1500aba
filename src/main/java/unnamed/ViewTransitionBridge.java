/*
 * Forwards transition support calls on a View or ViewGroup to the platform methods of the same
 * name. The exception is setLayerType, which passes its two arguments to
 * LayerUtils.removeAndRepopulate.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewTransitionBridge extends ViewTransitionBase {
    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void setLayerType(int layoutDirection, View view) {
        LayerUtils.removeAndRepopulate(layoutDirection, view);
    }

    @Override
    public final void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformMatrixToLocal(ViewGroup group, Matrix matrix) {
        group.transformMatrixToLocal(matrix);
    }

}
