/*
 * Feeds a pager with one PhotoPageFragment per image URL. The fragment at each position is built
 * from the URL at the same index.
 */
package com.zalveto.lsdemo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalveto.lsdemo.home.PhotoPageFragment;

import java.util.ArrayList;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
    final ImagePagerActivity activity;

    public ArrayList<String> imageUrls;

    public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, ArrayList<String> imageUrls) {
        super(fm);
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        String imageUrl = imageUrls.get(position);
        return PhotoPageFragment.newInstance(imageUrl);
    }

}
