/*
 * Answers lookups over a fixed list of package fragments by comparing each item's fqName with the
 * requested key in a linear scan. An empty list makes isEmpty true and the other two methods
 * return or add nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ItemFilter implements PackageFragmentSource {
   public final ArrayList items;

   public ItemFilter(ArrayList items) {
      this.items = items;
   }

   @Override
   public final boolean isEmpty(ClassDescriptor fqKey) {
      // Forces a NullPointerException for a null key before the scan; each item must be a
      // PackageFragmentBase or the cast fails.
      fqKey.getClass();

      for (PackageFragment item : (ArrayList<PackageFragment>)this.items) {
         if (CollectionUtils.areEqual(((PackageFragmentBase)item).fqName, fqKey)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void collectFragments(ClassDescriptor fqKey, ArrayList resultCollector) {
      fqKey.getClass();

      for (Object elm : this.items) {
         if (CollectionUtils.areEqual(((PackageFragmentBase)elm).fqName, fqKey)) {
            // Matches are appended in list order, and duplicates in the list are added each time.
            resultCollector.add(elm);
         }
      }
   }

   @Override
   public final Collection getSubNames(ClassDescriptor fqKey, CompletionHandler2 nameFilter) {
      fqKey.getClass();
      // Maps every item to its name, then filters the names with a predicate built from the key.
      return CollectionsUtil.toList(
         new FilteredSequence(
            CollectionsUtil.map(new IterableSequence(this.items, (byte)1), SharedFunctions.FRAGMENT_NAME),
            true,
            new FqNamePredicate(fqKey, (byte)1)
         )
      );
   }
}
