/*
 * Turns a gesture delta into a scroll at the service's cursor position. It finds the nearest
 * scrollable node and runs an accessibility scroll action chosen from the dominant direction. If
 * no scrollable node exists or the action fails, it falls back to shell key events; one failing
 * case instead opens the app list by broadcast.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import com.solnezo.launcher.SolnezoAccessibilityService;

public final class ScrollGestureTask implements Runnable {

   public final SolnezoAccessibilityService service;
   public final float dx;
   public final float dy;

   public ScrollGestureTask(SolnezoAccessibilityService service, float dx, float dy) {
      this.service = service;
      this.dx = dx;
      this.dy = dy;
   }

   @Override
   public final void run() {
      SolnezoAccessibilityService service = this.service;
      AccessibilityNodeInfo node;
      // walk up from the node under the cursor to the nearest scrollable ancestor
      for(node = service.findNodeAt(service.cursorX, service.cursorY); node != null && !node.isScrollable(); node = node.getParent()) {
      }

      float dx = this.dx;
      float dy = this.dy;
      if(node != null) {
         // 4096 scrolls forward, 8192 scrolls backward; fall back to key events if the action fails
         if(Math.abs(dx * 3.5F) > Math.abs(3.5F * dy)) {
            if(dx < 0.0F) {
               if(!node.performAction(4096)) {
                  // On a failed forward scroll, when this app's MainActivity is in front, the
                  // open-apps broadcast replaces the key event.
                  if(k20.b(service.currentPackage, service.getPackageName())) {
                     String className = service.currentClass;
                     if(className != null && StringUtilsKt.endsWithIgnoreCase(className, "MainActivity", false)) {
                        WindowUtils.sendLocalBroadcast("com.solnezo.launcher.ACTION_OPEN_APPS", ActivityHolder.getInstance(service));
                        return;
                     }
                  }

                  ShellCommands.exec("input keyevent 20");
                  return;
               }
            } else if(!node.performAction(8192)) {
               ShellCommands.exec("input keyevent 19");
               return;
            }
         } else if(dy < 0.0F) {
            if(!node.performAction(4096)) {
               ShellCommands.exec("input keyevent 22");
               return;
            }
         } else if(!node.performAction(8192)) {
            ShellCommands.exec("input keyevent 21");
         }

         // A successful action ends the task without sending any key event.
         return;
      }

      // With no scrollable node, the same direction choice maps straight to key events.
      if(Math.abs(dx * 3.5F) > Math.abs(3.5F * dy)) {
         if(dx < 0.0F) {
            ShellCommands.exec("input keyevent 20");
            return;
         }

         ShellCommands.exec("input keyevent 19");
         return;
      }

      if(dy < 0.0F) {
         ShellCommands.exec("input keyevent 22");
         return;
      }

      ShellCommands.exec("input keyevent 21");
   }
}
