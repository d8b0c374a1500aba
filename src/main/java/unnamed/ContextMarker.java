/*
 * Marker interface that adds no members to ContextMarkerBase.
 */
package unnamed;

public interface ContextMarker extends ContextMarkerBase {
}
