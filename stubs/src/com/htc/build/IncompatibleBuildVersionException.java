package com.htc.build;

/**
 * Stand-in for the device framework's exception that says this build lacks a vendor feature.
 */
public class IncompatibleBuildVersionException extends Exception {
    public IncompatibleBuildVersionException() {
    }

    public IncompatibleBuildVersionException(String message) {
        super(message);
    }
}
