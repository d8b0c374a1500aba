/*
 * Adapts a socket to a timeout base. When the timeout fires, timedOut closes the socket so that
 * blocked reads or writes on it end. newTimeoutException wraps the triggering IOException in a
 * SocketTimeoutException.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketTimeout extends TimeoutBase {
   public final Socket socket;

   public SocketTimeout(Socket socket) {
      // getClass() throws a NullPointerException on a null socket before the field is set.
      socket.getClass();
      this.socket = socket;
   }

   @Override
   public final IOException newTimeoutException(IOException cause) {
      // The cause is attached only when present, so a caller may pass null for a bare timeout.
      SocketTimeoutException timeout = new SocketTimeoutException("timeout");
      if (cause != null) {
         timeout.initCause(cause);
      }

      return timeout;
   }

   @Override
   public final void timedOut() {
      Socket socket = this.socket;

      try {
         socket.close();
      } catch (Exception e) {
         Logger logger = SocketLogger.logger;
         Level level = Level.WARNING;
         String message = "Failed to close timed out socket " + socket;
         logger.log(level, message, (Throwable)e);
      } catch (AssertionError e) {
         // Only a "getsockname failed" assertion is tolerated; any other is rethrown
         if (e.getCause() != null) {
            // Both a cause and a message containing "getsockname failed" are needed. A null
            // message counts as no match.
            String errorMessage = e.getMessage();
            boolean getsocknameFailed = errorMessage != null ? errorMessage.contains("getsockname failed") : false;
            if (getsocknameFailed) {
               Logger logger = SocketLogger.logger;
               Level level = Level.WARNING;
               String message = "Failed to close timed out socket " + socket;
               logger.log(level, message, (Throwable)e);
               return;
            }
         }

         throw e;
      }
   }
}
