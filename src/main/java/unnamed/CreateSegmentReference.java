/*
 * Shared two-argument function that takes an id and a previous zx2 and returns a new zx2 built
 * from both, with 0 as the third argument.
 */
package unnamed;

public final class CreateSegmentReference extends n31 implements u21 {
    public static final CreateSegmentReference INSTANCE = new CreateSegmentReference(2, yx2.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public CreateSegmentReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object id, Object previous) {
        // The id arrives boxed; any Number is accepted and read as a long.
        long longValue = ((Number) id).longValue();
        zx2 previousSegment = (zx2) previous;
        int i = yx2.a;
        return new zx2(longValue, previousSegment, 0);
    }
}
