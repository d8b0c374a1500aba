/*
 * Handles clicks for three uses, chosen by the mode byte. Modes 0 and 1 come from the
 * settings-fragment constructor and save the chosen clock format or temperature unit. Mode 2 comes
 * from the toolbox constructor and drives a tool slot. The generic fields hold different types per
 * mode and onClick casts them back, so a handler must be built with the constructor that matches
 * its mode. A settings save writes the preference, refreshes the label, broadcasts the change,
 * shows a toast and closes the dialog, in that order.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solnezo.launcher.GeneralSettingsFragment;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class ClickActionHandler implements View.OnClickListener {
   /**
    * Selects the branch in onClick: 0 is clock format, 1 is temperature unit, and any other value
    * is the toolbox branch. The first constructor takes the mode from the caller, and the second
    * always sets 2.
    */
   public final byte mode;
   public final Object owner;
   /**
    * Holds the array of selectable setting values in modes 0 and 1, or the tool id in mode 2.
    */
   public final Serializable payload;
   public final int index;
   public final View anchor;
   /**
    * Holds a Button in modes 0 and 1, or the current tool id string in mode 2. The extra field
    * likewise holds a Dialog or an active-state supplier.
    */
   public final Object button;
   public final Object extra;

   public ClickActionHandler(GeneralSettingsFragment owner, String[] formatValues, int index, TextView clockFormatValueText, Button saveButton, Dialog dialog, byte mode) {
      this.mode = mode;
      this.owner = owner;
      this.payload = formatValues;
      this.index = index;
      this.anchor = clockFormatValueText;
      this.button = saveButton;
      this.extra = dialog;
   }

   public ClickActionHandler(ToolboxManager owner, int index, String toolId, View view, String currentToolId, BooleanSupplier2 isActive) {
      this.mode = 2;
      this.owner = owner;
      this.index = index;
      this.payload = toolId;
      this.anchor = view;
      this.button = currentToolId;
      this.extra = isActive;
   }

   @Override
   public final void onClick(View v) {
      byte mode = this.mode;
      Serializable payload = this.payload;
      int index = this.index;
      View anchor = this.anchor;
      Object button = this.button;
      Object extra = this.extra;
      Context context;
      switch (mode) {
         case 0:
            GeneralSettingsFragment fragment = (GeneralSettingsFragment)this.owner;
            String[] formatValues = (String[])payload;
            TextView valueText = (TextView)anchor;
            Button saveButton = (Button)button;
            Dialog dialog = (Dialog)extra;
            SharedPreferences preferences = fragment.getAppPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            // The stored value is formatValues[index], so index must lie inside the array. apply()
            // writes asynchronously, so the click does not block on disk.
            editor.putString("clock_format", formatValues[index]).apply();
            fragment.updateClockFormatLabel(valueText);
            fragment.broadcastSettingsUpdated();
            context = saveButton.getContext();
            // The literal 0 is Toast's short display duration.
            Toast.makeText(context, fragment.getString(R.string.toast_saved), 0).show();
            dialog.dismiss();
            break;
         case 1:
            GeneralSettingsFragment unitFragment = (GeneralSettingsFragment)this.owner;
            String[] unitValues = (String[])payload;
            TextView unitText = (TextView)anchor;
            Button unitSaveButton = (Button)button;
            Dialog unitDialog = (Dialog)extra;
            SharedPreferences unitPreferences = unitFragment.getAppPreferences();
            SharedPreferences.Editor unitEditor = unitPreferences.edit();
            unitEditor.putString("temp_unit", unitValues[index]).apply();
            unitFragment.updateTempUnitLabel(unitText);
            unitFragment.broadcastSettingsUpdated();
            context = unitSaveButton.getContext();
            Toast.makeText(context, unitFragment.getString(R.string.toast_saved), 0).show();
            unitDialog.dismiss();
            break;
         default:
            ToolboxManager manager = (ToolboxManager)this.owner;
            String toolId = (String)payload;
            String currentToolId = (String)button;
            BooleanSupplier2 isActive = (BooleanSupplier2)extra;
            MainActivity activity = manager.activity;
            // While a slot is selected (id not -1), the click only moves focus to this slot after
            // a delay and skips tool selection and refresh.
            if (activity.selectedSlotId != -1) {
               manager.requestFocusDelayed(index);
            } else if (toolId.equals("none")) {
               manager.showToolSelection(anchor, currentToolId);
            } else if (!(Boolean)isActive.invoke()) {
               switch (toolId) {
                  case "weather_hourly":
                     // Each weather tool first switches the view into its loading state and then
                     // starts the fetch. Current weather is fetched by location rather than
                     // through the view.
                     ToolboxManager.setWeatherLoading(anchor, true);
                     manager.loadWeatherHourly(anchor);
                     break;
                  case "ram_monitor":
                     Object service = activity.getSystemService("activity");
                     service.getClass();
                     ActivityManager activityManager = (ActivityManager)service;
                     ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                     activityManager.getMemoryInfo(memoryInfo);
                     // After memory is sampled, garbage collection and finalization are requested
                     // in this process before other processes are trimmed.
                     System.gc();
                     System.runFinalization();
                     List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                     if (processes != null) {
                        String ownPackage = activity.getPackageName();
                        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

                        // Kill background processes of other non-system apps to free memory
                        while (true) {
                           if (!iterator.hasNext()) {
                              break;
                           }

                           ActivityManager.RunningAppProcessInfo process = iterator.next();
                           // A process is skipped when its name equals this app's package or
                           // starts with "system" or "android.". In an eligible process, each
                           // listed package other than this app's own is passed to
                           // killBackgroundProcesses. A process with a null pkgList is skipped.
                           if (!CollectionUtils.areEqual(process.processName, ownPackage)) {
                              String processName = process.processName;
                              processName.getClass();
                              if (!StringUtils.startsWith(processName, "system", false)) {
                                 processName = process.processName;
                                 processName.getClass();
                                 if (!StringUtils.startsWith(processName, "android.", false)) {
                                    String[] packages = process.pkgList;
                                    if (packages != null) {
                                       for (int i = 0; i < packages.length; ++i) {
                                          String packageName = packages[i];
                                          if (!CollectionUtils.areEqual(packageName, ownPackage)) {
                                             activityManager.killBackgroundProcesses(packageName);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }

                     // The refresh runnable receives the memory info sampled before trimming and
                     // runs on the main looper 800 ms later, after the trimming loop has finished.
                     Handler handler = new Handler(Looper.getMainLooper());
                     ActionRunnable refresh = new ActionRunnable(activityManager, memoryInfo, activity, (byte)14);
                     handler.postDelayed(refresh, 800L);
                     break;
                  case "weather_current":
                     ToolboxManager.setWeatherLoading(anchor, true);
                     manager.fetchWeatherByLocation(true);
                     break;
                  case "weather_daily":
                     ToolboxManager.setWeatherLoading(anchor, true);
                     manager.loadWeatherDaily(anchor);
                     break;
                  default:
                     break;
               }
            }
      }

   }
}
