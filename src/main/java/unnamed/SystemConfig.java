/*
 * Loads, once at class initialization, an application config scope from a filtered copy of the JVM
 * system properties, and publishes it through the volatile instance field.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public abstract class SystemConfig {
   public static volatile AppScope instance;

   static {
      // Static reads that make sure these classes are initialized first
      Context3 context = DefaultEnvironment.context;
      Properties properties = System.getProperties();
      Properties filteredProperties = new Properties();
      // Properties is a Hashtable, so holding its lock while iterating keeps other threads from
      // changing it mid-copy.
      synchronized(properties) {
         Iterator iterator = properties.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // The trailing dot means java.version itself is kept, while deeper keys such as
            // java.version.date are dropped.
            if (!entry.getKey().toString().startsWith("java.version.")) {
               filteredProperties.put(entry.getKey(), entry.getValue());
            }
         }
      }

      ConfigOptions options = (new ConfigOptions(0, null, true, null, null)).named("system properties");
      LoaderDefaults defaults = LoaderSupport.defaults;
      instance = (new PropertyConfigLoader(filteredProperties, options)).load();
   }
}
