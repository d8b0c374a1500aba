/*
 * Builds one shared ConfigSingleton with code 21, lazily, using double-checked locking on a
 * volatile field.
 */
package unnamed;

public final class ConfigSingleton extends ResultUtils {
    public static volatile ConfigSingleton instance;

    public ConfigSingleton(byte kind) {
        super(kind);
    }

    public static ConfigSingleton getInstance() {
        ConfigSingleton configSingleton = instance;
        if (configSingleton != null) {
            return configSingleton;
        }
        synchronized (ConfigSingleton.class) {
            // The check is repeated under the lock, so two threads that both saw null still create
            // only one instance.
            if (instance == null) {
                ConfigSingleton created = new ConfigSingleton((byte) 21);
                new BackgroundExecutor();
                instance = created;
            }
        }
        return instance;
    }
}
