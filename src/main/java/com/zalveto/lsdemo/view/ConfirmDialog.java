/*
 * Builds a titleless dialog in code: three text rows, a frame for a custom view, and a button row
 * with the negative button left and the positive right. Every text view starts hidden and each
 * setter shows it only for non-empty text, so the texts the caller sets decide the layout. A
 * button click reaches the listener once per id in that button's list.
 */
package com.zalveto.lsdemo.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveto.lsdemo.R;

/**
 * Title, message, description, an optional custom view and two buttons. A text or button shows only
 * when its text is not empty, so a one-button dialog (type 1) sets just one button text.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	// Each listener switches on its own ids for the two buttons. A click hands the button over once
	// per id of its role, so exactly one case of the listener's switch matches.
	private static final int[] POSITIVE_IDS = {R.id.btn_positive, R.id.positive, R.id.btn_dialog_sure,
			R.id.btn_dialog_confirm, R.id.confirm_cancel, R.id.right_button, R.id.btnDialogRight, R.id.btn_ok,
			R.id.dialog_confirm, R.id.txt_cancle, R.id.dialog_button_confirm, R.id.confirm_layout,
			R.id.dialog_wechat_cancel, R.id.dialog_btn_raw_confirm};
	private static final int[] NEGATIVE_IDS = {R.id.btn_negative, R.id.negative, R.id.btn_dialog_cancel,
			R.id.confirm_not_cancel, R.id.left_button, R.id.btnDialogLeft, R.id.btn_cancel, R.id.dialog_cancel,
			R.id.txt_ok, R.id.dialog_button_cancel, R.id.cancel_layout};

	private final OnDialogButtonClickListener listener;
	private final TextView title, message, description, positive, negative;
	private final FrameLayout custom;

	public ConfirmDialog(Context context, OnDialogButtonClickListener listener) {
		super(context);
		this.listener = listener;
		// Must come before setContentView, as the framework requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad / 2);
		title = text(root, 18);
		message = text(root, 16);
		description = text(root, 14);
		custom = new FrameLayout(context);
		root.addView(custom);
		LinearLayout buttons = new LinearLayout(context);
		root.addView(buttons);
		negative = text(buttons, 16);
		positive = text(buttons, 16);
		for (TextView b : new TextView[] {negative, positive}) {
			// Zero width with weight 1 splits the row evenly when both buttons show; a lone
			// visible button takes the whole row, since gone views get no share.
			b.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			b.setPadding(0, pad / 2, 0, pad / 2);
			b.setTextColor(0xff1e82ff);
			b.setOnClickListener(this);
		}
		setContentView(root);
	}

	private TextView text(LinearLayout parent, int sp) {
		TextView v = new TextView(getContext());
		v.setTextSize(sp);
		v.setGravity(Gravity.CENTER);
		v.setVisibility(View.GONE);
		parent.addView(v);
		return v;
	}

	/**
	 * Empty or null text hides the view, so passing null removes that row again.
	 */
	private static void set(TextView v, CharSequence s) {
		v.setText(s);
		v.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}

	/** type 1 has one button and 2 has two; the button texts set decide which show. */
	public static ConfirmDialog create(Context context, int type, OnDialogButtonClickListener listener) {
		return new ConfirmDialog(context, listener);
	}

	@Override
	public void setTitle(CharSequence s) {
		set(title, s);
	}

	public void setMessage(String s) {
		set(message, s);
	}

	public void setDescription(String s) {
		set(description, s);
	}

	public void setTitleColor(int color) {
		title.setTextColor(color);
	}

	public void setMessageColor(int color) {
		message.setTextColor(color);
	}

	public void setPositiveText(String s) {
		set(positive, s);
	}

	public void setNegativeText(String s) {
		set(negative, s);
	}

	public void setCustomView(View v) {
		// Replaces any earlier custom view; the frame holds no view until this is called.
		custom.removeAllViews();
		custom.addView(v);
	}

	@Override
	public void onClick(View v) {
		if (listener == null)
			return;
		// Identity with positive picks the list and any other view counts as negative; the button
		// keeps the last id of its list afterwards, and the next click sets the ids again before
		// each call.
		for (int id : v == positive ? POSITIVE_IDS : NEGATIVE_IDS) {
			v.setId(id);
			listener.onButtonClick(v);
		}
	}
}
