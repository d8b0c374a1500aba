/*
 * Item that exposes an integer index and an attached payload object.
 */
package unnamed;

public interface IndexedItem extends ItemBase {
   int getIndex();

   Object getPayload();
}
