package unnamed;

/**
 * Maps a LaunchContext to an arbitrary result object.
 */
public interface ResultMapper {
   Object map(LaunchContext context);
}
