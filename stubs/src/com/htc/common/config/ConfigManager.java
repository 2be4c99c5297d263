package com.htc.common.config;

/**
 * Stand-in for the device framework's customisation store, which operators fill per config name.
 * A config named {@code X} is the set of Java system properties {@code com.htc.common.config.X.key};
 * a name with no such property has no reader, as on a device that was not customised.
 */
public class ConfigManager {
    static final String PREFIX = "com.htc.common.config.";

    /**
     * Returns the reader of the named config, or null when nothing customises it. The mode and the
     * flag choose how the vendor's store is opened; this store has only the one way.
     */
    public ConfigReader getReader(String name, int mode, boolean flag) {
        String prefix = PREFIX + name + ".";
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                return new ConfigReader(prefix);
            }
        }
        return null;
    }
}
