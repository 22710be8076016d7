/*
 * Shows a full-screen pager over the image URLs passed in the intent extra image_urls. It opens at
 * image_index, or at the page saved before the activity was recreated. ImagePagerPageListener is
 * attached for page changes, and the index text starts at page 1.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zalveto.lsdemo.view.HackyViewPager;

import java.util.ArrayList;

public class ImagePagerActivity extends FragmentActivity {

	HackyViewPager viewPager;
	TextView indexText;
	private int currentPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_image_pager);
		currentPosition = getIntent().getIntExtra("image_index", 0);
		ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("image_urls");
		viewPager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this,getSupportFragmentManager(), imageUrls);
		viewPager.setAdapter(pagerAdapter);
		indexText = (TextView) findViewById(R.id.text_image_index);
		String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
		indexText.setText(text);
		viewPager.setOnPageChangeListener(new ImagePagerPageListener(this));
		// A saved position overrides the image_index extra, so recreation keeps the page being
		// viewed.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("STATE_POSITION");
		}
		viewPager.setCurrentItem(currentPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
}
