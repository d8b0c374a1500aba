package unnamed;

/**
 * A single-method lookup from a string key to a LookupResult.
 */
public interface ItemLookup
{
    LookupResult lookup(String s);
}
