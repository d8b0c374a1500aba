/*
 * Receives the show's details and holds the dialog's views. On success it posts one
 * SeasonDetailsBinder to the toolbox activity's UI thread, and that binder is what touches the
 * views. A failure leaves the dialog unchanged and only writes a log line.
 */
package unnamed;

import android.app.Dialog;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Gets the details of the show in the TV dialog (TmdbTask type 5) and binds them into the
 * dialog's views on the UI thread (SeasonDetailsBinder). Errors are only logged.
 */
public final class DatabaseTask implements ProductListener {
    /**
     * Supplies the activity whose UI thread runs the binder, and is also passed on to the binder.
     */
    public final ToolboxManager toolbox;
    public final TextView ratingView;
    public final TextView seasonsView;
    public final TextView lastEpisodeView;
    public final TextView castView;
    public final TextView summaryView;
    public final TextView languageView;
    public final Dialog dialog;
    public final LinearLayout logosContainer;

    public DatabaseTask(ToolboxManager toolbox, TextView ratingView, TextView seasonsView, TextView lastEpisodeView, TextView castView, TextView summaryView, TextView languageView, Dialog dialog, LinearLayout logosContainer) {
        this.toolbox = toolbox;
        this.ratingView = ratingView;
        this.seasonsView = seasonsView;
        this.lastEpisodeView = lastEpisodeView;
        this.castView = castView;
        this.summaryView = summaryView;
        this.languageView = languageView;
        this.dialog = dialog;
        this.logosContainer = logosContainer;
    }

    @Override
    public final void onWeatherResult(ProductInfo product) {
        // runOnUiThread runs the binder at once when already on the UI thread, and otherwise
        // queues it.
        toolbox.activity.runOnUiThread(new SeasonDetailsBinder(ratingView, product, seasonsView, lastEpisodeView, castView, summaryView, languageView, dialog, logosContainer, toolbox));
    }

    @Override
    public final void onError(String message) {
        Log.e("Search", "TV Detail Error: ".concat(message));
    }
}
