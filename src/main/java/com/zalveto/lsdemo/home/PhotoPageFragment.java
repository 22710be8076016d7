/*
 * Shows one image in a zoomable view as a large-image preview. newInstance stores the URL in the
 * fragment's arguments, and onCreate reads it back, leaving it null when there are none.
 * onCreateView inflates the layout and wraps the image in a PhotoViewAttacher whose tap closes the
 * activity. onActivityCreated then starts the ImageLoader request with a PhotoLoadingListener that
 * receives this fragment.
 */
package com.zalveto.lsdemo.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalveto.lsdemo.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 简单大图预览-图片加载
 */
public class PhotoPageFragment extends Fragment {

    private String url;
    private ImageView imageView;
    PhotoViewAttacher photoAttacher;
    ProgressBar progressBar;

    public static PhotoPageFragment newInstance(String url) {
        PhotoPageFragment fragment = new PhotoPageFragment();

        Bundle args = new Bundle();
        // Kept in the arguments rather than a field so the URL survives the framework re-creating
        // the fragment.
        args.putString("url", url);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);

        imageView = (ImageView) v.findViewById(R.id.image);
        photoAttacher = new PhotoViewAttacher(imageView);
        photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));

        progressBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so imageView is already set when loading starts.
        ImageLoader.getInstance().displayImage(url, imageView, new PhotoLoadingListener(this));
    }
}
