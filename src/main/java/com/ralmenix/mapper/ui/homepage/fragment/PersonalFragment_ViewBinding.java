/*
 * Wires a PersonalFragment to its layout. Three TextViews are looked up and stored in the
 * fragment's fields, and five clickable views get listeners that all forward to onViewClicked,
 * which branches on the id. Each clickable view is also kept in a field of this class so that
 * unbind can remove its listener. unbind clears the fragment's fields, detaches the listeners and
 * drops the target; it may run once, and a second call throws IllegalStateException.
 */
package com.ralmenix.mapper.ui.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  private View viewClearCache;

  private View viewLoginout;

  private View viewModifypsw;

  private View viewDownload;

  private View viewProtocol;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source or is not a TextView, so the
    // layout must contain all three; the quoted text names the field in that message.
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.tv_UserAccount = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tv_UserAccount'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    viewClearCache = view;
    // The debouncing listener ignores a click that arrives while a previous click is still
    // pending, so a quick double tap does not open two screens or two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginout, "method 'onViewClicked'");
    viewLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifypsw, "method 'onViewClicked'");
    viewModifypsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'onViewClicked'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol, "method 'onViewClicked'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, and the guard throws before the nulled
    // view fields below are dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCacheSize = null;
    target.tv_UserAccount = null;
    target.tv_version = null;

    // Each listener is detached before its field is nulled, because the field is the only
    // reference this class holds to that view; the order across the five views does not matter.
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
    viewModifypsw.setOnClickListener(null);
    viewModifypsw = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;

    this.target = null;
  }
}
