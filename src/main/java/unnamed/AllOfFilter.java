/*
 * Combines several package providers behind one description. A name counts as empty only when
 * every provider reports it empty, packages are collected from each provider in list order into
 * one result list, and sub-packages from all providers are merged into one set so duplicates
 * collapse.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AllOfFilter implements PackageProvider {
   public final List filters;
   public final String description;

   public AllOfFilter(List filters, String description) {
      this.filters = filters;
      this.description = description;
      filters.size();
      ListUtils.toSet(filters).size();
   }

   @Override
   public final boolean isEmpty(QualifiedName name) {
      List filters = this.filters;
      // An empty provider list makes every name count as empty.
      if (!filters.isEmpty()) {
         Iterator iterator = filters.iterator();

         while(iterator.hasNext()) {
            if (!BaseMetadataHolder.isProviderEmpty((PackageProvider)iterator.next(), name)) {
               return false;
            }
         }
      }

      return true;
   }

   @Override
   public final void collectPackages(QualifiedName name, ArrayList result) {
      Iterator iterator = this.filters.iterator();

      while(iterator.hasNext()) {
         BaseMetadataHolder.collectFrom((PackageProvider)iterator.next(), name, result);
      }

   }

   @Override
   public final Collection getSubPackages(QualifiedName name, CompletionHandler2 nameFilter) {
      // A HashSet, so a sub-package reported by two providers appears once and no order is kept.
      AbstractCollection result = new HashSet();
      Iterator iterator = this.filters.iterator();

      while(iterator.hasNext()) {
         result.addAll(((PackageProvider)iterator.next()).getSubPackages(name, nameFilter));
      }

      return result;
   }

   @Override
   public final String toString() {
      return this.description;
   }
}
