/*
 * Loads configuration on demand as a Callable. Mode 0 merges the cached "unresolvedReference"
 * config into the defaults and transforms the result. Any other mode parses reference.conf, with
 * the given class loader if one is set, and returns the resolved root.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ConfigLoader implements Callable {
    public final byte mode;
    public final ClassLoader classLoader;

    public ConfigLoader(ClassLoader loader, byte mode) {
        this.mode = mode;
        this.classLoader = loader;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                // Merges the cached unresolved reference config into the defaults
                ClassLoader loader = this.classLoader;
                // A mode-1 loader with the same class loader is passed as the way to produce the
                // cached "unresolvedReference" value.
                CachedConfig cached = ConfigCache.getOrLoad(loader, "unresolvedReference", new ConfigLoader(loader, (byte) 1));
                Defaults defaults;
                try {
                    defaults = DefaultsHolder.instance;
                } catch (ExceptionInInitializerError e) {
                    // A failed static initialization of DefaultsHolder is rethrown through
                    // CoroutineUtils.asUnchecked.
                    throw CoroutineUtils.asUnchecked(e);
                }
                ConfigNode node = defaults.root.config.merge(cached).value;
                return node.transform(node, new NodeTransform((byte) 1));
            }
            default: {
                // Parses reference.conf, using the given class loader when there is one
                ParseOptions defaultOptions = new ParseOptions(0, null, true, null, null);
                ClassLoader loader = this.classLoader;
                // The parsed resource is resolved before its root is returned.
                return ConfigParser.parseResource("reference.conf",
                        loader != null ? new ParseOptions(0, null, true, null, loader) : defaultOptions).resolve().root;
            }
        }
    }
}
