/*
 * Shows four guide pages full screen, without a title bar, in a ViewPager. initView builds three
 * plain ImageViews plus an inflated layout for the fourth page. It passes them with the four
 * drawable ids to PicPagerAdapter. The page-change callbacks are registered but do nothing.
 */
package com.zalveto.lsdemo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalveto.lsdemo.adapter.PicPagerAdapter;

import java.util.ArrayList;

public class GuideActivity extends Activity implements OnPageChangeListener {
	private ViewPager pager;
	private ArrayList<View> pages;
	private int[] guideImages;
	private PicPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_guide);
		initView();
	}

	protected void initView() {
		pager = (ViewPager) findViewById(R.id.view_guide_pager);
		pages = new ArrayList<View>();
		guideImages = new int[] { R.drawable.guide1, R.drawable.guide2,
				R.drawable.guide3, R.drawable.guide4 };
		
		// The adapter receives pages while it is still empty; the loop below fills it before
		// pager.setAdapter runs.
		pagerAdapter = new PicPagerAdapter(this, pages, guideImages);
		for (int i = 0; i < guideImages.length; i++) {
			// Index 3 is the last of the four images; that page uses the inflated layout instead
			// of an ImageView.
			if (i == 3) {
				View page = LayoutInflater.from(this).inflate(
						R.layout.what_new_four, null);
				pages.add(page);
			} else {
				ImageView img = new ImageView(this);
				pages.add(img);
			}
		}
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		// Keeps one page on each side of the current page alive.
		pager.setOffscreenPageLimit(1);
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

}
