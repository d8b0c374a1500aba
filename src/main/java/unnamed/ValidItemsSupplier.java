/*
 * Supplies a list on demand in one of two ways, fixed by the constructor. The one-argument
 * constructor returns the list itself. The constructor that also takes a marker filters the list
 * by resolving each element and keeping only the non-null results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ValidItemsSupplier implements Supplier4 {
   public final byte kind;
   public final List items;

   public ValidItemsSupplier(List list) {
      this.kind = 1;
      this.items = list;
   }

   public ValidItemsSupplier(List list, MarkerFlag unused) {
      this.kind = 0;
      this.items = list;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            List<Candidate> source = (List)this.items;
            List candidates = new ArrayList();
            Iterator sourceIterator = source.iterator();

            while (true) {
               if (!sourceIterator.hasNext()) {
                  List validFormats = candidates;
                  return validFormats;
               }

               Candidate candidate = (Candidate)sourceIterator.next();
               // Each element must be non-null, since getClass throws on null, and must be a
               // FormatCandidate for the cast. The result is a new list, so the source list is
               // left unchanged.
               candidate.getClass();
               FormatCandidate resolved = EnhancementUtils.resolveValid((FormatCandidate)candidate);
               if (resolved != null) {
                  candidates.add(resolved);
               }
            }
         default:
            List list = (List)this.items;
            return list;
      }
   }
}
