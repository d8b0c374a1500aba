/*
 * Function descriptor whose copy operations return this same instance instead of building a new
 * one. Copying therefore only null-checks selected arguments. It reports not being suspend,
 * returns null for every user-data key and ignores the collection passed to setOverridden apart
 * from a null check. newBuilder is the only method that creates a new object, an AccessibilityHost
 * wrapping this descriptor with tag 6.
 */
package unnamed;

import java.util.Collection;

public final class EmptyFlowImpl extends FunctionDescriptorBase {
    @Override
    public final Candidate2 copy(DescriptorNode nodeDescriptor, RequestHeaders selfCacheRequest, Option2 requestCache) {
        // getClass() only forces a NullPointerException when requestCache is null. nodeDescriptor
        // and selfCacheRequest are not checked.
        requestCache.getClass();
        return this;
    }

    @Override
    public final void setOverridden(Collection collector) {
        collector.getClass();
    }

    @Override
    public final Builder newBuilder() {
        return new AccessibilityHost(this, (byte) 6);
    }

    @Override
    public final CallableCopy createCopy(int visibility, Filter2 requestCache, DescriptorNode kind, Config modality, AnnotationKey descriptorsToSkip, RequestCache exactPriority) {
        kind.getClass();
        // A visibility of 0 throws a NullPointerException. Any other value returns this unchanged
        // after checking requestCache.
        if (visibility == 0) {
            throw null;
        } else {
            requestCache.getClass();
            return this;
        }
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final Object getUserData(UserDataKey functions) {
        return null;
    }

    @Override
    public final FunctionDescriptorBase copyFunction(DescriptorNode nodeDescriptor, RequestHeaders selfCacheRequest, Option2 requestCache) {
        requestCache.getClass();
        return this;
    }

    public EmptyFlowImpl(DescriptorNode owner, FunctionDescriptorBase original, Filter2 annotations, AnnotationKey name, int kind, RequestCache source) {
        super(owner, original, annotations, name, kind, source);
    }
}
