/*
 * Keeps a multimap as a backing map from each key to a list collection, with a running count of
 * all values so size needs no scan. Subclasses supply the per-key collection through
 * createCollection; put adds to the key's existing collection or stores a fresh one, and get
 * returns a wrapper list bound to the key. The asMap, entries and values views are built on first
 * request and cached in inherited fields, so later calls return the same object.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public abstract class AbstractListMultimap extends com.google.common.collect.a implements ListMultimapApi, Serializable {
   /**
    * Key to its collection of values; put stores a key only together with a collection that
    * already holds its first value.
    */
   public final transient Map map;
   /**
    * Sum of all collection sizes, kept in step by put and clear; for example two puts under one
    * key and one under another give 3.
    */
   public transient int totalSize;

   public AbstractListMultimap(Map map) {
      super(0);
      // The backing map has to start out empty
      if (!map.isEmpty()) {
         ArgumentChecks.fail();
         throw null;
      }
      this.map = map;
   }

   @Override
   public final Map a() {
      Map asMap = this.i;
      if (asMap == null) {
         asMap = this.createAsMap();
         this.i = asMap;
      }

      return asMap;
   }

   public final void clear() {
      // Each collection is emptied before the map is cleared, so anything still holding one of
      // those collections, such as a wrapper from get, sees it empty too.
      Iterator iterator = this.map.values().iterator();

      while(iterator.hasNext()) {
         ((Collection)iterator.next()).clear();
      }

      this.map.clear();
      this.totalSize = 0;
   }

   public Map createAsMap() {
      return new AsMapView(this, this.map);
   }

   @Override
   public final Collection entries() {
      Collection entries = this.f;
      if (entries == null) {
         entries = new MultimapCollectionView(this, (byte) 0);
         this.f = entries;
      }

      return entries;
   }

   public abstract Collection createCollection();

   public Set createKeySet() {
      return new KeySetView(this, this.map);
   }

   @Override
   public final List get(Object key) {
      Collection collection = (Collection)this.map.get(key);
      // A missing key gets a fresh empty collection that is not stored in the map here.
      List list = (List)(collection == null ? this.createCollection() : collection);
      // The wrapper type is chosen so that RandomAccess stays visible to callers.
      if (list instanceof RandomAccess) {
         return new RandomAccessListWrapper(this, key, list, null);
      }
      return new ListWrapper(this, key, list, null);
   }

   @Override
   public final boolean put(Object key, Object value) {
      Collection existing = (Collection)this.map.get(key);
      if (existing == null) {
         Collection created = this.createCollection();
         if (created.add(value)) {
            this.totalSize++;
            this.map.put(key, created);
            return true;
         } else {
            // A brand-new collection refusing its first element breaks the Collection contract, so
            // this is treated as impossible rather than returned as false.
            throw new AssertionError("New Collection violated the Collection spec");
         }
      } else if (existing.add(value)) {
         this.totalSize++;
         return true;
      } else {
         // A collection that rejects the value ends here, and the count is left unchanged.
         return false;
      }
   }

   @Override
   public final int size() {
      return this.totalSize;
   }

   @Override
   public final Collection values() {
      Collection values = this.h;
      if (values == null) {
         values = new MultimapCollectionView(this, (byte) 1);
         this.h = values;
      }

      return values;
   }
}
