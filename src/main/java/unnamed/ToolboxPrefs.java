/*
 * Keeps which tool fills each of three toolbox slots, and whether each slot is shown, in one
 * shared preferences file. allTools is the fixed catalogue of tool keys paired with their title
 * string ids, used to list tools still free and to look up titles. Reading a slot falls back to
 * that slot's own default. setSlotTool clears the tool from the other slots, and makes the slot
 * visible when it gets a tool and hidden when it is set to none. A slot's tool is stored under the
 * slot name, and its visibility under the slot name plus _visible.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnezo.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ToolboxPrefs
{

    public final Context context;
    public final SharedPreferences prefs;

    public ToolboxPrefs(Context context, byte variant)
    {
        // Both variants open the same file in private mode, 0, so the variant does not change
        // behaviour.
        switch (variant) {
            case 1:
                this.context = context;
                this.prefs = context.getSharedPreferences("solnezo_prefs", 0);
                return;
            default:
                this.context = context;
                this.prefs = context.getSharedPreferences("solnezo_prefs", 0);
                return;
        }
    }

    public static List allTools()
    {
        // This order carries into every list built from the catalogue; entry 0, none, stands for
        // an empty slot.
        AliasEntry[] tools = new AliasEntry[18];
        int i = R.string.tool_none;
        tools[0] = new AliasEntry("none", Integer.valueOf(i));
        tools[1] = new AliasEntry("movies_now", Integer.valueOf(R.string.tool_movies_now));
        tools[2] = new AliasEntry("movie_recommendations", Integer.valueOf(R.string.tool_movie_recommendations));
        tools[3] = new AliasEntry("movies_upcoming", Integer.valueOf(R.string.tool_movies_upcoming));
        tools[4] = new AliasEntry("movies_oscar", Integer.valueOf(R.string.tool_movies_oscar));
        tools[5] = new AliasEntry("tmdb_search", Integer.valueOf(R.string.tool_tmdb_search));
        tools[6] = new AliasEntry("tv_airing", Integer.valueOf(R.string.tool_tv_airing));
        tools[7] = new AliasEntry("tv_top", Integer.valueOf(R.string.tool_tv_top));
        tools[8] = new AliasEntry("tv_popular", Integer.valueOf(R.string.tool_tv_popular));
        tools[9] = new AliasEntry("earthquake_monitor", Integer.valueOf(R.string.tool_earthquakes));
        tools[10] = new AliasEntry("weather_current", Integer.valueOf(R.string.tool_weather_current));
        tools[11] = new AliasEntry("weather_hourly", Integer.valueOf(R.string.tool_weather_hourly));
        tools[12] = new AliasEntry("weather_daily", Integer.valueOf(R.string.tool_weather_daily));
        tools[13] = new AliasEntry("ram_monitor", Integer.valueOf(R.string.tool_ram));
        tools[14] = new AliasEntry("traffic_monitor", Integer.valueOf(R.string.tool_traffic));
        tools[15] = new AliasEntry("ping_monitor", Integer.valueOf(R.string.tool_ping));
        tools[16] = new AliasEntry("speed_test", Integer.valueOf(R.string.tool_speed_test));
        tools[17] = new AliasEntry("wifi_monitor", Integer.valueOf(R.string.tool_wifi_monitor));
        return ListUtils.listOf(tools);
    }

    public ArrayList availableTools(String s)
    {
        Iterable tools = allTools();
        ArrayList usedTools = new ArrayList();
        // Slots holding none are not counted as used, so none never blocks a tool.
        for (Object slot : ListUtils.listOf(new String[] {
            "toolbox_slot_1", "toolbox_slot_2", "toolbox_slot_3"
        })) {
            String tool = getSlotTool((String) slot);
            if (!tool.equals("none"))
                usedTools.add(tool);
        }
        ArrayList result = new ArrayList();
        for (Object obj : tools) {
            AliasEntry scoredpair = (AliasEntry) obj;
            // Catalogue order is kept, with none and tools already in a slot left out: with the
            // default ram_monitor, ping_monitor and traffic_monitor assigned, 14 of the 18 entries
            // remain.
            if (!ListUtils.areEqual(scoredpair.first, "none") && !usedTools.contains(scoredpair.first))
                result.add(obj);
        }
        return result;
    }

    public String getSlotTool(String s)
    {
        String defaultTool;
        // Each known slot has its own default until a value is stored, and any other key defaults
        // to none.
        switch (s) {
            case "toolbox_slot_1":
                defaultTool = "ram_monitor";
                break;
            case "toolbox_slot_2":
                defaultTool = "ping_monitor";
                break;
            case "toolbox_slot_3":
                defaultTool = "traffic_monitor";
                break;
            default:
                defaultTool = "none";
                break;
        }
        String stored = prefs.getString(s, defaultTool);
        if (stored == null)
            return defaultTool;
        return stored;
    }

    public String getToolTitle(String s)
    {
        AliasEntry match = null;
        for (Iterator iterator = allTools().iterator(); iterator.hasNext();)
        {
            AliasEntry scoredpair = (AliasEntry) iterator.next();
            if (ListUtils.areEqual(scoredpair.first, s)) {
                match = scoredpair;
                break;
            }
        }
        // An unknown key gets the none title instead of failing, and the first entry whose key
        // matches is used.
        return context.getString(match != null ? ((Number) match.second).intValue() : R.string.tool_none);
    }

    public boolean isSlotVisible(String s)
    {
        String key = s.concat("_visible");
        // A slot counts as visible until it is set otherwise.
        return prefs.getBoolean(key, true);
    }

    public void setSlotVisible(String s, boolean flag)
    {
        // apply saves in the background, but the new value can be read at once through the same
        // preferences.
        prefs.edit().putBoolean(s.concat("_visible"), flag).apply();
    }

    public void setSlotTool(String slot, String tool)
    {
        List slots = ListUtils.listOf(new String[] {
            "toolbox_slot_1", "toolbox_slot_2", "toolbox_slot_3"
        });
        // tool must not be null, because equals is called on it.
        boolean isNone = tool.equals("none");
        SharedPreferences prefs = this.prefs;
        if (!isNone) {
            // A tool may occupy only one slot, so clear it from any other slot
            for (Object obj : slots) {
                String otherSlot = (String) obj;
                // Another slot holding the same tool is reset to none, but its visibility flag is
                // left as it was.
                if (!otherSlot.equals(slot) && getSlotTool(otherSlot).equals(tool)) {
                    StringFormatter.putString(prefs, otherSlot, "none");
                }
            }
            // Visibility follows each assignment: a real tool shows the slot, and none hides it.
            setSlotVisible(slot, true);
        } else {
            setSlotVisible(slot, false);
        }
        // The target slot is written last, after the other slots are cleared, and tool is stored
        // without being checked against allTools; an unknown key later shows the none title.
        StringFormatter.putString(prefs, slot, tool);
    }

}
