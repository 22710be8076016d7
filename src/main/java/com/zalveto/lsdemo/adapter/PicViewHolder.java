/*
 * Holds a grid cell's image and delete-button views, plus the PicAdapter that owns them.
 */
package com.zalveto.lsdemo.adapter;

import android.widget.ImageView;

class PicViewHolder {
    ImageView image;
    ImageView deleteButton;

    final PicAdapter adapter;

    PicViewHolder(PicAdapter adapter){
        this.adapter = adapter;
    }
}
