/*
 * ViewPager that declines every touch, so a drag never changes the page while setCurrentItem still
 * does.
 */
package com.ralmenix.mapper.widiget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages change only through setCurrentItem (the bottom tab bar), never by swipe.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because it never intercepts, touches still reach the page's own child views.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because the gesture is not consumed, it passes up to the parent.
        return false;
    }
}
