/*
 * Abstract horizontal scroll view that also listens for adapter selections. It passes a null
 * context to its superclass.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class SelectableHorizontalScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
   protected SelectableHorizontalScrollView() {
      super(null);
   }
}
