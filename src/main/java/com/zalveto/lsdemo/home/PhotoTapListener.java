/*
 * Any tap on the photo finishes the activity hosting the preview fragment. The view and the tap
 * coordinates are ignored.
 */
package com.zalveto.lsdemo.home;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final PhotoPageFragment fragment;

    PhotoTapListener(PhotoPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View arg0, float arg1, float arg2) {
        fragment.getActivity().finish();
    }
}
