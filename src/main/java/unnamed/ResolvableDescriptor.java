/*
 * Extends ScopedJob with describe and with resolve, which takes a Continuation2.
 */
package unnamed;

public interface ResolvableDescriptor extends ScopedJob {
    Object describe();

    Object resolve(Continuation2 continuation2);
}
