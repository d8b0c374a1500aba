package unnamed;

/** Category of a capability in capabilities.json ("category"); SYSTEM is the default for absent keys. */
public enum CapabilityCategory {
    SYSTEM
}
