/*
 * Connects SearchActivity's annotated fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks up each id in source, stores
 * the view in the matching field, and gives the three clickable views a debouncing listener that
 * forwards to onViewClicked. unbind clears every field and listener and drops the target, so a
 * second call throws.
 */
package com.ralmenix.mapper.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * These views are held only so unbind can remove their listeners. tv_search_cancel has no field
   * on the activity, so viewTvSearchCancel is its only reference here.
   */
  private View viewIvClearHistory;

  private View viewIvCancel;

  private View viewTvSearchCancel;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type makes the helper throw, and the
    // quoted text names the field or method in the message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRcvHistory = Utils.findRequiredViewAsType(source, R.id.rcv_history, "field 'mRcvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'mIvClearHistory' and method 'onViewClicked'");
    target.mIvClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'mIvClearHistory'", ImageView.class);
    viewIvClearHistory = view;
    // DebouncingOnClickListener drops further clicks until it resets on the main thread, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSearchHistoryTip = Utils.findRequiredViewAsType(source, R.id.tv_search_history_tip, "field 'mTvSearchHistoryTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClicked'");
    viewTvSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and clearing a second time is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mRcvHistory = null;
    target.mIvClearHistory = null;
    target.mTvSearchHistoryTip = null;
    target.mIvCancel = null;
    target.mRlSearch = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    viewIvClearHistory.setOnClickListener(null);
    viewIvClearHistory = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewTvSearchCancel.setOnClickListener(null);
    viewTvSearchCancel = null;

    this.target = null;
  }
}
