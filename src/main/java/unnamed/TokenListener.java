/*
 * Receives token callbacks. A type 4 token that the validator says needs no refresh is saved as a
 * TokenRecord with its issue and expiry times, and errors are passed to the handler.
 */
package unnamed;

public final class TokenListener implements TokenCallback {
   public final TokenValidator tokenStore;
   public final ByteOutput errorHandler;

   public TokenListener(TokenValidator tokenStore, ByteOutput errorHandler) {
      this.tokenStore = tokenStore;
      this.errorHandler = errorHandler;
   }

   @Override
   public boolean onToken(Token token) {
      if (token.type == 4 && !this.tokenStore.needsRefresh(token)) {
         String value = token.value;
         if (value != null) {
            long issuedAt = token.issuedAt;
            long expiresAt = token.expiresAt;
            TokenRecord tokenRecord = new TokenRecord(value, issuedAt, expiresAt);
            this.errorHandler.store.save(tokenRecord);
            return true;
         }
         ObservableImpl.throwNullPointer("Null token");
      }
      // Other token types, and tokens that need a refresh, are reported as not handled.
      return false;
   }

   @Override
   public boolean onError(Exception e) {
      this.errorHandler.handle(e);
      return true;
   }
}
