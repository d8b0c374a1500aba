package unnamed;

/**
 * Maps a LaunchContext to an arbitrary result object.
 */
// library case: Firebase's ComponentFactory shape; the context is Firebase's public ComponentContainer.
public interface ResultMapper {
   Object map(com.google.firebase.components.ComponentContainer context);
}
