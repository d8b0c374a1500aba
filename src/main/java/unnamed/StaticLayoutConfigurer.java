/*
 * Base for objects that apply TextView-dependent settings to a StaticLayout.Builder.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public abstract class StaticLayoutConfigurer {
    public abstract void configureBuilder(StaticLayout.Builder builder, TextView textView);

    /**
     * Invokes getHorizontallyScrolling on the TextView through ReflectionHelper, passing
     * Boolean.FALSE along, and unboxes the result.
     */
    public boolean isHorizontallyScrolling(TextView textView) {
        return ((Boolean) ReflectionHelper.invokeMethod("getHorizontallyScrolling", textView, Boolean.FALSE)).booleanValue();
    }
}
