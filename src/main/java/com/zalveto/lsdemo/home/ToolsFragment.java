/*
 * Shows the approval tool entries as a grid inside a pull-to-refresh scroll view. onCreateView
 * calls initViews and then initData. initData subscribes a ToolsContentObserver to
 * MenuCacheManager and fills the adapter from its cached entries. A pull broadcasts a menu refresh
 * and shows the activity's loading dialog. When the cache reports a change, the observer posts
 * 514, and handleMessage then reloads the entries, hides the loading dialog and ends the pull.
 */
package com.zalveto.lsdemo.home;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.HomeAct;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.adapter.ToolsGridAdapter;
import com.zalveto.lsdemo.model.MenuCacheManager;
import com.zalveto.lsdemo.model.common.EntryTool;
import com.zalveto.lsdemo.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 工具列表展示，支持下拉刷新
 */
public class ToolsFragment extends BaseRefreshFragment {

	private View rootView;
    private PullToRefreshScrollView scrollView;
	private TextView titleView;
	private MyGridView gridView;	
	
	/**
	 * Shared MenuCacheManager singleton; it is the source of the tool entries and the place where
	 * the observer is registered.
	 */
	private com.zalveto.lsdemo.model.MenuCacheManager model;
	/**
	 * Kept so onDestroy can remove the same instance that initData added.
	 */
	private ContentObserver observer;
	private ToolsGridAdapter adapter;
	private final String tag="ToolsFragment";
	/**
	 * ToolsItemClickListener reads this list by grid position, so it has to stay the same list the
	 * adapter shows.
	 */
	List<EntryTool> items = new ArrayList<com.zalveto.lsdemo.model.common.EntryTool>();

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zalveto_fragment_tools, null);
        // Must run before initData, because initData uses the adapter created here.
        initViews();
        initData();
        return rootView;
    }
	
	@Override
	protected void initViews() {
		scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.scroll_view);
		setupPullLabels(scrollView);
		scrollView.setOnRefreshListener(new ToolsRefreshListener(this));

		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		gridView = (MyGridView) rootView.findViewById(R.id.grid_view);

		titleView.setText(R.string.common_word_approve);
		adapter = new ToolsGridAdapter(getActivity(), items);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new ToolsItemClickListener(this));
	}
	
	@Override
	protected void initData() {
		// Built with this fragment's handler, so onChange calls are delivered through that handler
		// to handleMessage.
		observer = new ToolsContentObserver(this, handler);
		model = MenuCacheManager.getInstance();
		model.addObserver(observer);
		// 读取工具列表
		items = model.loadToolEntries();
		// items is reassigned above, so the adapter is given the new list explicitly.
		adapter.setTools(items);
	}
	
	@Override
	public void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// Without this, the cache would keep calling an observer that points at a destroyed
		// fragment.
		model.removeObserver(observer);
		BZApplication.getInstance().cancelRequests(tag);
		super.onDestroy();

	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 514: // 数据已更新
			((HomeAct)getActivity()).hideLoading();
			stopRefresh();
			items.clear();
			// Reassigned to the freshly loaded entries and then passed to the adapter, so the grid
			// and the click listener both use the new list.
			items = model.loadToolEntries();
			adapter.setTools(items);
			break;
		case 515: // 加载失败
			((HomeAct)getActivity()).hideLoading();
			stopRefresh();
			break;
		default:
			break;
		}

	}

	/** 下拉刷新后怎么停止 */
	public void stopRefresh() {
		// Ends the pull animation; handleMessage calls this for both 514 and 515.
		scrollView.onRefreshComplete();
	}

	/**
	 * Version of the label setup for a scroll view. getLoadingLayoutProxy(true, false) picks the
	 * top loading layout, and (false, true) picks the bottom one.
	 */
	public void setupPullLabels(PullToRefreshScrollView mListView) {
		// 第一个参数表示下拉，第二个参数表示上拉
		ILoadingLayout startLabels = mListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉可以刷新");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("松开立即刷新");

		ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉可以加载更多数据");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即加载更多数据");
	}
}
