// Stand-in for ActiveAndroid's util.Log (com.activeandroid.util): forwards to android.util.Log.
package com.activeandroid.util;

public final class Log {
    private Log() {
    }

    /**
     * Always forwards here, where ActiveAndroid logs only once its logging is enabled.
     */
    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }
}
