/*
 * Declares lookups of text, enabled state and string by integer id.
 */
package unnamed;

public interface ResourceLookup2 {
   String getText(int id);

   boolean isEnabled(int id);

   String getString(int id);
}
