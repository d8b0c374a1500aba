/*
 * Only declares methods: a DescriptorNode that also offers key-based lookup, collection with a
 * consumer, a store, an item list, query resolution and comparison with another registry.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface ModelRegistry extends DescriptorNode {
  us1 findByKey(v01 key);

  Collection collect(v01 key, CompletionHandler2 consumer);

  AnnotationScope getStore();

  List getItems();

  Object resolve(Query query);

  boolean matches(ModelRegistry other);
}
