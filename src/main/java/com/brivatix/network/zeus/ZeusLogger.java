/*
 * Adapts the zeus library's Logger interface to the app's logger under the tag ZeusLogger.
 */
package com.brivatix.network.zeus;

import zeus.Logger;

public class ZeusLogger implements Logger {

    /**
     * Package-private so other classes in this package can log under the same tag.
     */
    static final String TAG = "ZeusLogger";

    @Override
    public void debug(String message) {
        com.brivatix.common.util.Logger.i(TAG, message);
    }

    @Override
    public void error(String message) {
        // Each of the five levels, error and warn included, goes to Logger.i, so the severity is
        // not kept in the app log.
        com.brivatix.common.util.Logger.i(TAG, message);
    }

    @Override
    public void info(String message) {
        com.brivatix.common.util.Logger.i(TAG, message);
    }

    @Override
    public void verbose(String message) {
        com.brivatix.common.util.Logger.i(TAG, message);
    }

    @Override
    public void warn(String message) {
        com.brivatix.common.util.Logger.i(TAG, message);
    }
}
