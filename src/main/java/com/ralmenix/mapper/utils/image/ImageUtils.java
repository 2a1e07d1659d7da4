/*
 * Glide helpers that share one set of request options, so every image shown through them is
 * cropped and filled in the same way.
 */
package com.ralmenix.mapper.utils.image;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {

    /**
     * Options with a grey box as placeholder, error and fallback image.
     */
    static RequestOptions boxOptions() {
        Drawable box = new ColorDrawable(0xFFE5E5E5);
        return RequestOptions.centerCropTransform().placeholder(box).error(box).fallback(box);
    }

    /**
     * Loads the first address of a comma-separated list into the view, centre-cropped, with the
     * grey box as placeholder and error image.
     */
    public static void loadImageWhitBox(Context context, String imageAddr, ImageView imageView) {
        String url = null;
        if (!TextUtils.isEmpty(imageAddr)) {
            // Only the first entry counts: "a.jpg, b.jpg" gives "a.jpg".
            url = imageAddr.split(",")[0].trim();
        }
        // An empty result is passed as null, which makes Glide show the fallback box without
        // starting a request.
        Glide.with(context)
                .load(TextUtils.isEmpty(url) ? null : url)
                .apply(boxOptions())
                .into(imageView);
    }
}
