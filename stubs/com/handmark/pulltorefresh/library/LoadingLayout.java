// Stand-in for handmark PullToRefresh's loading header/footer: a text line shown while refreshing.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

class LoadingLayout extends TextView implements ILoadingLayout {
    private CharSequence refreshingLabel = "";

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * Ignored, like setReleaseLabel; the library's header shows these texts during a pull.
     */
    @Override
    public void setPullLabel(CharSequence pullLabel) {
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
    }

    void show(boolean refreshing) {
        setText(refreshingLabel);
        setVisibility(refreshing ? VISIBLE : GONE);
    }
}
