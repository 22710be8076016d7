/*
 * Receives the result of a JPush alias and tag registration made for HomeAct. AppConfig.isDebug
 * serves as a shared flag that HomeAliasUploadRunnable sets before registering. Code 0 keeps the
 * flag set and initializes and resumes JPush. Any other code clears it, so the next upload run may
 * try again. A timeout, code 6002, starts a retry thread when the network is up, and codes 6001,
 * 6003, 6004 and 60011 each show a short toast.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.Set;

class HomeAliasCallback implements TagAliasCallback {

    final HomeAct activity;

        HomeAliasCallback(HomeAct activity){
            this.activity = activity;
        }

    @Override
    public void gotResult(int code, String arg1, Set<String> arg2) {
        LogUtil.logError("dong--","---jPush-->>"+code+"--arg1-->>"+arg1+"--arg2-->>"+arg2.size()+"--");
        /* 返回值说明：
         * 6001：无效的设置，tag/alias 不应参数都为 null
         * 6002：设置超时
         * 6003：alias 字符串不合法
         * 6004：alias超长。最多 40个字节
         * 60011：10s内设置tag或alias大于10次
         */
        if (0 != code) {
            // The flag is cleared before the switch, so a retry started below sees it false and
            // skips its 30 second wait.
            AppConfig.isDebug = false;
        } else {
            AppConfig.isDebug = true;
            JPushInterface.init(activity.getApplicationContext());
            JPushInterface.onResume(activity.getApplicationContext());
        }
        switch (code) {
            case 6001:
                Toast.makeText(activity.getApplicationContext(), "无效的设置，tag/alias 不应参数都为 null", Toast.LENGTH_SHORT).show();
                break;
            case 6002:
                boolean networkConnected = AppUtils.isNetworkConnected(activity.getApplicationContext());
                if (networkConnected) {
                    new Thread(new HomeAliasRetryRunnable(this,arg1, arg2)).start();
                }
                break;
            case 6003:
                Toast.makeText(activity.getApplicationContext(), "alias 字符串不合法", Toast.LENGTH_SHORT).show();
                break;
            case 6004:
                Toast.makeText(activity.getApplicationContext(), "alias超长。最多 40个字节", Toast.LENGTH_SHORT).show();
                break;
            case 60011:
                Toast.makeText(activity.getApplicationContext(), "10s内设置tag或alias大于10次", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
