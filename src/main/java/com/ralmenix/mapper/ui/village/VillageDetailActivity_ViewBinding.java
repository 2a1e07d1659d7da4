/*
 * Binds VillageDetailActivity's annotated fields to views in the inflated layout. Each field is
 * looked up by id and checked against its type. Four of those text views also get click listeners
 * that forward to onViewClicked. unbind reverses the work: it nulls the fields, detaches the
 * listeners, and refuses a second call.
 */
package com.ralmenix.mapper.ui.village;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.widiget.image.VillageDefaultImageView;
import com.youth.banner.Banner;

public class VillageDetailActivity_ViewBinding<T extends VillageDetailActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here as well as on the target because unbind nulls the target's
   * fields first and still needs these references to detach the listeners.
   */
  private View viewHouseLevel;

  private View viewActiveLevel;

  private View viewTentNum;

  private View viewForbid;

  @UiThread
  public VillageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The quoted description names the field in that error.
    target.mIvVillageDefault = Utils.findRequiredViewAsType(source, R.id.iv_village_default, "field 'mIvVillageDefault'", VillageDefaultImageView.class);
    target.mVillageDetailBanner = Utils.findRequiredViewAsType(source, R.id.village_detail_banner, "field 'mVillageDetailBanner'", Banner.class);
    target.tv_mediaType = Utils.findRequiredViewAsType(source, R.id.tv_media_type, "field 'tv_mediaType'", TextView.class);
    target.tv_sourceType = Utils.findRequiredViewAsType(source, R.id.tv_source_type, "field 'tv_sourceType'", TextView.class);
    target.tv_villageName = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field 'tv_villageName'", TextView.class);
    target.tv_villageAddress = Utils.findRequiredViewAsType(source, R.id.tv_village_address, "field 'tv_villageAddress'", TextView.class);
    target.tv_villageChangeState = Utils.findRequiredViewAsType(source, R.id.tv_village_change_state, "field 'tv_villageChangeState'", TextView.class);
    target.tv_unitCount = Utils.findRequiredViewAsType(source, R.id.tv_unit_count, "field 'tv_unitCount'", TextView.class);
    target.tv_villageHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_village_house_num, "field 'tv_villageHouseNum'", TextView.class);
    target.tv_floorCount = Utils.findRequiredViewAsType(source, R.id.tv_floor_count, "field 'tv_floorCount'", TextView.class);
    target.tv_referencePrice = Utils.findRequiredViewAsType(source, R.id.tv_reference_price, "field 'tv_referencePrice'", TextView.class);
    target.tv_villageMediaCount = Utils.findRequiredViewAsType(source, R.id.tv_village_media_count, "field 'tv_villageMediaCount'", TextView.class);
    target.tv_deviceSize = Utils.findRequiredViewAsType(source, R.id.tv_device_size, "field 'tv_deviceSize'", TextView.class);
    target.tv_deviceResolution = Utils.findRequiredViewAsType(source, R.id.tv_device_resolution, "field 'tv_deviceResolution'", TextView.class);
    target.tv_cardCount = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'tv_cardCount'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.ll_changestate = Utils.findRequiredViewAsType(source, R.id.ll_changestate, "field 'll_changestate'", LinearLayout.class);
    target.ll_cardcount = Utils.findRequiredViewAsType(source, R.id.ll_cardcount, "field 'll_cardcount'", LinearLayout.class);
    target.tv_villageType = Utils.findRequiredViewAsType(source, R.id.tv_village_type, "field 'tv_villageType'", TextView.class);
    // The description names both the field and onViewClicked because this view also carries the
    // click binding, so an error points to both uses.
    target.tv_houseLevel = Utils.findRequiredViewAsType(source, R.id.tv_house_level, "field 'tv_houseLevel' and method 'onViewClicked'", TextView.class);
    target.tv_activeLevel = Utils.findRequiredViewAsType(source, R.id.tv_active_level, "field 'tv_activeLevel' and method 'onViewClicked'", TextView.class);
    target.tv_tentNum = Utils.findRequiredViewAsType(source, R.id.tv_tent_num, "field 'tv_tentNum' and method 'onViewClicked'", TextView.class);
    target.tv_forbid = Utils.findRequiredViewAsType(source, R.id.tv_forbid, "field 'tv_forbid' and method 'onViewClicked'", TextView.class);
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap opens one dialog or one screen, not two.
    viewHouseLevel = target.tv_houseLevel;
    viewHouseLevel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked picks the action by switching on the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    viewActiveLevel = target.tv_activeLevel;
    viewActiveLevel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    viewTentNum = target.tv_tentNum;
    viewTentNum.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    viewForbid = target.tv_forbid;
    viewForbid.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the field can be checked and then cleared at the end.
    T target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the old view tree.
    target.mIvVillageDefault = null;
    target.mVillageDetailBanner = null;
    target.tv_mediaType = null;
    target.tv_sourceType = null;
    target.tv_villageName = null;
    target.tv_villageAddress = null;
    target.tv_villageChangeState = null;
    target.tv_unitCount = null;
    target.tv_villageHouseNum = null;
    target.tv_floorCount = null;
    target.tv_referencePrice = null;
    target.tv_villageMediaCount = null;
    target.tv_deviceSize = null;
    target.tv_deviceResolution = null;
    target.tv_cardCount = null;
    target.tv_description = null;
    target.ll_changestate = null;
    target.ll_cardcount = null;
    target.tv_villageType = null;
    target.tv_houseLevel = null;
    target.tv_activeLevel = null;
    target.tv_tentNum = null;
    target.tv_forbid = null;
    // Detaching each listener lets the view stop referencing the anonymous listener, which
    // captures the target.
    viewHouseLevel.setOnClickListener(null);
    viewHouseLevel = null;
    viewActiveLevel.setOnClickListener(null);
    viewActiveLevel = null;
    viewTentNum.setOnClickListener(null);
    viewTentNum = null;
    viewForbid.setOnClickListener(null);
    viewForbid = null;

    // Marks the binder as cleared, which the check above relies on.
    this.target = null;
  }
}
