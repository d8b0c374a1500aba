package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Kinds 0 and 1 receive one weather fetch for a toolbox weather card: kind 0 fills the daily card,
 * kind 1 the hourly card. Results and errors are shown on the UI thread.
 */
public final class ActionRegistry implements ResultCallback3 {
    public final byte kind;
    public final ToolboxManager manager;
    public final View view;

    public ActionRegistry(ToolboxManager manager, View view, byte kind) {
        this.kind = kind;
        this.manager = manager;
        this.view = view;
    }

    @Override
    public final void onEvent(WeatherData data) {
        switch (this.kind) {
            case 0:
                this.manager.activity.runOnUiThread(new WeatherViewUpdater(this.manager, this.view, data.provider, data.city, new ArrayList(data.daily)));
                return;
            default:
                this.manager.activity.runOnUiThread(new WeatherViewUpdater(this.manager, this.view, new ArrayList(data.hourly), data.provider, data.city));
                return;
        }
    }

    /** The card stops showing its loading text. */
    @Override
    public final void onError(String message) {
        final View view = this.view;
        this.manager.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToolboxManager.setWeatherLoading(view, false);
            }
        });
    }
}
