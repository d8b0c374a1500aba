/*
 * Exposes the jvmFlags int kept in a KmProperty's extension record through one shared instance
 * built with mode 1. get and set both reach that record through BaseMetadataHolder.extensionOf, so
 * they read and write the same object; set accepts any Number and narrows it to int.
 */
package unnamed;

public final class JvmFlagsPropertyAccessor extends PropertyAccessor2 {
   public static final JvmFlagsPropertyAccessor jvmFlagsProperty = new JvmFlagsPropertyAccessor(JvmFlagsExtensions.class, "jvmFlags", "getJvmFlags(Lkotlin/metadata/KmProperty;)I", 1);

   @Override
   public final Object get(Object receiver) {
      KmProperty property = (KmProperty)receiver;
      km1[] properties = JvmFlagsExtensions.properties;
      return BaseMetadataHolder.extensionOf(property).jvmFlags;
   }

   @Override
   public final void set(Object receiver, Object value) {
      KmProperty property = (KmProperty)receiver;
      int flags = ((Number)value).intValue();
      km1[] properties = JvmFlagsExtensions.properties;
      BaseMetadataHolder.extensionOf(property).jvmFlags = flags;
   }

   public JvmFlagsPropertyAccessor(Class owner, String name, String signature, int mode) {
      super(owner, name, signature, mode);
   }
}
