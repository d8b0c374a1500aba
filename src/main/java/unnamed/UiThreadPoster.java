/*
 * Can run on any thread and hands an Mbps text update, carrying the height value, to the
 * activity's UI thread. The immediate flag chooses kind 1 over kind 0 for the posted updater.
 */
package unnamed;

public final class UiThreadPoster implements Runnable {
   public final boolean immediate;
   public final DataLoadCallback owner;
   public final double height;

   public UiThreadPoster(boolean immediate, DataLoadCallback owner, double height) {
      this.immediate = immediate;
      this.owner = owner;
      this.height = height;
   }

   @Override
   public final void run() {
      ToolboxManager manager = this.owner.host;
      boolean immediate = this.immediate;
      double height = this.height;
      if (immediate) {
         manager.activity.runOnUiThread(new MbpsTextUpdater(manager, height, (byte)1));
      } else {
         manager.activity.runOnUiThread(new MbpsTextUpdater(manager, height, (byte)0));
      }

   }
}
