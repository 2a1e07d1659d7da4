/*
 * Binds PersonalActivity's four TextView fields by id. Clicks on the cache-clear row and the
 * logout view go to onViewClicked, which branches on the view id. Every lookup is required, so the
 * layout must contain each id with the matching type. unbind nulls the fields, detaches both
 * listeners and clears target. Because target is then null, a second unbind throws.
 */
package com.ralmenix.mapper.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listeners from these views.
     */
    private View viewClearCache;

    private View viewLoginout;

    @UiThread
    public PersonalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'mTvUserSex'", TextView.class);
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
        target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
        // Looked up as a plain View because it only receives a listener and is never stored in a
        // field of the activity.
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
        viewClearCache = view;
        // The debouncing listener keeps rapid repeated taps from each calling onViewClicked, which
        // could otherwise run clean more than once or show the dialog again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loginout, "method 'onViewClicked'");
        viewLoginout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvUserName = null;
        target.mTvUserSex = null;
        target.mTvUserPhone = null;
        target.mTvCacheSize = null;

        // Listeners are detached before the references are nulled, because nothing could reach the
        // views afterwards to detach them.
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewLoginout.setOnClickListener(null);
        viewLoginout = null;

        this.target = null;
    }
}
