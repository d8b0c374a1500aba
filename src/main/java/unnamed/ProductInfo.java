package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A TMDB TV show as the TV widgets and the TV detail dialog show it. The list pages fill the first
 * ten values; the detail request also fills rating, lastEpisode, director, cast and networks.
 */
public final class ProductInfo {
    public final int id;
    public final String name;
    public final String posterPath;
    public final String backdropPath;
    public final String overview;
    public final String firstAirDate;
    public final double voteAverage;
    public final int seasonCount;
    public final String status;
    public final String languageCode;
    /** Content rating for the device country, for example "16". */
    public String rating = "";
    /** The last aired episode as "S2 E5", empty when none aired. */
    public String lastEpisode = "";
    public String director = "";
    /** Cast names joined with ", ". */
    public String cast = "";
    public List networks = new ArrayList();

    /**
     * defaultsMask tells which of the values were not given by the caller (the list pages give no
     * season count and no status); those start empty.
     */
    public ProductInfo(int id, String name, String posterPath, String backdropPath, String overview, String firstAirDate, double voteAverage, int seasonCount, String status, String languageCode, int defaultsMask) {
        this.id = id;
        this.name = name;
        this.posterPath = posterPath;
        this.backdropPath = backdropPath;
        this.overview = overview;
        this.firstAirDate = firstAirDate;
        this.voteAverage = voteAverage;
        this.seasonCount = seasonCount;
        this.status = status != null ? status : "";
        this.languageCode = languageCode;
    }
}
