/*
 * Global switches read by LogUtil: logDisabled silences everything and logLevel sets the lowest
 * priority that is logged.
 */
package com.zalveto.lsdemo.util;

import android.util.Log;

public class LogConfig {
	public static boolean logDisabled = true;
    public static int logLevel = Log.INFO;
}
