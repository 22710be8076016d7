/*
 * Receives JPush's tag-and-alias result and only logs the result code and alias; tags are ignored.
 */
package com.zalveto.lsdemo.util;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/** JPush's answer to AppUtils.setPushAlias; only logged. */
public class AliasCallback implements TagAliasCallback {
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        LogUtil.logError("dong--", "---jPush-->>" + code + "--alias-->>" + alias);
    }
}
