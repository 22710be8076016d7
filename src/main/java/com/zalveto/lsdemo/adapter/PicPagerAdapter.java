/*
 * Feeds a ViewPager from a fixed list of page views and sets each page's image from imageIds when
 * the page is instantiated. Every page but the last is treated as an ImageView that fills the
 * page. The last page holds an image and an enter button, raised a seventh of the screen height
 * from the bottom and wired to GuideClickListener. The page view itself is the key returned to the
 * pager, and isViewFromObject compares keys by identity.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.util.ImageCacheUtils;

import java.util.LinkedList;
import java.util.List;

public class PicPagerAdapter extends PagerAdapter {
    private final LinkedList<View> recycled = new LinkedList<View>();
    private List<View> pages;
    private int[] imageIds;
    Context context;

    public PicPagerAdapter(Context context, List<View> pages, int[] imageIds) {
        this.context = context;
        this.pages = pages;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter, which reports positions as unchanged, so notifyDataSetChanged
        // does not re-create pages.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Position is always below the count, so position % page is position itself.
        int page = this.getCount();
        // The last page carries the enter button
        if (position == pages.size() - 1) {
            if (!recycled.isEmpty()) {
                view = recycled.pop();
            } else {
                view = pages.get(position);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide);
                Button enterButton = (Button) view.findViewById(R.id.bt_detail_enter);
                // This cast requires the button's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)enterButton.getLayoutParams();
                // The bottom margin is one seventh of the screen height; for example, 1920 / 7 =
                // 274 pixels.
                params.setMargins(0, 0, 0, ((BZApplication.screenHeight) / 7));
                enterButton.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageBitmap(ImageCacheUtils.getBitmap(context, imageIds[(position % page)]));
                enterButton.setOnClickListener(new GuideClickListener(this));
            }
        } else {
            if ( !recycled.isEmpty()) {
                view = recycled.pop();
            } else {
                // Non-last pages must be ImageViews, since they are cast directly.
                view = pages.get(position);
                ViewGroup.LayoutParams pp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((ImageView) view).setImageBitmap(ImageCacheUtils.getBitmap(context,
                        imageIds[(position % page)]));
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                ((ImageView) view).setLayoutParams(pp);
            }
        }
        // Index 0 puts the new page first among the container's children.
        container.addView(view, 0);
        // Returns the page view from the list as the key, the same view that destroyItem removes.
        return pages.get(position);
    }

}
