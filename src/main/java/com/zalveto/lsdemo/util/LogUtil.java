/*
 * Forwards messages to android.util.Log only when LogConfig allows it. Each method compares its
 * own priority with logLevel, and the Log constants rise from VERBOSE to ERROR.
 */
package com.zalveto.lsdemo.util;

import android.util.Log;

public class LogUtil {

    public static void logError(String tag, String msg) {
    	// With the default LogConfig values nothing is logged; if logging is enabled at INFO, only
    	// error and info calls get through.
    	if (!LogConfig.logDisabled && LogConfig.logLevel <= Log.ERROR) {
    		Log.e(tag, msg);
    	}
    }

    public static void logDebug(String tag, String msg) {
        if (!LogConfig.logDisabled && LogConfig.logLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (!LogConfig.logDisabled && LogConfig.logLevel <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (!LogConfig.logDisabled && LogConfig.logLevel <= Log.VERBOSE) {
            Log.v(tag, msg);
        }
    }

}
