/*
 * Spinner adapter that reuses ArrayAdapter's simple_spinner_item rows and recolors each label by
 * whether the spinner holds focus when getView runs, so the color only changes when the row is
 * rebuilt.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.solnezo.launcher.MainActivity;

import java.util.ArrayList;

public final class FocusAwareSpinnerAdapter extends ArrayAdapter {
   public final Spinner spinner;

   public FocusAwareSpinnerAdapter(ArrayList list, Spinner spinner, MainActivity activity) {
      super(activity, android.R.layout.simple_spinner_item, list);
      this.spinner = spinner;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      parent.getClass();
      View view = super.getView(position, convertView, parent);
      view.getClass();
      TextView label = (TextView)view;
      // Two fixed opaque ARGB colors: the first while the spinner has focus, the second otherwise.
      label.setTextColor(this.spinner.hasFocus() ? -16777216 : -1);
      return (View)label;
   }
}
