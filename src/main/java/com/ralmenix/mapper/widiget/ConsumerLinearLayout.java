/*
 * Makes a LinearLayout swallow touches that reach it while none of its direct children is
 * clickable, so they do not fall through to views behind it. Once any child is clickable, the
 * default LinearLayout handling applies.
 */
package com.ralmenix.mapper.widiget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ConsumerLinearLayout extends LinearLayout {
    public ConsumerLinearLayout(Context context) {
        super(context);
    }

    public ConsumerLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsumerLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isAnyChildClickable())
            return true;
        return super.onTouchEvent(event);
    }

    private boolean isAnyChildClickable() {

        boolean isAnyChildClickable = false;

        // Checks only direct children, not nested ones. With no children the result is false, and
        // touches are consumed.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isClickable()) {
                isAnyChildClickable = true;
                break;
            }
        }

        return isAnyChildClickable;
    }
}
