package unnamed;

/** Kind of a capability in capabilities.json ("type"); FEATURE is the default for absent keys. */
public enum CapabilityType {
    FEATURE
}
