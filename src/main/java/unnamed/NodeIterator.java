/*
 * Iterates a linked list of ListNode from head.first along next links, and stays usable when nodes
 * are removed. first means nothing has been returned yet. current is the node last returned.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends EventHandler implements Iterator {
   public final ListHead head;
   public ListNode current;
   public boolean first;

   public NodeIterator(ListHead head) {
      this.head = head;
      this.first = true;
   }

   /**
    * If the node just returned is removed, current steps back to its previous node. The next call
    * then follows that node's next link, or restarts from head.first when there is no previous
    * node.
    */
   @Override
   public void handle(ListNode removed) {
      ListNode node = this.current;
      if(removed == node) {
         this.current = node.previous;
         this.first = this.current == null;
      }

   }

   @Override
   public boolean hasNext() {
      boolean result;
      if(this.first) {
         if(this.head.first == null) {
            result = false;
         } else {
            result = true;
         }
      } else {
         ListNode node = this.current;
         // Past the first element, more remain only while the current node has a non-null next
         // link.
         if(node == null || node.next == null) {
            return false;
         }

         result = true;
      }

      return result;
   }

   @Override
   public Object next() {
      ListNode result;
      if(this.first) {
         this.first = false;
         result = this.head.first;
         this.current = result;
      } else {
         ListNode node = this.current;
         if(node != null) {
            result = node.next;
         } else {
            result = null;
         }

         this.current = result;
      }

      return result;
   }
}
