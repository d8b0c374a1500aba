/*
 * Property delegate that reads the entry at a fixed position from the items list of a PlaceHolder.
 */
package unnamed;

public class IndexedPropertyAccessor implements PropertyDelegate {
   public final int index;

   public IndexedPropertyAccessor(int index) {
      this.index = index;
   }

   @Override
   public Object getValue(Object thisRef, km1 property) {
      // thisRef must be a PlaceHolder, otherwise the cast throws ClassCastException.
      PlaceHolder holder = (PlaceHolder)thisRef;
      property.getClass();
      return holder.items.get(this.index);
   }
}
