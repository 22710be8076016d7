/*
 * Error listener that hides the fragment's loading indicator when BaseErrorListener calls back().
 */
package com.zalveto.lsdemo.home;

import com.zalveto.lsdemo.net.BaseErrorListener;

class BackCallback extends BaseErrorListener {
    final MineMainFragment fragment;

    BackCallback(MineMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void back() {
        fragment.hideLoading();
    }
}
