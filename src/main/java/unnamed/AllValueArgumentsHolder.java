/*
 * Exposes an annotation's value arguments as a map that is computed lazily, through a lazy value
 * bound to the resolver's shared storage and read through a property delegate.
 */
package unnamed;

import java.util.Map;

public final class AllValueArgumentsHolder extends LazyPropertyType {
   /**
    * Single property descriptor; getAllValueArguments passes element 0 to the delegate lookup.
    */
   public static final km1[] PROPERTIES = {new oi2(AllValueArgumentsHolder.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0)};
   public final LazyValue argumentsLazy;

   public AllValueArgumentsHolder(AnnotationProxy annotation, TaggedHolder2 c) {
      super(c, annotation, KotlinClasses.annotationName);
      // Throws NullPointerException at once if c is null, before its components are read.
      c.getClass();
      SharedStorage storage = ((ResolverComponents)c.components).storage;
      DispatchingLambda compute = new DispatchingLambda(this, (byte)21);
      this.argumentsLazy = new LazyValue(storage, compute);
   }

   @Override
   public final Map getAllValueArguments() {
      km1 property = PROPERTIES[0];
      return (Map)LazyDelegates.getValue(this.argumentsLazy, property);
   }
}
