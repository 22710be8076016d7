/*
 * Suppresses repeat clicks: shouldThrottle returns true only when the same key repeats within the
 * interval since the last accepted click. The default interval is 1000 ms, and the state is static
 * and shared by all callers.
 */
package com.zalveto.lsdemo.util;

public class ClickThrottle {

    private static long lastClickTime = 0L;
    private static long minIntervalMs = 1000L;

    private static int lastKey = -1;

    public static boolean shouldThrottle(final int key) {
        return shouldThrottle(key, minIntervalMs);
    }

    public static boolean shouldThrottle(final int key, final long minIntervalMs) {

        long currentClickTime = System.currentTimeMillis();

        long elapsedTime = currentClickTime - lastClickTime;

        if (lastKey != key || lastClickTime <= 0 || elapsedTime >= minIntervalMs) {
            lastClickTime = currentClickTime;
            lastKey = key;

            return false;
        }

        // A throttled call leaves lastClickTime unchanged, so key 5 tapped at t, t+500 and t+1000
        // ms is accepted, blocked, then accepted.
        return true;
    }
}
