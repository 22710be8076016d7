/*
 * Closes the detail activity's loading dialog each time the base error listener calls back(), and
 * does nothing else.
 */
package com.zalveto.lsdemo;

import com.zalveto.lsdemo.net.BaseErrorListener;

/**
 * 请求结束后关闭加载框。
 */
class ApprovalMainBackHandler extends BaseErrorListener {
    final ToolsApprovalRecordMyApprovalDetailActivity activity;

    ApprovalMainBackHandler(ToolsApprovalRecordMyApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void back() {
        activity.dismissLoading();
    }
}
