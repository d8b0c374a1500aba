/*
 * Handles the start and cancel buttons of a speed test panel held by a ToolboxManager. Kind 0
 * locks the start button, reveals the cancel button, resets the status and readings, and then
 * hands a callback to the speed tester. It clears the tester's cancel flag and call list and
 * queues the run on the tester's serial executor. Other kinds set the cancel flag and cancel all
 * calls. Each view field is null-checked on its own, so a missing view is skipped, but a missing
 * tester throws.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

public final class SpeedTestClickListener implements View.OnClickListener {
   public final byte kind;
   public final ToolboxManager toolbox;

   public SpeedTestClickListener(ToolboxManager toolbox, byte kind) {
      this.kind = kind;
      this.toolbox = toolbox;
   }

   // Kind 0 starts a speed test and resets the result views; other kinds cancel it.
   @Override
   public final void onClick(View view) {
      byte kind = this.kind;
      ToolboxManager toolbox = this.toolbox;
      switch(kind) {
      case 0: {
         MainActivity activity = toolbox.activity;
         // The start button is disabled and half transparent while a test runs.
         View button = toolbox.speedStartButton;
         if (button != null) {
            button.setEnabled(false);
         }

         button = toolbox.speedStartButton;
         if (button != null) {
            button.setAlpha(0.5F);
         }

         button = toolbox.speedCancelButton;
         if (button != null) {
            // 0 is View.VISIBLE. The cancel button is also made focusable and enabled so it can be
            // reached with the D-pad.
            button.setVisibility(0);
         }

         button = toolbox.speedCancelButton;
         if (button != null) {
            button.setFocusable(true);
         }

         button = toolbox.speedCancelButton;
         if (button != null) {
            button.setEnabled(true);
         }

         button = toolbox.speedCancelButton;
         if (button != null) {
            // The status task goes onto the view's message queue instead of running immediately.
            button.post(new StatusUpdateTask(toolbox, (byte)2));
         }

         TextView textView = toolbox.speedStatus;
         if (textView != null) {
            textView.setText(activity.getString(R.string.speed_test_testing));
         }

         textView = toolbox.speedStatus;
         if (textView != null) {
            textView.setTextColor(Color.parseColor("#FFC107"));
         }

         // The readings reset to placeholders so that values from an earlier run are not shown
         // during this one.
         textView = toolbox.speedPing;
         if (textView != null) {
            textView.setText("-- ms");
         }

         textView = toolbox.speedDownload;
         if (textView != null) {
            textView.setText("-- Mbps");
         }

         textView = toolbox.speedUpload;
         if (textView != null) {
            textView.setText("-- Mbps");
         }

         SpeedTester manager = activity.speedTestManager;
         if (manager == null) {
            CollectionUtils.throwUninitialized("speedTestManager");
            throw null;
         }

         DataLoadCallback callback = new DataLoadCallback(toolbox, (byte)6);
         // The flag and the call list are reset before the run is queued, so an earlier cancel
         // does not stop the new run.
         manager.cancelled.set(false);
         manager.activeCalls.clear();
         manager.serialExecutor.execute(new PendingCallback(manager, callback, (byte)15));
         return;
      }
      default: {
         SpeedTester manager = toolbox.activity.speedTestManager;
         if (manager == null) {
            CollectionUtils.throwUninitialized("speedTestManager");
            throw null;
         }

         // The flag is set first, then cancelAll cancels the calls in flight.
         manager.cancelled.set(true);
         manager.cancelAll();
         return;
      }
      }
   }
}
