// Stand-in for handmark PullToRefresh's PullToRefreshBase: wraps a refreshable view; setRefreshing()/setRefreshingFromEnd() start a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Has no touch handling, so dragging the content never starts a refresh, unlike the library, where
 * pulling past the header does.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    final LoadingLayout header;
    final LoadingLayout footer;
    final FrameLayout frame;
    private final T refreshableView;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = createRefreshableView(context);
        frame = new FrameLayout(context);
        frame.addView(refreshableView, new FrameLayout.LayoutParams(-1, -1));
        super.addView(frame, -1, new LinearLayout.LayoutParams(-1, 0, 1f));
        placeLoadingViews();
    }

    protected abstract T createRefreshableView(Context context);

    /** Puts the header above and the footer below the refreshable view. */
    void placeLoadingViews() {
        super.addView(header, 0, new LinearLayout.LayoutParams(-1, -2));
        super.addView(footer, -1, new LinearLayout.LayoutParams(-1, -2));
    }

    /** Children inflated from XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(refreshableView instanceof ViewGroup)) {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) header.setPullLabel(label);
                if (includeEnd) footer.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) header.setRefreshingLabel(label);
                if (includeEnd) footer.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) header.setReleaseLabel(label);
                if (includeEnd) footer.setReleaseLabel(label);
            }
        };
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** As a pull down from the start: shows the header and calls onRefresh or onPullDownToRefresh. */
    public final void setRefreshing() {
        refresh(true);
    }

    /** As a pull up from the end: shows the footer and calls onRefresh or onPullUpToRefresh. */
    public final void setRefreshingFromEnd() {
        refresh(false);
    }

    private void refresh(boolean fromStart) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        (fromStart ? header : footer).show(true);
        if (listener != null) {
            listener.onRefresh(this);
        } else if (listener2 != null && fromStart) {
            listener2.onPullDownToRefresh(this);
        } else if (listener2 != null) {
            listener2.onPullUpToRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.show(false);
        footer.show(false);
    }
}
