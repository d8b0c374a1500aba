package unnamed;

import io.ktor.http.HttpMethod;
import io.ktor.http.cio.ConnectionOptions;
import io.ktor.http.cio.HttpParserKt;
import io.ktor.http.cio.internals.AsciiCharTree;
import io.ktor.http.cio.internals.CharsKt;
import io.ktor.server.http.content.PreCompressedResponse;
import io.ktor.server.netty.CIOKt;
import kotlin.coroutines.CoroutineContext;

import java.util.List;

/**
 * Two-argument function whose behaviour is picked by arity: 0 to 19 select a case and any other
 * value reaches the default. Arguments of the wrong type fail their cast.
 */
public final class DispatchFunction2 implements SuspendFunction2 {
   public final byte arity;

   public DispatchFunction2(byte arity) {
      this.arity = arity;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.arity) {
         case 0:
            return null; // library case: ktor internal lambda (R8-merged, no public call)
         case 1:
            return null; // library case: ktor internal lambda (R8-merged, no public call)
         case 2:
            return null; // library case: ktor internal lambda (R8-merged, no public call)
         case 3:
            return null; // library case: ktor internal lambda (R8-merged, no public call)
         case 4:
            {
               String text = (String)first;
               CoroutineContext.Element element = (CoroutineContext.Element)second;
               text.getClass();
               element.getClass();
               // For example, "" and element give element's text, and "a" gives "a, element".
               return text.length() == 0 ? element.toString() : new StringBuilder(text).append(", ").append(element).toString();
            }
         case 5:
            return null; // library case: ktor internal lambda (R8-merged, no public call)
         case 6:
            return null; // library case: ktor internal lambda (R8-merged, no public call)
         case 7:
            return null; // library case: ktor internal lambda (R8-merged, no public call)
         case 8:
            {
               CoroutineContext context = (CoroutineContext)first;
               CoroutineContext.Element element = (CoroutineContext.Element)second;
               // library case: CoroutineContext.plus's fold step (CombinedContext is internal); the public plus gives the same context
               return context.plus(element);
            }
         case 9:
            {
               boolean flag = (Boolean)first;
               CoroutineContext.Element element = (CoroutineContext.Element)second;
               // Returns the flag unchanged and ignores the element.
               return flag;
            }
         case 10:
            return ((CoroutineContext)first).plus((CoroutineContext.Element)second);
         case 11:
            return ((CoroutineContext)first).plus((CoroutineContext.Element)second);
         case 12:
            return null; // library case: ktor internal lambda (R8-merged, no public call)
         case 13:
            return null; // library case: ktor internal lambda (R8-merged, no public call)
         case 14:
            return null; // library case: ktor internal lambda (R8-merged, no public call)
         case 15:
            {
               int count = (Integer)first;
               CoroutineContext.Element element = (CoroutineContext.Element)second;
               // Counts elements; for example, a running count of 3 becomes 4.
               return count + 1;
            }
         case 16:
            return null; // library case: library-internal list builder (no public call)
         case 17:
            return null; // library case: library-internal list builder (no public call)
         case 18:
            {
               CoroutineContext.Element element = (CoroutineContext.Element)second;
               // Returns the accumulated value unchanged.
               return first;
            }
         case 19:
            // A null first returns null; any other value calls ValueChecks.fail().
            if (first == null) {
               CoroutineContext.Element element = (CoroutineContext.Element)second;
            } else {
               // library case: a library-internal check failure (no public call)
            }

            return null;
         default:
            {
               Object state = first; // library case: kotlinx.coroutines' internal thread-state fold
               CoroutineContext.Element element = (CoroutineContext.Element)second;
               // The fold state is returned unchanged.
               return state;
            }
      }
   }
}
