/*
 * Base for fragments that show pull-to-refresh lists. It creates a public handler around itself at
 * construction and declares three hooks, initViews, handleMessage and initData, whose call order
 * each subclass sets. setupPullLabels gives a PullToRefreshListView its texts for both ends.
 */
package com.zalveto.lsdemo.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Fragment基类
 *
 */
public abstract class BaseRefreshFragment extends Fragment {

    /**
     * Public and created together with the fragment, so helper classes holding the fragment can
     * post messages to it.
     */
    public final Handler handler = new ForwardingHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化布局View控件
     */
    protected abstract void initViews();

    /**
     * 处理Handler消息
     */
    protected abstract void handleMessage(Message msg);

    /**
     * 业务操作
     */
    protected abstract void initData();

    /**
     * The proxy for (true, false) is the pull-from-start header and the proxy for (false, true) is
     * the pull-from-end footer. Each gets labels for the pull, refreshing and release states.
     */
    public void setupPullLabels(PullToRefreshListView directionsListView) {
        com.handmark.pulltorefresh.library.ILoadingLayout startLabels = directionsListView.getLoadingLayoutProxy(
                true, false);
        startLabels.setPullLabel("下拉可以刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开立即刷新");

        com.handmark.pulltorefresh.library.ILoadingLayout endLabels = directionsListView.getLoadingLayoutProxy(false,
                true);
        endLabels.setPullLabel("上拉可以加载更多数据");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("松开立即加载更多数据");
    }
}
