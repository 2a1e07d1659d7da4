/*
 * Builds a row of radius choices: a fixed title label followed by one selectable text button per
 * value, labeled with the value and km. setData stores the values and builds the children.
 * updateChildView marks one button as selected, white and not clickable, resets the others and
 * reports the index to the OnSelectListener. Text size, color and background come from XML
 * attributes read once in the constructor.
 */
package com.ralmenix.mapper.widiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.utils.UIUtils;

/**
 * 自定义半径设置用控件
 */
public class RadiusSetUpLayout extends LinearLayout {

    private int[] mRadius;
    private float radiusTextSize;
    private int radiusTextColor;
    private int radiusTextBackground;
    private OnSelectListener mListener;
    /**
     * Index into mRadius that is selected when the buttons are built; an index outside the array
     * selects nothing.
     */
    private int defaultPosition;

    // 设置半径
    public void setData(int[] mRadius) {
        this.setData(mRadius, 0);
    }

    // 设置半径，设置默认选择选项
    public void setData(int[] mRadius, int defaultPosition) {
        this.mRadius = mRadius;
        this.defaultPosition = defaultPosition;
        // A null or empty array adds no views, not even the title.
        if (this.mRadius != null && this.mRadius.length != 0) {
            addChildView(getContext());
        }
    }

    public RadiusSetUpLayout(Context context) {
        this(context, null);
    }

    public RadiusSetUpLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusSetUpLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the layout itself, so touches on the title or on gaps
        // do not pass to views behind it.
        return true;
    }

    private void init(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusSetUpLayout);
        // The defaults are 14 dp, gray text and the selector drawable.
        radiusTextSize = typedArray.getDimension(R.styleable.RadiusSetUpLayout_android_textSize,
                UIUtils.dp2px(context, 14));
        radiusTextColor = typedArray.getColor(R.styleable.RadiusSetUpLayout_android_textColor,
                Color.parseColor("#666666"));
        radiusTextBackground = typedArray.getResourceId(R.styleable.RadiusSetUpLayout_android_background,
                R.drawable.selector_select_radius);
        typedArray.recycle();
    }

    private void addChildView(Context context) {
        LayoutParams publicParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        publicParams.gravity = Gravity.CENTER;

        TextView title = new TextView(context);
        title.setClickable(false);
        title.setPadding(UIUtils.dp2px(context, 10), UIUtils.dp2px(context, 3), UIUtils.dp2px(context, 10), UIUtils.dp2px(context, 3));
        title.setText("半径");
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, radiusTextSize);
        title.setTextColor(radiusTextColor);
        title.setLayoutParams(publicParams);
        addView(title);

        for (int i = 0; i < mRadius.length; i++) {

            TextView btn = new TextView(context);
            btn.setBackgroundResource(radiusTextBackground);
            // Copied into an effectively final local so the click listener keeps this button's
            // index.
            int dataIndex = i;
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateChildView(btn, dataIndex);
                }
            });
            btn.setText(mRadius[i] + "km");
            btn.setPadding(UIUtils.dp2px(context, 10), UIUtils.dp2px(context, 3), UIUtils.dp2px(context, 10), UIUtils.dp2px(context, 3));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, radiusTextSize);
            btn.setTextColor(radiusTextColor);

            // The default button is selected before it is added, so the loop in updateChildView
            // only resets the buttons already added. The listener hears about this selection only
            // if it was set before setData.
            if (defaultPosition == i) {
                // 默认设置选中
                updateChildView(btn, defaultPosition);
            }

            btn.setLayoutParams(publicParams);
            addView(btn);
        }

        invalidate();
    }

    private void updateChildView(TextView view, int position) {
        view.setSelected(true);
        // Making the selected button unclickable means tapping it again does nothing and fires no
        // second callback.
        view.setClickable(false);
        view.setTextColor(getResources().getColor(android.R.color.white));
        if (mListener != null) {
            mListener.onSlected(position);
        }
        // Starts at 1 to skip the title at child 0; every other child is cast to TextView.
        for (int i = 1; i < getChildCount(); i++) {
            TextView childAt = (TextView) getChildAt(i);
            if (view != childAt) {
                childAt.setClickable(true);
                childAt.setSelected(false);
                childAt.setTextColor(radiusTextColor);
            }
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectListener {
        void onSlected(int position);
    }
}
