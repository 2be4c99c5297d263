package com.htc.common.config;

/**
 * Stand-in for the device framework's reader of one customisation config (see ConfigManager):
 * the value of {@code key} is the system property that ConfigManager named for it.
 */
public class ConfigReader {
    private final String prefix;

    ConfigReader(String prefix) {
        this.prefix = prefix;
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        String value = System.getProperty(prefix + key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
