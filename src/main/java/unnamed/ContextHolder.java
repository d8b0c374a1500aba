package unnamed;

// library case: a kotlin-reflect type wrapper copy (context + shared delegate); its supertype is internal, so it stands alone.
public final class ContextHolder {
   public final Object context;
   public final Object delegate;

   public final Object getState() {
      return this.delegate;
   }

   public final ContextHolder copy(Object context) {
      // The copy is bound to the new context but shares the same delegate instance.
      return new ContextHolder(context, this.delegate);
   }

   public ContextHolder(Object context, Object delegate) {
      this.context = context;
      this.delegate = delegate;
   }
}
