/*
 * Shows picked images in a three-column grid followed by one extra add-picture cell, loading each
 * image through Universal Image Loader. imagePaths decides the cells: one per path plus the
 * trailing placeholder. pics holds PicBean entries, which PicDeleteListener removes together with
 * their path. Each bind attaches a new delete listener that carries the cell's position.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.PicBean;
import com.zalveto.lsdemo.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-visible so PicDeleteListener can remove entries. It is never null after the
     * constructor.
     */
    List<String> imagePaths;
    List<PicBean> pics;

    private LayoutInflater inflater;

    ViewGroup.LayoutParams itemParams;
    private ImageLoader imageLoader;
    private String placeholderUri;

    public PicAdapter(List<String> imagePaths, List<PicBean> pics, Context context) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.pics = pics;
        inflater = LayoutInflater.from(this.context);
        if (this.imagePaths == null) {
            this.imagePaths = new ArrayList<String>();
        }
        // The square cell side is the screen width minus 50 pixels, split in three; for example,
        // (1080 - 50) / 3 = 343.
        int d = (ScreenUtils.getScreenWidth(context) - 50) / 3;
        itemParams = new AbsListView.LayoutParams(d, d);

        placeholderUri = "drawable://" + R.drawable.icon_add_color;
        imageLoader = ImageLoader.getInstance();
        // Sets the loader's default options: a holder image while loading and on failure, no
        // memory or disk cache, and RGB_565 to use half the bitmap memory of ARGB_8888. getView
        // passes its own options from BZApplication, and those replace these defaults for each
        // call.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_image_holder)
                .showImageOnFail(R.drawable.ic_image_holder)
                .cacheInMemory(false).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader.init(new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).build());
    }

    public void setPics(List<PicBean> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The + 1 is the add-picture cell, so with no paths the count is 1.
        return imagePaths == null ? 1 : imagePaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Throws for the last position, which has no path; getView only calls it for image cells.
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pic, null);
            holder = new PicViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_pic_delete);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }


        // The last cell shows the add-picture placeholder without a delete button
        String uri;
        if (getCount() == 1 || position == getCount() - 1) {
            uri = placeholderUri;
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            String path = (String) getItem(position);
            holder.deleteButton.setVisibility(View.VISIBLE);
            uri = "file://" + path;
        }
        imageLoader.displayImage(uri, holder.image, BZApplication.getDisplayOptions());
        // Applies the square size computed in the constructor to every cell.
        convertView.setLayoutParams(itemParams);
        // A new listener per bind keeps its position in step with the cell the recycled view
        // currently shows.
        holder.deleteButton.setOnClickListener(new PicDeleteListener(this, position));
        return convertView;
    }
}
