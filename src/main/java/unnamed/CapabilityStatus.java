package unnamed;

/** Whether a capability can run on this device; device checks only ever set UNSUPPORTED. */
public enum CapabilityStatus {
    SUPPORTED,
    UNSUPPORTED
}
