/*
 * Lists company announcements in a pull-to-refresh list. onCreate sets the pull labels, refresh
 * and item-click listeners and the adapter over the announcements list, then loads the first page.
 * loadAnnouncements posts userId, status 0, a page number and num 10: a refresh asks for page 1
 * and a load-more asks for the page field. Messages 514 and 515 both hide the dialog and end the
 * refresh state, and requests under the class-name tag are cancelled in onPause.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.adapter.CompanyAnnouncementAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelToolsCompanyAnnouncement;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 工具箱 - 企业公告
 */
public class ToolsCompanyAnnouncementActivity extends AbsActivity implements View.OnClickListener{
    /**
     * Tag for the list requests; onPause cancels with the same literal text.
     */
    private final String tag = "ToolsCompanyAnnouncementActivity";

    private View backButton;
    private TextView titleText;

    private PullToRefreshListView listView;

    private LoadingDialog loadingDialog;


    /**
     * Shared by reference with the adapter created in onCreate.
     */
    List<ModelToolsCompanyAnnouncement> announcements = new ArrayList<ModelToolsCompanyAnnouncement>();
    CompanyAnnouncementAdapter announcementAdapter;

    /**
     * Page sent for load-more; initial and pull-down loads always send page 1, so the first
     * load-more asks for page 2. No method in this class changes it.
     */
    int page = 2;

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Both codes end the same way, with the dialog hidden and the pull indicator closed,
            // so either one can finish a refresh or a load-more.
            case 514:
                hideLoading();

                listView.onRefreshComplete();   //关闭加载状态

                break;
            case 515:
                hideLoading();

                listView.onRefreshComplete();   //关闭加载状态

                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_tools_company_announcement);

        //列表
        listView = (PullToRefreshListView)findViewById(R.id.comp_announcement_list);
        // Labels are set before the listeners and adapter; the refresh listener is given this
        // activity.
        setupPullLabels(listView);
        listView.setOnRefreshListener(new AnnouncementRefreshListener(this));

        //emptyView
        listView.setEmptyView(findViewById(R.id.tools_announcement_empty_view));

        backButton = findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleText.setText("企业公告");


        // The empty view set above shows while this adapter has no rows.
        announcementAdapter = new CompanyAnnouncementAdapter(announcements, this);
        listView.setAdapter(announcementAdapter);
        listView.setOnItemClickListener(new AnnouncementItemClickListener(this));

        //请求
        loadAnnouncements(false);
    }


    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
        // The literal matches tag, so leaving the screen cancels a pending list request.
        BZApplication.getInstance().cancelRequests("ToolsCompanyAnnouncementActivity");
    }

    @Override
    protected void onResume() {
        EventBus.getDefault().registerSticky(this);/*注册事件*/
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // 返回按钮
                finish();
                break;
        }
    }


    /**
     * One request builder serves both modes; the listener receives isLoadMore so it can tell which
     * mode produced the response.
     */
    void loadAnnouncements(final boolean isLoadMore) {
        showLoading();
        JSONObject announcementObject = new JSONObject();
        try {
            announcementObject.put("userId", AppConfig.sessionUserId);
            announcementObject.put("status", 0);
            // E.g. a pull-up while page is 2 sends page 2 with num 10, while a refresh sends page
            // 1 with num 10.
            if (isLoadMore) {
                announcementObject.put("page", page);
            } else {
                announcementObject.put("page", 1);
            }
            announcementObject.put("num", 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObjectRequest requestJsonObject = new AnnouncementListRequest(this, Method.POST, AppConfig.noticeListUrl, announcementObject, new AnnouncementListListener(this, isLoadMore), new AnnouncementBackHandler(this), announcementObject);

        // 30 second timeout with one retry, the retry's timeout grown by Volley's default backoff
        // multiplier.
        requestJsonObject.setRetryPolicy(new DefaultRetryPolicy(
                30 * 1000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        BZApplication.getInstance().addToRequestQueue(requestJsonObject, tag);
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(ToolsCompanyAnnouncementActivity.this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void setupPullLabels(PullToRefreshListView refreshListView) {
        // (true, false) returns the proxy for the pull-down header labels, and (false, true) the
        // one for the pull-up footer labels.
        ILoadingLayout startLabels = refreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉可以刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开立即刷新");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉可以加载更多数据");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("松开立即加载更多数据");// 上拉达到一定距离时，显示的提示
    }
}
