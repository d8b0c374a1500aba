package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The card buttons of a toolbox slot's long-press menu (AppMenuLongClickListener). With a tool id
 * it is "refresh": that card's data is loaded again (weather current/hourly/daily, Oscar list).
 * With a slot key it is "change content": the tool picker opens under the card.
 */
public final class CardMenuActionListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final String toolId;
    public final ToolboxManager manager;
    public final View anchor;
    public final String slotKey;

    public CardMenuActionListener(PopupWindow popup, String toolId, ToolboxManager manager, View anchor) {
        this.popup = popup;
        this.toolId = toolId;
        this.manager = manager;
        this.anchor = anchor;
        this.slotKey = null;
    }

    public CardMenuActionListener(PopupWindow popup, ToolboxManager manager, View anchor, String slotKey) {
        this.popup = popup;
        this.toolId = null;
        this.manager = manager;
        this.anchor = anchor;
        this.slotKey = slotKey;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
        if (slotKey != null) {
            manager.showToolSelection(anchor, slotKey);
            return;
        }
        switch (toolId) {
            case "weather_current":
                manager.fetchWeatherByLocation(true);
                return;
            case "weather_hourly":
                manager.loadWeatherHourly(anchor);
                return;
            case "weather_daily":
                manager.loadWeatherDaily(anchor);
                return;
            case "movies_oscar":
                manager.loadOscarMovies(anchor);
                return;
            default:
                return;
        }
    }
}
