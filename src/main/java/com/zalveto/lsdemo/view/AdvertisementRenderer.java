/*
 * Rebuilds a container of ad rows: each line becomes a horizontal row and each ad a card with a
 * 90dp center-cropped image, loaded by ImageLoader, above its name. Each card opens its ad through
 * AppNavigator on tap, passing tag along.
 */
package com.zalveto.lsdemo.view;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalveto.lsdemo.model.bean.HomeAdvertisementBean;
import com.zalveto.lsdemo.model.common.EntryAd;
import com.zalveto.lsdemo.service.AppNavigator;

import java.util.List;

/**
 * Fills the container with one row per advertisement line, the line's ads side by side. A tap opens
 * the ad through AppNavigator, with tag as its source.
 */
public class AdvertisementRenderer {

	public void render(final FragmentActivity activity, LinearLayout container, List<HomeAdvertisementBean> lines,
			final String tag) {
		// Clears first so calling render again replaces the rows rather than adding to them.
		container.removeAllViews();
		int height = (int) (90 * activity.getResources().getDisplayMetrics().density);
		for (HomeAdvertisementBean line : lines) {
			LinearLayout row = new LinearLayout(activity);
			for (final EntryAd ad : line.advertisements) {
				LinearLayout card = new LinearLayout(activity);
				card.setOrientation(LinearLayout.VERTICAL);
				card.setGravity(Gravity.CENTER);
				ImageView image = new ImageView(activity);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(ad.background, image);
				card.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
				TextView name = new TextView(activity);
				name.setText(ad.name);
				card.addView(name);
				card.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// activity, ad and tag are final so this anonymous listener can capture
						// them.
						AppNavigator.getInstance().openModel(activity, ad, tag);
					}
				});
				// Zero width with weight 1 splits each row evenly: a line with three ads gives
				// each card a third of the row.
				row.addView(card, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			container.addView(row);
		}
	}
}
