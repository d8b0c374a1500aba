/*
 * Holds a list of color swatches, the swatch with the largest population, a per-key selection set,
 * and a lookup from palette colors to swatches whose color is read with a fallback.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public final class SelectionState {
    public final SparseBooleanArray selectedKeys = new SparseBooleanArray();
    public final BackingMap lookup = new BackingMap(0);
    public final List tabs;
    public final ColorSwatch maxItem;
    public static final SwatchFilter SENTINEL = new SwatchFilter();

    public SelectionState(List list, ArrayList arrayList) {
        this.tabs = list;
        ColorSwatch largest = null;
        // Starting at Integer.MIN_VALUE with a strict comparison means the first of equally
        // populated swatches wins. An empty list leaves maxItem null.
        int maxPopulation = Integer.MIN_VALUE;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            ColorSwatch swatch = (ColorSwatch) list.get(index);
            int population = swatch.population;
            if (population > maxPopulation) {
                largest = swatch;
                maxPopulation = population;
            }
        }
        this.maxItem = largest;
    }

    public int lookupValue(PaletteColors colors, int defaultValue) {
        ColorSwatch tab = (ColorSwatch) this.lookup.get(colors);
        if (tab != null) {
            return tab.color;
        }
        return defaultValue;
    }
}
