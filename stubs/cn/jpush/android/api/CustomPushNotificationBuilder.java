// Stand-in for JPush's CustomPushNotificationBuilder (cn.jpush.android.api): a notification layout description (no push service here).
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {
    public int statusBarDrawable;
    public int layoutIconDrawable;
    public String developerArg0;

    /**
     * The ids are ignored here; JPush builds its notifications from them.
     */
    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
    }
}
