/*
 * Opens the tapped grid entry. homeItems.get(position) goes to AppNavigator.openModel with the
 * host activity and the same literal tag that HomeFragment cancels in onDestroy.
 */
package com.zalveto.lsdemo.home;

import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.service.AppNavigator;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment home;

    HomeItemClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppNavigator.getInstance().openModel(home.getActivity(), home.homeItems.get(position), "HomeFragment");
    }
}
