/*
 * On a pull, shows HomeAct's loading indicator and broadcasts the bzAppMenu action with tag
 * "LifeFragment". The fragment hides the indicator once its handler receives 514 or 515.
 */
package com.zalveto.lsdemo.home;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalveto.lsdemo.HomeAct;
import com.zalveto.lsdemo.util.ActionNames;

class LifeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
	
	final LifeFragment fragment;
	LifeRefreshListener(LifeFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
 	    ((HomeAct)fragment.getActivity()).showLoading();
 	    Intent intent = new Intent(ActionNames.bzAppMenu);
 		intent.putExtra("tag", "LifeFragment");
 		fragment.getActivity().sendBroadcast(intent); 
	}

}
