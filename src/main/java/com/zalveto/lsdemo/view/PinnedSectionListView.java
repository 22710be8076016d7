/*
 * On every scroll callback, steps back from the first visible position to the nearest pinned row
 * and asks the adapter for that row's view, passing the old one in to be reused. dispatchDraw then
 * paints that view over the top of the list, pushed up when the next pinned row reaches it.
 */
package com.zalveto.lsdemo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose adapter is a SectionAdapter: the section row above the first visible row is drawn
 * pinned at the top, and the next section row pushes it up.
 */
public class PinnedSectionListView extends ListView implements AbsListView.OnScrollListener {
	private View pinned;

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	private boolean isPinned(int position) {
		ListAdapter list = getAdapter(), adapter = list;
		if (list instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) list).getWrappedAdapter();
		return adapter instanceof SectionAdapter && position < list.getCount()
				&& ((SectionAdapter) adapter).isItemViewTypePinned(list.getItemViewType(position));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int section = firstVisibleItem;
		// Example: first visible 7 with pinned rows at 3 and 9 gives 3; with no pinned row at or
		// above, the loop ends at -1 and pinned is cleared.
		while (section >= 0 && !isPinned(section))
			section--;
		pinned = section < 0 ? null : getAdapter().getView(section, pinned, this);
		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinned == null)
			return;
		// The list never lays this view out, so it is measured here at the list's inner width and
		// its natural height.
		pinned.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
		int offset = 0;
		for (int i = 1; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Example: a pinned height of 40 with the next pinned row's top at 25 gives an offset
			// of -15.
			if (isPinned(getFirstVisiblePosition() + i) && child.getTop() < pinned.getHeight()) {
				offset = child.getTop() - pinned.getHeight();
				break;
			}
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
		pinned.draw(canvas);
		canvas.restore();
	}
}
