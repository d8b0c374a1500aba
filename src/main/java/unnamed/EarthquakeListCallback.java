package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The earthquake card's answer to one load (CallbackAction mode 2): the loading text goes away and the list is
 * filled through ToolboxManager.populateEarthquakes; on an error the loading text shows the message instead.
 */
public final class EarthquakeListCallback implements EarthquakeListener {
    public final ToolboxManager toolbox;
    public final TextView status;
    public final LinearLayout list;
    public final View card;
    public final boolean forceRefresh;
    public final ImageView refreshButton;

    public EarthquakeListCallback(ToolboxManager toolbox, TextView status, LinearLayout list, View card, boolean forceRefresh, ImageView refreshButton) {
        this.toolbox = toolbox;
        this.status = status;
        this.list = list;
        this.card = card;
        this.forceRefresh = forceRefresh;
        this.refreshButton = refreshButton;
    }

    @Override
    public void onEarthquakesLoaded(ArrayList earthquakeItems) {
        if (status != null) {
            status.setVisibility(View.GONE);
        }
        toolbox.populateEarthquakes(list, earthquakeItems, card);
    }

    @Override
    public void onError(String message) {
        if (status != null) {
            status.setVisibility(View.VISIBLE);
            status.setText(message);
        }
    }
}
