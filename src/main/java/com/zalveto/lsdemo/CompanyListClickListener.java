/*
 * Receives taps on the company list but does nothing with them, because onItemClick has an empty
 * body.
 */
package com.zalveto.lsdemo;

import android.view.View;
import android.widget.AdapterView;

class CompanyListClickListener implements AdapterView.OnItemClickListener {

    final CompanyPListAct activity;

    CompanyListClickListener(CompanyPListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
