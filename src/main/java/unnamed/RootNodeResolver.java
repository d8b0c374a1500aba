/*
 * Resolver whose root is the session returned by sessionOf(true) on the registry's owner scope.
 */
package unnamed;

public final class RootNodeResolver extends ValueResolver {

   @Override
   public final Candidate resolveRoot(ModelRegistry registry) {
      registry.getClass();
      Context2 session = registry.getOwner().getScope().sessionOf(true);
      if(session == null) {
         // A null session is reported with code 50, and throw null then raises a
         // NullPointerException.
         AnnotationScope.reportNull(50);
         throw null;
      }

      return session;
   }

   public RootNodeResolver(Object value) {
      super(value);
   }
}
