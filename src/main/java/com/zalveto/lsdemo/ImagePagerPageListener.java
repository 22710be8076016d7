/*
 * Keeps the page indicator text in step with the pager by formatting the selected page number and
 * the adapter's page count.
 */
package com.zalveto.lsdemo;

import android.support.v4.view.ViewPager;

class ImagePagerPageListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    ImagePagerPageListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Pages are zero-based, so selecting page 0 of 5 passes 1 and 5 to the format string.
        String text = activity.getString(R.string.viewpager_indicator, arg0 + 1, activity.viewPager.getAdapter().getCount());
        activity.indexText.setText(text);
    }

}
