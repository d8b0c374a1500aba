package unnamed;

/**
 * A TMDB movie (or a TV show found by the search widget) as the movie widgets show it. The Oscar
 * list tags its films with isOscar and the award year.
 */
public final class Movie {
    public final int id;
    public final String title;
    public final String posterPath;
    public final String backdropPath;
    public final String overview;
    public final String releaseDate;
    public final double voteAverage;
    /** True for a TV show from the search widget. */
    public final boolean isTv;
    public boolean isOscar;
    public String awardYear;

    public Movie(int id, String title, String posterPath, String backdropPath, String overview, String releaseDate, double voteAverage, boolean isTv) {
        this.id = id;
        this.title = title;
        this.posterPath = posterPath;
        this.backdropPath = backdropPath;
        this.overview = overview;
        this.releaseDate = releaseDate;
        this.voteAverage = voteAverage;
        this.isTv = isTv;
    }

    /** The w342 poster image, or null when the movie has no poster. */
    public String getPosterUrl() {
        return posterPath == null ? null : "https://image.tmdb.org/t/p/w342" + posterPath;
    }
}
