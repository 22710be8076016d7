/*
 * Holds a reference to a WebViewActivity and has no behavior of its own.
 */
package com.zalveto.lsdemo;

public class WebViewHolder { 
    final WebViewActivity activity;

    public WebViewHolder(WebViewActivity act) {
        this.activity = act;
    }
}
