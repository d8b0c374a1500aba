package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Kinds 0 and 1 receive one weather fetch for a toolbox weather card: kind 0 fills the daily card,
 * kind 1 the hourly card. Results and errors are shown on the UI thread. Kind 2 is the assistant's
 * home tool executor that AssistantIntentCatalog hands to the tool dispatcher; it holds the context
 * and the glow-effect preferences editor and receives no weather.
 */
public final class ActionRegistry implements ResultCallback3 {
    public final byte kind;
    public final ToolboxManager manager;
    public final View view;
    public final Context context;
    public final PrefsEditor prefsEditor;

    public ActionRegistry(ToolboxManager manager, View view, byte kind) {
        this.kind = kind;
        this.manager = manager;
        this.view = view;
        this.context = null;
        this.prefsEditor = null;
    }

    public ActionRegistry(Context context, PrefsEditor prefsEditor, byte kind) {
        this.kind = kind;
        this.manager = null;
        this.view = null;
        this.context = context;
        this.prefsEditor = prefsEditor;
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

    // The assistant catalog's two forms, kind 6 (AI providers, model health holder,
    // content holder) and kind 2 (location resolver, glow-effect editor, process-info loader)
    public Object first;
    public Object second;
    public Object third;

    public ActionRegistry(Context context, Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.manager = null;
        this.view = null;
        this.context = context;
        this.prefsEditor = second instanceof PrefsEditor ? (PrefsEditor) second : null;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
