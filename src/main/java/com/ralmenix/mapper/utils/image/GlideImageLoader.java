/*
 * Bridges the Banner library's image loader to Glide, so banner pages use the same request options
 * as ImageUtils.loadImageWhitBox.
 */
package com.ralmenix.mapper.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the Banner's pages with Glide. An empty or bad path leaves the page on its placeholder.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .apply(ImageUtils.boxOptions())
                .into(imageView);
    }
}
