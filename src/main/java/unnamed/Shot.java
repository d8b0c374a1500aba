package unnamed;

import java.util.Objects;

/**
 * One shot on the football shot map: who took it, for which side, where from (0..100 grid, seen
 * from the home side's attack), its outcome ("goal", "miss", "post", "save", "block" ...) and its
 * expected-goals value. Equal when all fields are equal.
 */
public final class Shot {
    public final int playerId;
    public final boolean home;
    public final ChartPoint location;
    public final String outcome;
    public final float xg;

    public Shot(int playerId, boolean home, ChartPoint location, String outcome, float xg) {
        this.playerId = playerId;
        this.home = home;
        this.location = location;
        this.outcome = outcome;
        this.xg = xg;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Shot)) {
            return false;
        }
        Shot shot = (Shot) other;
        return this.playerId == shot.playerId && this.home == shot.home
                && Objects.equals(this.location, shot.location) && Objects.equals(this.outcome, shot.outcome)
                && Float.compare(this.xg, shot.xg) == 0;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.playerId, this.home, this.location, this.outcome, this.xg);
    }

    @Override
    public final String toString() {
        return "Shot(playerId=" + this.playerId + ", home=" + this.home + ", location=" + this.location
                + ", outcome=" + this.outcome + ", xg=" + this.xg + ")";
    }
}
