/*
 * Posts an MbpsTextUpdater carrying the value to the host activity's UI thread.
 */
package unnamed;

public final class UiPostRunnable implements Runnable {
   public final byte mode;
   public final DataLoadCallback host;
   public final double value;

   public UiPostRunnable(DataLoadCallback host, double value, byte mode) {
      this.mode = mode;
      this.host = host;
      this.value = value;
   }

   @Override
   public final void run() {
      ToolboxManager display;
      // Mode 0 creates the updater with mode 3, and any other mode creates it with mode 2.
      switch(this.mode) {
         case 0:
            display = this.host.host;
            display.activity.runOnUiThread(new MbpsTextUpdater(display, this.value, (byte)3));
            return;
         default:
            display = this.host.host;
            display.activity.runOnUiThread(new MbpsTextUpdater(display, this.value, (byte)2));
      }
   }
}
