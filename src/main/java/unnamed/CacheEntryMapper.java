/*
 * Adapts one of two mappings to the Function interface, chosen by the kind byte fixed at
 * construction. Kind 0 passes the source entry map and the input to a static helper. Any other
 * kind treats the source as a log event and returns a rebuilt copy whose nested event value has
 * its payload replaced by the input, with every other field kept.
 */
package unnamed;

import io.ktor.util.collections.ConcurrentMap;

import java.util.List;
import java.util.function.Function;

public final class CacheEntryMapper implements Function {
   public final byte kind;
   public final Object source;

   public CacheEntryMapper(Object source, byte kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.kind) {
         case 0:
            return ConcurrentMap.a((EntryMap)this.source, input);
         default:
            LogEventData data = (LogEventData)this.source;
            Payload payload = (Payload)input;
            EventBuilder eventBuilder = data.toBuilder();
            BuilderHolder holder = data.holder;
            ValueBuilder valueBuilder = holder.toBuilder();
            EventValue value = (EventValue)((ValueHolder)holder).value;
            List items = value.items;
            Header header = value.header;
            Timing timing = value.timing;
            Extras extras = value.extras;
            List binaries = value.binaries;
            LogEventData result;
            // Only the binaries property is checked, so a null binaries list builds the message
            // "Missing required properties: binaries", hands it to the failure helper and sets the
            // result to null on that path.
            if (binaries == null) {
               StringBuilder missing = new StringBuilder();
               if (binaries == null) {
                  missing.append(" binaries");
               }

               Errors2.fail(StringConcat.concat("Missing required properties:", missing));
               result = null;
            } else {
               EventValue updated = new EventValue(items, header, timing, payload, extras, binaries);
               valueBuilder.value = updated;
               eventBuilder.holder = valueBuilder.build();
               result = eventBuilder.build();
            }

            return result;
      }
   }
}
