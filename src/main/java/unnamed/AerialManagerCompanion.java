package unnamed;

// The companion object of AerialManager (Kotlin `companion object`); the callers use none of its members.
public final class AerialManagerCompanion {
}
