package unnamed;

/**
 * Told by ShotMapView of every selection change: the shot and its player's name ("" when the name
 * is unknown), or two nulls when nothing is selected.
 */
public interface OnShotSelectedListener {
    void invoke(Shot shot, String playerName);
}
