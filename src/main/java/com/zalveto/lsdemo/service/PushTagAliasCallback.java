/*
 * Receives JPush's result for setting an alias and tags for PushServiceA. Code 0 sets
 * AppConfig.isDebug and re-initialises and resumes JPush; any other code clears that flag. Known
 * error codes show a toast, and code 6002 with a working network starts a thread that sets the
 * alias and tags again.
 */
package com.zalveto.lsdemo.service;

import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.Set;

// jPush: 设置alias、tag回调
class PushTagAliasCallback implements TagAliasCallback {

    final PushServiceA service;

    PushTagAliasCallback(PushServiceA pushServiceAliasCallback) {
        service = pushServiceAliasCallback;
    }

    @Override
    public void gotResult(final int responseCode, final String alias, final Set<String> tags) {
        LogUtil.logError("dong--", "---jPush-->>" + responseCode + "--arg1-->>" + alias + "--arg2-->>"
                + tags.size() + "--");
        if (responseCode == 0) {
            // AliasRetryTask reads the isDebug value written here to decide whether to wait before
            // retrying.
            AppConfig.isDebug = true;
            JPushInterface.init(service.getApplicationContext());
            JPushInterface.onResume(service.getApplicationContext());
        } else {
            AppConfig.isDebug = false;
        }

        switch (responseCode) {
            case 6001:
                Toast.makeText(service.getApplicationContext(), "无效的设置，tag/alias 不应参数都为 null",
                        Toast.LENGTH_SHORT).show();
                break;
            case 6002:
                // 网络可用时重新设置别名和标签
                if (AppUtils.isNetworkConnected(service.getApplicationContext())) {
                    // Starts a new thread for each such failure. With no network nothing is
                    // retried, and the retry result returns through the callback AliasRetryTask
                    // passes.
                    new Thread(new AliasRetryTask(this, alias, tags)).start();
                }
                break;
            case 6003:
                Toast.makeText(service.getApplicationContext(), "alias 字符串不合法", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 6004:
                Toast.makeText(service.getApplicationContext(), "alias超长。最多 40个字节",
                        Toast.LENGTH_SHORT).show();
                break;
            case 60011:
                Toast.makeText(service.getApplicationContext(), "10s内设置tag或alias大于10次",
                        Toast.LENGTH_SHORT).show();
                break;
            // Other codes, 0 included, get only the isDebug update above.
            default:
        }
    }
}
