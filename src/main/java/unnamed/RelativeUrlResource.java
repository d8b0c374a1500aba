/*
 * URL-backed source that also keeps a relative path. createContext builds a Context3 from the URL
 * and that path, and relativeTo delegates to the supplied resolver.
 */
package unnamed;

import java.net.URL;

public final class RelativeUrlResource extends UrlSource {
    public final RelativeResolver resolver;
    public final String relativePath;

    public RelativeUrlResource(URL url, ConfigOptions configOptions, String relPath, RelativeResolver resolver) {
        super(url);
        this.resolver = resolver;
        this.relativePath = relPath;
        applyOptions(configOptions);
    }

    @Override
    public final Context3 createContext() {
        return Context3.forUrl((URL) source, this.relativePath);
    }

    @Override
    public final ConfigDefaults relativeTo(String str) {
        return resolver.relativeTo(str);
    }
}
