/*
 * Factory helpers that build typed extensions for a containing message type. createEmpty passes an
 * empty list as the default and true to the field descriptor, while createWithDefault takes the
 * caller's default value and passes false; the field number, type and value class go through
 * unchanged.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;

public abstract class AbstractTypedAssociation extends MessageBase implements Serializable {
   public static TypedExtension createEmpty(MessageBase containingType, MessageBase messageDefault, int number, FieldType2 fieldType, Class valueClass) {
      return new TypedExtension(containingType, Collections.EMPTY_LIST, messageDefault, new FieldDescriptor2(number, fieldType, true), valueClass);
   }

   public static TypedExtension createWithDefault(MessageBase containingType, Object defaultValue, MessageBase messageDefault, int number, FieldType2 fieldType, Class valueClass) {
      return new TypedExtension(containingType, defaultValue, messageDefault, new FieldDescriptor2(number, fieldType, false), valueClass);
   }

   public AbstractTypedAssociation() {
      super(0);
   }
}
