package unnamed;

/** A TV network of a show (TMDB "networks"): its name and logo image path (null when it has none). */
public final class Network2 {
    public final String name;
    public final String logoPath;

    public Network2(String name, String logoPath) {
        this.name = name;
        this.logoPath = logoPath;
    }
}
