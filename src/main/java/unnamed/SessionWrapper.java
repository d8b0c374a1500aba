/*
 * Captures the session from the given AnnotationScope once at construction and returns that same
 * object from b().
 */
package unnamed;

public final class SessionWrapper extends mi3 {
   public final Context2 session;

   public SessionWrapper(AnnotationScope scope) {
      scope.getClass();
      this.session = scope.getSession();
   }

   @Override
   public final Candidate b() {
      return this.session;
   }
}
