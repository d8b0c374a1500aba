/*
 * Builds ActivityHolder instances, but only for encodings listed in the set it was given. Each
 * holder shares this factory's fetcher and container and is built with mode 13.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements EncodingFactory {
    public final ContentFetcher dependency;
    public final AppContainer dependencyProvider;
    public final Set supportedEncodings;

    public EncoderFactory(Set supportedEncodings, ContentFetcher dependency, AppContainer dependencyProvider) {
        this.supportedEncodings = supportedEncodings;
        this.dependency = dependency;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final ActivityHolder create(String name, EncodingFormat encoding, PayloadTransformer transformer) {
        Set set = this.supportedEncodings;
        // The check uses the set's own contains, so equality is decided by the set's
        // implementation.
        if (set.contains(encoding)) {
            return new ActivityHolder(this.dependency, name, encoding, transformer, this.dependencyProvider, (byte) 13);
        }
        // An unsupported encoding is reported with both the encoding and the full supported set.
        // The null return is reached only if this call returns normally.
        ThrowingCallbackAdapter.throwFormattedIllegalArgument("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, set});
        return null;
    }
}
