/*
 * Builds, once at class load, a lookup from tool id to tool definition covering every tool in the
 * catalog.
 */
package unnamed;

import com.solnezo.launcher.ai.model.ToolDefinition;

import java.util.LinkedHashMap;

public final class ToolDefinitionRegistry {
   public static final LinkedHashMap byId;

   static {
      Iterable tools = LauncherToolCatalog.tools;
      int capacity = gz1.W(CollectionUtils2.sizeOrDefault(10, tools));
      // Capacity is at least 16.
      LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);

      for (Object tool : tools) {
         // LinkedHashMap keeps catalog order; a duplicate id replaces the earlier value but keeps
         // its first position.
         map.put(((ToolDefinition)tool).getId(), tool);
      }

      byId = map;
   }
}
