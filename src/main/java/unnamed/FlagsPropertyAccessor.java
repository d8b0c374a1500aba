/*
 * Exposes KmProperty's flags field as a generic property through one shared instance built with
 * mode 0; get boxes the int, and set accepts any Number and narrows it to int.
 */
package unnamed;

public final class FlagsPropertyAccessor extends PropertyAccessor2 {
   public static final FlagsPropertyAccessor flagsProperty = new FlagsPropertyAccessor(KmProperty.class, "flags", "getFlags$kotlin_metadata()I", 0);

   @Override
   public final Object get(Object receiver) {
      return ((KmProperty)receiver).flags;
   }

   @Override
   public final void set(Object receiver, Object value) {
      ((KmProperty)receiver).flags = ((Number)value).intValue();
   }

   public FlagsPropertyAccessor(Class owner, String name, String signature, int mode) {
      super(owner, name, signature, mode);
   }
}
