package unnamed;

import io.ktor.http.HttpMethod;
import io.ktor.http.cio.ConnectionOptions;
import io.ktor.http.cio.HttpParserKt;
import io.ktor.http.cio.internals.AsciiCharTree;
import io.ktor.http.cio.internals.CharsKt;
import io.ktor.server.http.content.PreCompressedResponse;
import io.ktor.server.netty.CIOKt;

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
            return ((AsciiCharTree.Companion)null).b((CharSequence)first, (Integer)second);
         case 1:
            return CIOKt.a((Throwable)first, (ResumableContinuation)second);
         case 2:
            return CIOKt.b((Throwable)first, (ResumableContinuation)second);
         case 3:
            return CharsKt.a((HttpMethod)first, (Integer)second);
         case 4:
            {
               String text = (String)first;
               CoroutineContextElement element = (CoroutineContextElement)second;
               text.getClass();
               element.getClass();
               // For example, "" and element give element's text, and "a" gives "a, element".
               return text.length() == 0 ? element.toString() : new StringBuilder(text).append(", ").append(element).toString();
            }
         case 5:
            return ConnectionOptions.a((AliasEntry)first, (Integer)second);
         case 6:
            return ((ConnectionOptions.Companion)null).b((Character)first, (Integer)second);
         case 7:
            return ((ConnectionOptions.Companion)null).a((Character)first, (Integer)second);
         case 8:
            {
               CoroutineContext context = (CoroutineContext)first;
               CoroutineContextElement element = (CoroutineContextElement)second;
               CoroutineContext result = element;
               context.getClass();
               result.getClass();
               // Removing the element's key first makes the new element replace any existing one
               // with the same key.
               CoroutineContext remaining = context.minusKey(element.getKey());
               EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
               // If the context held nothing else, the result is the element alone.
               if (remaining != empty) {
                  // Keep the element found under this key outermost
                  PlatformUtils key = PlatformUtils.INSTANCE_B;
                  v80 interceptor = (v80)remaining.get(key);
                  if (interceptor == null) {
                     result = new JoinedContext(element, remaining);
                  } else {
                     CoroutineContext rest = remaining.minusKey(key);
                     if (rest == empty) {
                        // Only the keyed element remains besides the new one, so the pair is built
                        // with the keyed element on the outside.
                        result = new JoinedContext(interceptor, result);
                     } else {
                        result = new JoinedContext(interceptor, new JoinedContext(element, rest));
                     }
                  }
               }

               return result;
            }
         case 9:
            {
               boolean flag = (Boolean)first;
               CoroutineContextElement element = (CoroutineContextElement)second;
               // Returns the flag unchanged and ignores the element.
               return flag;
            }
         case 10:
            return ((CoroutineContext)first).plus((CoroutineContextElement)second);
         case 11:
            return ((CoroutineContext)first).plus((CoroutineContextElement)second);
         case 12:
            return HttpParserKt.a((Character)first, (Integer)second);
         case 13:
            return HttpParserKt.b((Character)first, (Integer)second);
         case 14:
            return PreCompressedResponse.b((String)first, (String)second);
         case 15:
            {
               int count = (Integer)first;
               CoroutineContextElement element = (CoroutineContextElement)second;
               // Counts elements; for example, a running count of 3 becomes 4.
               return count + 1;
            }
         case 16:
            return ListFactory.buildList((rk1)first, (List)second);
         case 17:
            return ListFactory.extendList((rk1)first, (List)second);
         case 18:
            {
               CoroutineContextElement element = (CoroutineContextElement)second;
               // Returns the accumulated value unchanged.
               return first;
            }
         case 19:
            // A null first returns null; any other value calls ValueChecks.fail().
            if (first == null) {
               CoroutineContextElement element = (CoroutineContextElement)second;
            } else {
               ValueChecks.fail();
            }

            return null;
         default:
            {
               FoldState state = (FoldState)first;
               CoroutineContextElement element = (CoroutineContextElement)second;
               // The fold state is returned unchanged.
               return state;
            }
      }
   }
}
