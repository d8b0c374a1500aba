package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solnezo.launcher.R;

import java.util.List;

/**
 * The search action of the TMDB search card (search button, IME search action, type change).
 * It searches TV shows when "TV" is checked and movies otherwise, then lists the results and
 * swaps the card from the search form to the results. A movie row opens the movie dialog; a TV
 * row loads the show's details and opens the TV dialog.
 */
public final class UnitCallback implements Invokable, ErrorHandler {
    public final EditText input;
    public final ProgressBar progress;
    public final RadioGroup typeGroup;
    public final ToolboxManager toolbox;
    public final TextView resultsHeader;
    public final LinearLayout resultsList;
    public final View card;
    public final View searchContainer;
    public final View resultsContainer;
    public final View.OnKeyListener keyListener;

    public UnitCallback(EditText input, ProgressBar progress, RadioGroup typeGroup, ToolboxManager toolbox, TextView resultsHeader, LinearLayout resultsList, View card, View searchContainer, View resultsContainer, View.OnKeyListener keyListener) {
        this.input = input;
        this.progress = progress;
        this.typeGroup = typeGroup;
        this.toolbox = toolbox;
        this.resultsHeader = resultsHeader;
        this.resultsList = resultsList;
        this.card = card;
        this.searchContainer = searchContainer;
        this.resultsContainer = resultsContainer;
        this.keyListener = keyListener;
    }

    @Override
    public final void invoke() {
        String query = StringUtils.trim(input.getText().toString()).toString();
        if (query.length() == 0) {
            return;
        }
        if (progress != null) progress.setVisibility(View.VISIBLE);
        // SearchTask type 0 searches TV shows, any other value movies.
        byte type = typeGroup.getCheckedRadioButtonId() == R.id.radioTv ? (byte) 0 : (byte) 1;
        MovieApi api = toolbox.activity.getMovieRepository();
        api.executor.execute(new SearchTask(query, api, this, type));
    }

    @Override
    public final void onResults(List results) {
        if (progress != null) progress.setVisibility(View.GONE);
        resultsList.removeAllViews();
        if (resultsHeader != null) {
            resultsHeader.setText(input.getText().toString().trim() + " (" + results.size() + ")");
        }
        for (Object item : results) {
            final Movie movie = (Movie) item;
            TextView row = new TextView(toolbox.activity);
            String year = movie.releaseDate != null && movie.releaseDate.length() >= 4 ? " (" + movie.releaseDate.substring(0, 4) + ")" : "";
            row.setText(movie.title + year);
            row.setTextColor(-1);
            row.setFocusable(true);
            row.setClickable(true);
            row.setPadding(8, 6, 8, 6);
            row.setOnFocusChangeListener(new FocusChangeHandler((byte) 14));
            if (keyListener != null) row.setOnKeyListener(keyListener);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openResult(movie);
                }
            });
            resultsList.addView(row);
        }
        ToolboxManager.animateSwap(card, searchContainer, resultsContainer, false);
    }

    @Override
    public final void onError(String message) {
        if (progress != null) progress.setVisibility(View.GONE);
        Log.e("Search", "Search Error: " + message);
        if (resultsHeader != null) resultsHeader.setText(message);
    }

    /** A movie opens its dialog at once; a TV show's details are fetched first (TmdbTask type 5). */
    public final void openResult(Movie movie) {
        if (!movie.isTv) {
            toolbox.showMovieDetail(movie);
            return;
        }
        MovieManager tvRepository = toolbox.activity.getTvRepository();
        tvRepository.executor.execute(new TmdbTask(movie.id, tvRepository, new DataLoadCallback(toolbox, (byte) 0), (byte) 5));
    }
}
