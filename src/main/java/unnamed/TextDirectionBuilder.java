/*
 * Sets a StaticLayout builder's text direction from the TextView's getTextDirectionHeuristic,
 * called reflectively by name, with FIRSTSTRONG_LTR as the default.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionBuilder extends StaticLayoutConfigurer {
    @Override
    public void configureBuilder(StaticLayout.Builder builder, TextView view) {
        builder.setTextDirection((TextDirectionHeuristic) ReflectionHelper.invokeOrDefault("getTextDirectionHeuristic", view, TextDirectionHeuristics.FIRSTSTRONG_LTR));
    }
}
