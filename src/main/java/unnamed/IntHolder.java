package unnamed;

// Stands in for kotlin.jvm.internal.Ref.IntRef: one mutable int that several listeners share.
public final class IntHolder {
    public int value;
}
