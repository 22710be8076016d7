/*
 * Builds a bottom-docked dialog in code from arguments that a Builder fills: one rounded button
 * per title, then a bold cancel button. Builder.show is the way in; it stores the titles, cancel
 * text and outside-touch flag in the fragment's arguments and hands the listener to the instance
 * directly. A click reports the item index through onOtherButtonClick, then the dismissal reports
 * through onDismiss whether it counted as a cancel.
 */
package com.zalveto.lsdemo.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveto.lsdemo.R;

/**
 * A sheet of buttons at the bottom of the screen, with a cancel button under them. Item clicks
 * report the button's index; any other way out counts as a cancel.
 */
public class ActionSheet extends DialogFragment implements View.OnClickListener {
	private ActionSheetListener listener;
	/**
	 * Starts true so a back press or an outside touch, which never pass through onClick, is
	 * reported as a cancel.
	 */
	private boolean cancelled = true;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetStyleIOS7);
		float dp = getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding((int) (10 * dp), 0, (int) (10 * dp), (int) (10 * dp));
		String[] others = args.getStringArray("others");
		// Runs one step past the titles; that last step builds the cancel button, tagged -1 and
		// set 8dp below the items instead of 1dp. With no titles only the cancel button appears.
		for (int i = 0; i <= others.length; i++) {
			TextView b = new TextView(getActivity());
			b.setText(i < others.length ? others[i] : args.getString("cancel"));
			b.setTextSize(18);
			b.setTextColor(0xff007aff);
			b.setGravity(Gravity.CENTER);
			b.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
			GradientDrawable bg = new GradientDrawable();
			bg.setColor(0xfff8f8f8);
			bg.setCornerRadius(8 * dp);
			b.setBackground(bg);
			b.setTag(i < others.length ? i : -1);
			if (i == others.length)
				b.setTypeface(Typeface.DEFAULT_BOLD);
			b.setOnClickListener(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.topMargin = (int) ((i == others.length ? 8 : 1) * dp);
			root.addView(b, lp);
		}
		dialog.setContentView(root);
		// getBoolean gives false when the builder never set the flag, so outside touches do not
		// close the sheet by default.
		dialog.setCanceledOnTouchOutside(args.getBoolean("outside"));
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		if (index >= 0 && listener != null)
			listener.onOtherButtonClick(this, index);
		// Set before dismiss so the following onDismiss reports false after an item click and true
		// for the cancel button.
		cancelled = index < 0;
		dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null)
			listener.onDismiss(this, cancelled);
	}

	public static class Builder {
		private final FragmentManager fragmentManager;
		private final Bundle args = new Bundle();
		private ActionSheetListener listener;

		Builder(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
			// Defaults give a sheet with no items and a cancel button with a built-in title, so
			// show works without any setter.
			args.putString("cancel", "取消");
			args.putStringArray("others", new String[0]);
		}

		public Builder setCancelButtonTitle(String title) {
			args.putString("cancel", title);
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			args.putStringArray("others", titles);
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			args.putBoolean("outside", cancelable);
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		public ActionSheet show() {
			ActionSheet sheet = new ActionSheet();
			sheet.setArguments(args);
			// The listener goes on the instance, not into the arguments bundle.
			sheet.listener = listener;
			sheet.show(fragmentManager, "actionSheet");
			return sheet;
		}
	}
}
