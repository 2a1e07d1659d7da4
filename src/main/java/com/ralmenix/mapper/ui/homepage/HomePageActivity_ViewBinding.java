/*
 * Butter Knife view binding for HomePageActivity. The constructor fills the activity's view fields
 * from the inflated layout and wires the three tab containers to its onViewClicked, and unbind
 * later undoes all of it. Each click container is also kept in a field of its own so unbind can
 * detach its listener. unbind may run only once; a second call finds target null and throws.
 */
package com.ralmenix.mapper.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.widiget.viewpager.CustomViewPager;

public class HomePageActivity_ViewBinding<T extends HomePageActivity> implements Unbinder {
  protected T target;

  private View homeTabClickView;

  private View siteTabClickView;

  private View personalTabClickView;

  /**
   * The findRequired calls throw when a view id is missing, with the quoted field name in the
   * message, so a layout lacking any of these views fails here.
   */
  @UiThread
  public HomePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each field is looked up by id and cast to its declared type, and a view of another type also
    // fails the binding.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mIvTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'mIvTabHome'", ImageView.class);
    target.mTvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'mTvTabHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_home, "field 'mLlTabHome' and method 'onViewClicked'");
    target.mLlTabHome = Utils.castView(view, R.id.ll_tab_home, "field 'mLlTabHome'", LinearLayout.class);
    homeTabClickView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvTabSiteSelectionl = Utils.findRequiredViewAsType(source, R.id.iv_tab_site_selectionl, "field 'mIvTabSiteSelectionl'", ImageView.class);
    target.mTvTabSiteSelectionl = Utils.findRequiredViewAsType(source, R.id.tv_tab_site_selectionl, "field 'mTvTabSiteSelectionl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_site_selectionl, "field 'mLlTabSiteSelectionl' and method 'onViewClicked'");
    target.mLlTabSiteSelectionl = Utils.castView(view, R.id.ll_tab_site_selectionl, "field 'mLlTabSiteSelectionl'", LinearLayout.class);
    siteTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvTabPersonal = Utils.findRequiredViewAsType(source, R.id.iv_tab_personal, "field 'mIvTabPersonal'", ImageView.class);
    target.mTvTabPersonal = Utils.findRequiredViewAsType(source, R.id.tv_tab_personal, "field 'mTvTabPersonal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_personal, "field 'mLlTabPersonal' and method 'onViewClicked'");
    target.mLlTabPersonal = Utils.castView(view, R.id.ll_tab_personal, "field 'mLlTabPersonal'", LinearLayout.class);
    personalTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mIvTabHome = null;
    target.mTvTabHome = null;
    target.mLlTabHome = null;
    target.mIvTabSiteSelectionl = null;
    target.mTvTabSiteSelectionl = null;
    target.mLlTabSiteSelectionl = null;
    target.mIvTabPersonal = null;
    target.mTvTabPersonal = null;
    target.mLlTabPersonal = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // cleared.
    homeTabClickView.setOnClickListener(null);
    homeTabClickView = null;
    siteTabClickView.setOnClickListener(null);
    siteTabClickView = null;
    personalTabClickView.setOnClickListener(null);
    personalTabClickView = null;

    this.target = null;
  }
}
