package unnamed;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;

/**
 * Keys on a movie poster of a toolbox movie row (MoviePosterRenderer): BACK gives focus back to
 * the card. Moving along the row is left to the posters' focus links; other keys are not consumed.
 * index is the poster's place in movies; kind is the row variant that built it.
 */
public final class PosterKeyListener implements View.OnKeyListener {
    public final ToolboxManager toolbox;
    public final View card;
    public final int index;
    public final List movies;
    public final byte kind;

    public PosterKeyListener(ToolboxManager toolbox, View card, int index, List movies, byte kind) {
        this.toolbox = toolbox;
        this.card = card;
        this.index = index;
        this.movies = movies;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        ToolboxManager.focusView(card);
        return true;
    }
}
