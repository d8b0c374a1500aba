/*
 * PrivilegedAction that returns a ServiceLoader for ServiceProvider implementations found through
 * the given class loader; providers are located lazily as the loader is iterated.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {

	public final ClassLoader loader;

	@Override
	public final Object run() {
		return ServiceLoader.load(ServiceProvider.class, this.loader);
	}

	public ServiceLoaderAction(ClassLoader classLoader) {
		this.loader = classLoader;
	}
}
