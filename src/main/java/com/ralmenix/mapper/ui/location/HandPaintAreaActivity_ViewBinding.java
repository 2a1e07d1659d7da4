/*
 * Connects the activity's view fields to the views in its layout and routes taps on the look-up
 * label to its onClick. The constructor finds each view by id and fails if one is missing. unbind
 * reverses this and must be called only once.
 */
package com.ralmenix.mapper.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.widiget.BDZoomLayout;
import com.ralmenix.mapper.widiget.MockMapView;

public class HandPaintAreaActivity_ViewBinding<T extends HandPaintAreaActivity> implements Unbinder {
    protected T target;

    private View tvLookUpView;

    @UiThread
    public HandPaintAreaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mZoomLayout = Utils.findRequiredViewAsType(source, R.id.zoomLayout, "field 'mZoomLayout'", BDZoomLayout.class);
        target.mockMapView = Utils.findRequiredViewAsType(source, R.id.mockMapView, "field 'mockMapView'", MockMapView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_lookup, "field 'mTvLookUp' and method 'onClick'");
        target.mTvLookUp = Utils.castView(view, R.id.tv_lookup, "field 'mTvLookUp'", TextView.class);
        tvLookUpView = view;
        // Taps go through ButterKnife's debouncing listener, which drops rapid repeat clicks
        // before calling target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvAreaCount = Utils.findRequiredViewAsType(source, R.id.tv_area_count, "field 'mTvAreaCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mZoomLayout = null;
        target.mockMapView = null;
        target.mMapView = null;
        target.mTvLookUp = null;
        target.mTvAreaCount = null;

        // Removes the click listener so the view no longer holds a reference back to the activity.
        tvLookUpView.setOnClickListener(null);
        tvLookUpView = null;

        this.target = null;
    }
}
