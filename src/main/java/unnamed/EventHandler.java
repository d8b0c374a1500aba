/*
 * Abstract callback that receives a ListNode for subclasses to process.
 */
package unnamed;

public abstract class EventHandler {
    public abstract void handle(ListNode listNode);
}
