/*
 * Removes an image from a PicAdapter when its delete button is tapped. It drops the first PicBean
 * whose ChangedUri equals the path at the stored position, then the path itself, then redraws.
 * While pics is null, nothing is removed.
 */
package com.zalveto.lsdemo.adapter;

import android.view.View;

import com.zalveto.lsdemo.model.bean.PicBean;

class PicDeleteListener implements View.OnClickListener {

    private final int position;
    final PicAdapter adapter;

    PicDeleteListener(PicAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.pics != null) {
            for (PicBean bean : adapter.pics) {
                if (bean.ChangedUri.equals(adapter.imagePaths.get(position))) {
                    adapter.pics.remove(bean);
                    // Stopping right after the removal avoids iterating further over the list that
                    // was just changed.
                    break;
                }
            }
            adapter.imagePaths.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
