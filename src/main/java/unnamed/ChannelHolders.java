/*
 * Holds three shared matchers; the combined one is built from outputChannel, which is declared,
 * and so initialized, before it.
 */
package unnamed;

public abstract class ChannelHolders {
    public static final BitMaskMatcher inputChannel = MatcherFactory.create();
    public static final BitMaskMatcher outputChannel = MatcherFactory.create();
    public static final BitMaskMatcher combinedChannel = MatcherFactory.createFrom(ChannelHolders.outputChannel);
}
