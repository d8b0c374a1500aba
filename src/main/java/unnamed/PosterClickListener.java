package unnamed;

import android.view.View;

/**
 * Click on a movie poster of a toolbox movie row (MoviePosterRenderer): opens the movie's detail
 * dialog. kind is the row variant that built it (now playing, top rated, upcoming, Oscar ...).
 */
public final class PosterClickListener implements View.OnClickListener {
    public final ToolboxManager toolbox;
    public final Movie movie;
    public final byte kind;

    public PosterClickListener(ToolboxManager toolbox, Movie movie, byte kind) {
        this.toolbox = toolbox;
        this.movie = movie;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        toolbox.showMovieDetail(movie);
    }
}
