/*
 * Default scope that contributes nothing: the function, variable and descriptor lookups return the
 * shared empty list, and the classifier and additional-name lookups return null. Classifier and
 * variable names are derived from getContributedDescriptors filtered by kind, so a subclass that
 * overrides only that method gets both name sets from it.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbstractMemberScope implements DeclarationScope {
   @Override
   public Collection getContributedFunctions(AnnotationKey name, LookupSite location) {
      return EmptyLists.INSTANCE;
   }

   @Override
   public Set getClassifierNames() {
      Iterable descriptors = this.getContributedDescriptors(IdGenerator.CLASSIFIERS, NameFilters.ALL);
      // LinkedHashSet drops duplicate names while keeping the order in which the descriptors came.
      LinkedHashSet names = new LinkedHashSet();

      for (Object descriptor : descriptors) {
         // Descriptors without a name are skipped.
         if (descriptor instanceof NamedMember) {
            AnnotationKey name = ((NamedMember)descriptor).getName();
            names.add(name);
         }
      }

      return names;
   }

   @Override
   public Set getAdditionalNames() {
      return null;
   }

   @Override
   public Keyed getContributedClassifier(AnnotationKey name, LookupSite location) {
      return null;
   }

   @Override
   public Collection getContributedVariables(AnnotationKey name, LookupSite location) {
      return EmptyLists.INSTANCE;
   }

   @Override
   public Set getVariableNames() {
      Iterable descriptors = this.getContributedDescriptors(IdGenerator.VARIABLES, NameFilters.ALL);
      LinkedHashSet names = new LinkedHashSet();

      for (Object descriptor : descriptors) {
         if (descriptor instanceof NamedMember) {
            AnnotationKey name = ((NamedMember)descriptor).getName();
            names.add(name);
         }
      }

      return names;
   }

   @Override
   public Collection getContributedDescriptors(IdGenerator kindFilter, CompletionHandler2 nameFilter) {
      return EmptyLists.INSTANCE;
   }
}
