/*
 * Child job node whose constructor attaches it to a parent job and then records in empty whether
 * any job up the parent chain reports isEmpty(). The parent is read back through Unsafe at
 * ChildJobNode.parentOffset, the same field attachParent fills, so the walk starts from the parent
 * just attached. isPlaceholder completes the node with Unit, and the node always asks to be
 * completed on cancel.
 */
package unnamed;

import sun.misc.Unsafe;

public class CompletableState extends ChildJobNode implements CompletableHandle {
   public final boolean empty;

   public CompletableState(ScopedJob job) {
      super(true);
      boolean result = true;
      this.attachParent(job);
      Unsafe unsafe = UnsafeAccess.unsafe;
      long offset = ChildJobNode.parentOffset;
      // Volatile read of the parent slot, so the value written by attachParent just above is seen;
      // a parent that is not a ParentJobNode ends the search and leaves empty false.
      CoroutineJob parent = (CoroutineJob)unsafe.getObjectVolatile(this, offset);
      AbstractCancellable handle;
      if (parent instanceof ParentJobNode) {
         handle = (ParentJobNode)parent;
      } else {
         handle = null;
      }

      // True as soon as any node up the parent chain reports isEmpty()
      if (handle != null) {
         ChildJobNode node = handle.getJob();

         while(true) {
            if (node.isEmpty()) {
               this.empty = result;
               return;
            }

            // Climbs one level: reads this node's own parent slot at the same offset, and stops
            // once a parent is not a ParentJobNode.
            CoroutineJob next = (CoroutineJob)UnsafeAccess.unsafe.getObjectVolatile(node, offset);
            AbstractCancellable nextHandle;
            if (next instanceof ParentJobNode) {
               nextHandle = (ParentJobNode)next;
            } else {
               nextHandle = null;
            }

            if (nextHandle == null) {
               break;
            }

            node = nextHandle.getJob();
         }
      }

      result = false;
      this.empty = result;
   }

   public final boolean isPlaceholder() {
      // Returns whatever completeWith reports for completing with Unit.INSTANCE.
      return this.completeWith(Unit.INSTANCE);
   }

   @Override
   public final boolean isEmpty() {
      return this.empty;
   }

   @Override
   public final boolean completesOnCancel() {
      return true;
   }
}
