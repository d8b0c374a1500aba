/*
 * Rebuilds a row of movie posters inside a LinearLayout from a list of Movie objects. Every mode
 * follows the same path: it toggles the empty-state text, clears the container, and then inflates
 * one poster per movie. For each poster it loads the image with Glide, pins focus at both ends of
 * the row, and attaches key and click listeners. The modes differ only in the bytes passed to
 * PosterKeyListener and PosterClickListener, and the default mode also adds a release date under
 * the title.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class MoviePosterRenderer implements Runnable {

    public final TextView emptyView;
    /**
     * Each element is cast to Movie. The same list is also handed to every PosterKeyListener
     * together with that poster's index.
     */
    public final List movies;
    public final LinearLayout container;
    public final ToolboxManager context;
    /**
     * Never used here directly; it is passed unchanged to every poster's key listener.
     */
    public final View focusView;
    /**
     * 0, 1 and 2 select the title-only variants; any other value selects the variant that shows
     * the release date.
     */
    public final byte mode;

    public MoviePosterRenderer(TextView textView, List list, LinearLayout linearLayout, ToolboxManager toolboxManager, View focusView, byte b) {
        this.mode = b;
        this.emptyView = textView;
        this.movies = list;
        this.container = linearLayout;
        this.context = toolboxManager;
        this.focusView = focusView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ToolboxManager context = this.context;
                MainActivity activity = context.activity;
                View emptyView = this.emptyView;
                List movies = this.movies;
                View container = this.container;
                // Visibility 0 (visible) applies only when the list is empty, otherwise 8 (gone).
                // A null empty view is skipped, but the list itself must not be null.
                if (emptyView != null) {
                    emptyView.setVisibility(movies.isEmpty() ? 0 : 8);
                }
                // Without a container nothing is inflated. removeAllViews runs first so that a
                // repeated run replaces the row instead of appending to it.
                if (container != null) {
                    ((LinearLayout) container).removeAllViews();
                    int i = 0;
                    for (Object obj : movies) {
                        int i2 = i + 1;
                        // Guards the index against wrapping past Integer.MAX_VALUE. i2 already
                        // holds the next index, so the index advances exactly once per movie.
                        if (i < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        Movie movie = (Movie) obj;
                        // attachToRoot is false so the container only supplies layout params; the
                        // view is added explicitly at the end of the iteration.
                        View inflate = activity.getLayoutInflater().inflate(R.layout.item_movie_poster, (ViewGroup) container, false);
                        // A generated id is needed because the focus links below refer to the
                        // poster by id.
                        inflate.setId(View.generateViewId());
                        TextView textView = (TextView) inflate.findViewById(R.id.txtMovieTitle);
                        if (textView != null) {
                            textView.setText(movie.title);
                        }
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgMoviePoster);
                        if (imageView != null) {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(movie.getPosterUrl()).placeholder(R.drawable.card_background)).error(R.drawable.card_background)).into(imageView);
                        }
                        // The first poster's left focus and the last poster's right focus point
                        // back to themselves, so directional navigation stops at the row ends. A
                        // one-movie list gets both, and an empty list adds no posters at all.
                        if (i == 0) {
                            inflate.setNextFocusLeftId(inflate.getId());
                        }
                        if (i == movies.size() - 1) {
                            inflate.setNextFocusRightId(inflate.getId());
                        }
                        // Both listeners receive mode byte 0 in this mode, along with the shared
                        // context.
                        inflate.setOnKeyListener(new PosterKeyListener(context, this.focusView, i, movies, (byte) 0));
                        inflate.setOnClickListener(new PosterClickListener(context, movie, (byte) 0));
                        ((LinearLayout) container).addView(inflate);
                        i = i2;
                    }
                    break;
                }
                break;
            // Identical to mode 0, except that both listeners receive mode byte 1.
            case 1:
                ToolboxManager context2 = this.context;
                MainActivity activity2 = context2.activity;
                View emptyView2 = this.emptyView;
                List movies2 = this.movies;
                View container2 = this.container;
                if (emptyView2 != null) {
                    emptyView2.setVisibility(movies2.isEmpty() ? 0 : 8);
                }
                if (container2 != null) {
                    ((LinearLayout) container2).removeAllViews();
                    int i3 = 0;
                    for (Object obj2 : movies2) {
                        int i4 = i3 + 1;
                        if (i3 < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        Movie movie2 = (Movie) obj2;
                        View inflate2 = activity2.getLayoutInflater().inflate(R.layout.item_movie_poster, (ViewGroup) container2, false);
                        inflate2.setId(View.generateViewId());
                        TextView textView2 = (TextView) inflate2.findViewById(R.id.txtMovieTitle);
                        if (textView2 != null) {
                            textView2.setText(movie2.title);
                        }
                        ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.imgMoviePoster);
                        if (imageView2 != null) {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(activity2).load(movie2.getPosterUrl()).placeholder(R.drawable.card_background)).error(R.drawable.card_background)).into(imageView2);
                        }
                        if (i3 == 0) {
                            inflate2.setNextFocusLeftId(inflate2.getId());
                        }
                        if (i3 == movies2.size() - 1) {
                            inflate2.setNextFocusRightId(inflate2.getId());
                        }
                        inflate2.setOnKeyListener(new PosterKeyListener(context2, this.focusView, i3, movies2, (byte) 1));
                        View posterView = inflate2;
                        posterView.setOnClickListener(new PosterClickListener(context2, movie2, (byte) 1));
                        ((LinearLayout) container2).addView(inflate2);
                        i3 = i4;
                    }
                    break;
                }
                break;
            // Same steps as mode 0. Here the key listener gets byte 2 while the click listener
            // gets byte 3, so the two bytes are not always equal.
            case 2:
                ToolboxManager context3 = this.context;
                MainActivity activity3 = context3.activity;
                View emptyView3 = this.emptyView;
                List movies3 = this.movies;
                View container3 = this.container;
                if (emptyView3 != null) {
                    emptyView3.setVisibility(movies3.isEmpty() ? 0 : 8);
                }
                if (container3 != null) {
                    ((LinearLayout) container3).removeAllViews();
                    // Walks the list with an explicit iterator. The index bookkeeping and the
                    // overflow guard match the other modes.
                    Iterator it = movies3.iterator();
                    int i5 = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i6 = i5 + 1;
                        if (i5 < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        Movie movie3 = (Movie) next;
                        View inflate3 = activity3.getLayoutInflater().inflate(R.layout.item_movie_poster, (ViewGroup) container3, false);
                        inflate3.setId(View.generateViewId());
                        TextView textView3 = (TextView) inflate3.findViewById(R.id.txtMovieTitle);
                        if (textView3 != null) {
                            textView3.setText(movie3.title);
                        }
                        ImageView imageView3 = (ImageView) inflate3.findViewById(R.id.imgMoviePoster);
                        if (imageView3 != null) {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(activity3).load(movie3.getPosterUrl()).placeholder(R.drawable.card_background)).error(R.drawable.card_background)).into(imageView3);
                        }
                        if (i5 == 0) {
                            inflate3.setNextFocusLeftId(inflate3.getId());
                        }
                        if (i5 == movies3.size() - 1) {
                            inflate3.setNextFocusRightId(inflate3.getId());
                        }
                        inflate3.setOnKeyListener(new PosterKeyListener(context3, this.focusView, i5, movies3, (byte) 2));
                        inflate3.setOnClickListener(new PosterClickListener(context3, movie3, (byte) 3));
                        ((LinearLayout) container3).addView(inflate3);
                        i5 = i6;
                    }
                    break;
                }
                break;
            // Same steps as mode 0 plus a release date under the title. The key listener gets byte
            // 3 and the click listener gets byte 4.
            default:
                ToolboxManager context4 = this.context;
                MainActivity activity4 = context4.activity;
                View emptyView4 = this.emptyView;
                List movies4 = this.movies;
                View container4 = this.container;
                if (emptyView4 != null) {
                    emptyView4.setVisibility(movies4.isEmpty() ? 0 : 8);
                }
                if (container4 != null) {
                    ((LinearLayout) container4).removeAllViews();
                    int i7 = 0;
                    for (Object obj3 : movies4) {
                        int i8 = i7 + 1;
                        if (i7 < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        Movie movie4 = (Movie) obj3;
                        View inflate4 = activity4.getLayoutInflater().inflate(R.layout.item_movie_poster, (ViewGroup) container4, false);
                        inflate4.setId(View.generateViewId());
                        // Starts as the raw releaseDate and is replaced only when it parses.
                        String str = movie4.releaseDate;
                        try {
                            // Parses a year-month-day string in the US locale and rewrites it as
                            // two-digit day, full month name and year in the device's default
                            // locale. Any exception here is swallowed, and the raw string is shown
                            // instead.
                            Date parse = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(str);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
                            if (parse != null) {
                                str = simpleDateFormat.format(parse);
                            }
                        } catch (Exception ignored) {
                        }
                        TextView textView4 = (TextView) inflate4.findViewById(R.id.txtMovieTitle);
                        if (textView4 != null) {
                            // Title and date share one TextView, on two lines.
                            textView4.setText(movie4.title + "\n" + str);
                        }
                        ImageView imageView4 = (ImageView) inflate4.findViewById(R.id.imgMoviePoster);
                        if (imageView4 != null) {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(activity4).load(movie4.getPosterUrl()).placeholder(R.drawable.card_background)).error(R.drawable.card_background)).into(imageView4);
                        }
                        if (i7 == 0) {
                            inflate4.setNextFocusLeftId(inflate4.getId());
                        }
                        if (i7 == movies4.size() - 1) {
                            inflate4.setNextFocusRightId(inflate4.getId());
                        }
                        inflate4.setOnKeyListener(new PosterKeyListener(context4, this.focusView, i7, movies4, (byte) 3));
                        View posterView4 = inflate4;
                        posterView4.setOnClickListener(new PosterClickListener(context4, movie4, (byte) 4));
                        ((LinearLayout) container4).addView(posterView4);
                        i7 = i8;
                    }
                    break;
                }
                break;
        }
    }
}
