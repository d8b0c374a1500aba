/*
 * Function reference object that wraps ClassKeyUtils.typeToString for a single Type argument. The
 * shared INSTANCE records its owner, name and JVM signature.
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeToStringFunction extends FunctionReferenceBase implements CompletionHandler2 {
   public static final TypeToStringFunction INSTANCE = new TypeToStringFunction(1, ClassKeyUtils.class, "typeToString", "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;", 1);

   public TypeToStringFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object o) {
      Type type = (Type)o;
      // Throws NullPointerException for a null type before the conversion runs.
      type.getClass();
      return ClassKeyUtils.typeToString(type);
   }
}
