/*
 * Steers D-pad focus on two screens, with the constructor used fixing the kind. Kind 0 holds a
 * time-protection fragment and moves focus among its pickers, its checkbox and its save button.
 * Kind 1 holds a view and hands focus to it through ToolboxManager on back, up or down. Only
 * key-down events are handled. Any other action returns false, so the view's default key handling
 * still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.solnezo.launcher.TimeProtectionSettingsFragment;

public final class KeyNavigationListener implements View.OnKeyListener {
   public final byte kind;
   /**
    * A fragment for kind 0 and a view for kind 1; onKey casts it according to kind.
    */
   public final Object target;

   public KeyNavigationListener(TimeProtectionSettingsFragment target) {
      this.kind = 0;
      this.target = target;
   }

   public KeyNavigationListener(ToolboxManager toolbox, View target) {
      this.kind = 1;
      this.target = target;
   }

   // Kind 0 moves focus between the time pickers of the settings fragment; other kinds hand focus to the toolbox.
   @Override
   public final boolean onKey(View v, int keyCode, KeyEvent event) {
      boolean handled = false;
      boolean result;
      switch(this.kind) {
      case 0:
         TimeProtectionSettingsFragment fragment = (TimeProtectionSettingsFragment)this.target;
         // Action 0 is ACTION_DOWN.
         if (event.getAction() == 0) {
            // Leaving the switch with a plain break means focus moved and the key is consumed.
            // Breaking out of the label skips that and leaves result false.
            label92: {
               switch(keyCode) {
               // 21 is DPAD_LEFT. From either hour picker focus jumps to the active checkbox; from
               // any other view the key is not consumed.
               case 21:
                  NumberPicker startHour = fragment.startHourPicker;
                  if (startHour == null) {
                     // Every picker field must be set. An unset one throws through
                     // throwUninitialized with the field's name instead of being skipped.
                     CollectionUtils.throwUninitialized("npStartHour");
                     throw null;
                  }

                  if (!CollectionUtils.areEqual(v, startHour)) {
                     NumberPicker endHour = fragment.endHourPicker;
                     if (endHour == null) {
                        CollectionUtils.throwUninitialized("npEndHour");
                        throw null;
                     }

                     if (!CollectionUtils.areEqual(v, endHour)) {
                        result = false;
                        break label92;
                     }
                  }

                  View activeCheckBox = fragment.activeCheckBox;
                  if (activeCheckBox == null) {
                     CollectionUtils.throwUninitialized("cbActive");
                     throw null;
                  }

                  activeCheckBox.requestFocus();
                  break;
               // 23 and 66 are DPAD_CENTER and ENTER. On any start picker (hour, minute or AM/PM)
               // focus moves to the end hour picker, and on any other view it moves to the save
               // button. Pressing enter on the end minute picker, for example, goes to save.
               case 23:
               case 66:
                  NumberPicker picker = fragment.startHourPicker;
                  if (picker == null) {
                     CollectionUtils.throwUninitialized("npStartHour");
                     throw null;
                  }

                  if (!CollectionUtils.areEqual(v, picker)) {
                     picker = fragment.startMinutePicker;
                     if (picker == null) {
                        CollectionUtils.throwUninitialized("npStartMin");
                        throw null;
                     }

                     if (!CollectionUtils.areEqual(v, picker)) {
                        picker = fragment.startAmPmPicker;
                        if (picker == null) {
                           CollectionUtils.throwUninitialized("npStartAmPm");
                           throw null;
                        }

                        if (!CollectionUtils.areEqual(v, picker)) {
                           View saveButton = fragment.saveButton;
                           if (saveButton == null) {
                              CollectionUtils.throwUninitialized("btnSave");
                              throw null;
                           }

                           saveButton.requestFocus();
                           break;
                        }
                     }
                  }

                  View endHourPicker = fragment.endHourPicker;
                  if (endHourPicker != null) {
                     endHourPicker.requestFocus();
                     break;
                  }

                  CollectionUtils.throwUninitialized("npEndHour");
                  throw null;
               // Other keys are left for the view to handle.
               default:
                  result = false;
                  break label92;
               }

               result = true;
            }

            if (result) {
               handled = true;
            }
         }

         result = handled;
         break;
      default:
         View view = (View)this.target;
         if (event.getAction() == 0) {
            result = false;
            switch(keyCode) {
            // 4 is BACK, 19 is DPAD_UP and 20 is DPAD_DOWN. All three focus the stored view and
            // consume the key.
            case 4:
               ToolboxManager.focusView(view);
               result = true;
               break;
            case 19:
               ToolboxManager.focusView(view);
               result = true;
               break;
            case 20:
               ToolboxManager.focusView(view);
               result = true;
            }

            if (result) {
               handled = true;
            }
         }

         result = handled;
      }

      return result;
   }
}
