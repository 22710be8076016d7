/*
 * Shows cached life entries in a pull-to-refresh list grouped under headers. initData registers a
 * LifeDataObserver with MenuCacheManager, loads the entries and calls groupEntries, which splits
 * the flat list into header entries and the runs of entries after them and passes both to the
 * adapter. When the observer fires it posts 514, and handleMessage reloads and regroups. Both 514
 * and 515 hide the activity's loading indicator and end the pull-to-refresh spinner. A pull on the
 * list goes to LifeRefreshListener.
 */
package com.zalveto.lsdemo.home;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.HomeAct;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.adapter.LifeGroupAdapter;
import com.zalveto.lsdemo.model.MenuCacheManager;
import com.zalveto.lsdemo.model.bean.ModelEntryMain;
import com.zalveto.lsdemo.model.common.EntryLife;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LifeFragment extends BaseRefreshFragment implements View.OnClickListener {
	 
	
	private final String tag = "LifeFragment";
	private View rootView;

	private LifeGroupAdapter adapter;
	private MenuCacheManager lifeModel;
	private ContentObserver dataObserver;
	private PullToRefreshListView refreshListView;
	
	private View actionLayout;
	private ImageView actionIcon; 
	private TextView actionText;
	 
	/**
	 * Positions in entries of every "app_label" entry, in list order; rebuilt on each groupEntries
	 * call.
	 */
	private List<Integer> appLabelIndexes = new ArrayList<Integer>();
	private List<EntryLife> entries = new ArrayList<EntryLife>(); 
	private List<EntryLife> headers = new ArrayList<EntryLife>(); 
	/**
	 * Each inner list is a subList view of entries covering the items between one header and the
	 * next.
	 */
	private List<List<EntryLife>> sections = new ArrayList<List<EntryLife>>();
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
 
		rootView = inflater.inflate(R.layout.fragment_life, null);
		// initViews must run first, since initData reaches groupEntries, which calls
		// adapter.setData.
		initViews();
		initData();
		return rootView;
	}
	
	@Override
	public void onPause(){  
	     EventBus.getDefault().unregister(this);
	     super.onPause();
	}
	
	@Override
	public void onResume(){  
	     // Sticky registration makes each resume receive the last posted "life_data" event; it is
	     // paired with the unregister in onPause.
	     EventBus.getDefault().registerSticky(this); 
	     super.onResume();
	}	
	
	@Override
    public void onDestroy() {
		// Detaches the observer added in initData so the manager stops posting to this fragment's
		// handler.
		lifeModel.removeObserver(dataObserver); 
		// Drops pending requests tagged for this fragment so their results do not arrive after it
		// is destroyed.
		BZApplication.getInstance().cancelRequests(tag);
        super.onDestroy();
    }
	
	@Override
	public void onClick(View v) {  
 		
	} 
	
	@Subscriber(tag = "life_data")
	public void onEventBusGetLifeData(ArrayList<ModelEntryMain> lifeGroups){ 
		// Removing the sticky event keeps later registerSticky calls from receiving the same list
		// again.
		EventBus.getDefault().removeStickyEvent(ArrayList.class, "life_data"); 
	} 
  
	/**
	 * Example: entries [H0, a, b, H3, c], where H are "app_label" entries, give appLabelIndexes
	 * [0, 3], headers [H0, H3] and sections [[a, b], [c]]. Entries before the first header fall
	 * into no section. A null or empty list posts 515 and leaves both lists empty for the adapter.
	 */
	private void groupEntries(){
		appLabelIndexes.clear();
		headers.clear();
		sections.clear();
		if (entries != null && entries.size() > 0) {
			for (int i = 0; i < entries.size(); i++) {
				// Every entry's typeTag must be non-null, or equals throws here.
				if (entries.get(i).typeTag.equals("app_label")) {//头部
					appLabelIndexes.add(i);
				}
			}
			for (int j = 0; j < appLabelIndexes.size(); j++) {
				headers.add(entries.get(appLabelIndexes.get(j)));
			}
			for (int k = 0; k < appLabelIndexes.size(); k++) {
				// Every header except the last ends its section at the next header's index. The
				// last one's section runs to the end of entries.
				if(k != appLabelIndexes.size() - 1){
 					sections.add(entries.subList(appLabelIndexes.get(k) + 1, appLabelIndexes.get(k + 1)));
 				}else{
					sections.add(entries.subList(appLabelIndexes.get(k) + 1,entries.size()));
				}
			}
		}else{
			handler.sendEmptyMessage(515);
		}
		 
		LogUtil.logError("trace--", headers.size()+"-------处理数据--------"+sections.size());
		adapter.setData(headers, sections);	 
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	protected void handleMessage(Message msg) {
  		 switch (msg.what) {
		 case 514: // cached data changed, reload it
			((HomeAct)getActivity()).hideLoading();
			stopRefresh();  
 			entries.clear();
			entries = lifeModel.loadLifeEntries();
			groupEntries();  
			break;
		 case 515: // no cached data available
 			((HomeAct)getActivity()).hideLoading();
			stopRefresh(); 
			break;
		default:
			
			break;
		}
 		 
	}

	@Override
	protected void initViews() {  
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_life_list); 
		setupPullLabels(refreshListView);
		refreshListView.setOnRefreshListener(new LifeRefreshListener(this));
		
		actionIcon = (ImageView) rootView.findViewById(R.id.actionbar_right_image_1); 
		actionLayout = rootView.findViewById(R.id.actionbar_right_layout_1);
		actionText = (TextView) rootView.findViewById(R.id.actionbar_right_txt);
		actionText.setVisibility(View.VISIBLE); 
		actionText.setText(R.string.app_name);
		actionIcon.setOnClickListener(this);
		actionLayout.setOnClickListener(this);
		 
		// The adapter gets the same header and section list objects that groupEntries clears and
		// refills later.
		adapter = new LifeGroupAdapter(getActivity(), headers, sections, tag);
		refreshListView.setAdapter(adapter); 
	}

	@Override
	protected void initData() { 		
        // If initData runs again, the previous observer is removed first so only one stays
        // registered.
        if (dataObserver != null) {
            lifeModel.removeObserver(dataObserver);
        }
        // Passing the fragment's handler makes onChange run on that handler's thread.
        dataObserver = new LifeDataObserver(this, handler);
		lifeModel = MenuCacheManager.getInstance(); 
		lifeModel.addObserver(dataObserver);
        entries = lifeModel.loadLifeEntries(); 
        groupEntries();
	}
	
	public void stopRefresh() {
		refreshListView.onRefreshComplete();
	}
 
}
