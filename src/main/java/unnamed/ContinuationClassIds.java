/*
 * Holds one shared v01 constant made from the experimental coroutines Continuation class name.
 */
package unnamed;

public abstract class ContinuationClassIds {
    public static final v01 CONTINUATION_ID = new v01("kotlin.coroutines.experimental.Continuation");
}
