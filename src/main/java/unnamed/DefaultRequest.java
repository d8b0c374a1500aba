/*
 * A concrete AbstractRequest that adds no behaviour and passes all eleven constructor arguments to
 * the superclass unchanged.
 */
package unnamed;

public final class DefaultRequest extends AbstractRequest {
    public DefaultRequest(DescriptorNode descriptorNode, Filter2 filter2, RequestHeaders requestHeaders, Option2 option2, boolean firstFlag, AnnotationKey annotationKey, RequestCache requestCache, RequestTimer requestTimer, int intValue, boolean secondFlag, AliasEntry aliasEntry) {
        super(descriptorNode, filter2, requestHeaders, option2, firstFlag, annotationKey, requestCache, requestTimer, intValue, secondFlag, aliasEntry);
    }
}
