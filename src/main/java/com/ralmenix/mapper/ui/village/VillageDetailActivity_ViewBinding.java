package com.ralmenix.mapper.ui.village;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;
import com.ralmenix.mapper.widiget.image.VillageDefaultImageView;
import com.youth.banner.Banner;

/**
 * Writes straight into the activity's fields, so those fields must not be private. Each binding
 * serves one target.
 */
public class VillageDetailActivity_ViewBinding<T extends VillageDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VillageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has the wrong view type. The
    // message names the field.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call fails here because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets them be freed with the layout. The activity must not touch
    // these fields afterwards.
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

    // Clearing target is what makes a repeat unbind throw.
    this.target = null;
  }
}
