/*
 * Placeholder ImageView that fills itself with a flat colour when the layout gives no image, and
 * sets its own height from the measured width.
 */
package com.ralmenix.mapper.widiget.image;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture shown instead of the village ad banner when there are no ads. It takes the banner's
 * 4:3 shape (height = width / 4 * 3) so the two swap without a jump; without a src it is a grey box.
 */
public class VillageDefaultImageView extends ImageView {

    public VillageDefaultImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageDrawable(new ColorDrawable(0xFFE5E5E5));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The integer division runs before the multiply, so a width of 720 gives 180 * 3 = 540,
        // and a width of 722 also gives 540.
        setMeasuredDimension(width, width / 4 * 3);
    }
}
