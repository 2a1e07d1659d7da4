/*
 * Attaches SearchVillageResultActivity's five annotated fields and its onViewClicked handler to an
 * inflated layout, and detaches them on unbind. Two views get debouncing click listeners that
 * forward to onViewClicked, and they are kept here so unbind can remove those listeners. After
 * unbind the target is null, and a second call throws.
 */
package com.ralmenix.mapper.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class SearchVillageResultActivity_ViewBinding<T extends SearchVillageResultActivity> implements Unbinder {
  protected T target;

  private View viewIvCancel;

  private View viewTvSearchCancel;

  @UiThread
  public SearchVillageResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups are required and typed: an absent id or a mismatched class makes the helper throw,
    // and the message names the field.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRcvSearchResult = Utils.findRequiredViewAsType(source, R.id.rcv_search_result, "field 'mRcvSearchResult'", RecyclerView.class);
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
    target.mRlListEmpty = Utils.findRequiredViewAsType(source, R.id.rl_list_empty, "field 'mRlListEmpty'", RelativeLayout.class);
    // tv_search_cancel is bound only for its click, and no activity field holds it.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.mEtSearch = null;
    target.mRcvSearchResult = null;
    target.mIvCancel = null;
    target.mRlSearch = null;
    target.mRlListEmpty = null;

    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewTvSearchCancel.setOnClickListener(null);
    viewTvSearchCancel = null;

    this.target = null;
  }
}
