/*
 * Community detail screen. start puts the organization sequence into the intent, initData passes
 * it to the presenter and asks for the detail, and the presenter fills the screen through the
 * refresh callbacks. Tapping house level, active level or tent number opens a dialog. Each
 * confirmed dialog sends the edited value to the presenter together with the current text of the
 * other fields. Tapping the forbidden-items field opens VillageDetailForbidActivity for a result,
 * and onActivityResult writes the returned text back.
 */
package com.ralmenix.mapper.ui.village;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.constants.IntentConstants;
import com.ralmenix.mapper.mvp.contract.village.VillageDetailContract;
import com.ralmenix.mapper.mvp.presenter.village.VillageDetailPresenterImpl;
import com.ralmenix.mapper.repository.datasource.village.VillageDetailDataSourceImpl;
import com.ralmenix.mapper.repository.model.village.VillageDetailRsp;
import com.ralmenix.mapper.repository.model.village.VillageDetailTypeInfo;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.photo.PhotoActivity;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.UIUtils;
import com.ralmenix.mapper.utils.image.GlideImageLoader;
import com.ralmenix.mapper.widiget.dialog.SelectActiveLevelDialog;
import com.ralmenix.mapper.widiget.dialog.SelectHouseLevelDialog;
import com.ralmenix.mapper.widiget.dialog.VillageEditTentDialog;
import com.ralmenix.mapper.widiget.image.VillageDefaultImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区详情
 */
public class VillageDetailActivity extends AbstractHoriActivity implements VillageDetailContract.ViewRenderer {

    /**
     * Request code passed to VillageDetailForbidActivity.start and checked again in
     * onActivityResult to recognize that screen's reply.
     */
    private static final int FORBID_RESULT_CODE = 100;
    @BindView(R.id.iv_village_default)
    VillageDefaultImageView mIvVillageDefault;
    @BindView(R.id.village_detail_banner)
    Banner mVillageDetailBanner;
    @BindView(R.id.tv_media_type)
    TextView tv_mediaType;
    @BindView(R.id.tv_source_type)
    TextView tv_sourceType;
    @BindView(R.id.tv_village_name)
    TextView tv_villageName;
    @BindView(R.id.tv_village_address)
    TextView tv_villageAddress;
    @BindView(R.id.tv_village_change_state)
    TextView tv_villageChangeState;
    @BindView(R.id.tv_unit_count)
    TextView tv_unitCount;
    @BindView(R.id.tv_village_house_num)
    TextView tv_villageHouseNum;
    @BindView(R.id.tv_floor_count)
    TextView tv_floorCount;
    @BindView(R.id.tv_reference_price)
    TextView tv_referencePrice;
    @BindView(R.id.tv_village_media_count)
    TextView tv_villageMediaCount;
    @BindView(R.id.tv_device_size)
    TextView tv_deviceSize;
    @BindView(R.id.tv_device_resolution)
    TextView tv_deviceResolution;
    @BindView(R.id.tv_card_count)
    TextView tv_cardCount;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.ll_changestate) LinearLayout ll_changestate;
    @BindView(R.id.ll_cardcount) LinearLayout ll_cardcount;
    @BindView(R.id.tv_village_type)
    TextView tv_villageType;
    @BindView(R.id.tv_house_level)
    TextView tv_houseLevel;
    @BindView(R.id.tv_active_level)
    TextView tv_activeLevel;
    @BindView(R.id.tv_tent_num)
    TextView tv_tentNum;
    @BindView(R.id.tv_forbid)
    TextView tv_forbid;
    /**
     * Each of the three dialogs is created on its first click and reused afterwards, so its
     * confirm callback is registered only once.
     */
    private SelectHouseLevelDialog mSelectHouseLevelDialog;
    private SelectActiveLevelDialog mSelectActiveLevelDialog;
    private VillageEditTentDialog mEditTentDialog;
    private String mOrganizationSeq;
    /**
     * Assigned in createPresenter. initData calls it, so createPresenter must have run before
     * initData.
     */
    private VillageDetailContract.Presenter mPresenter;

    public static void start(Context context, String organizationSeq) {
        Intent intent = new Intent(context, VillageDetailActivity.class);
        intent.putExtra(IntentConstants.ORGANIZATION_SEQ, organizationSeq);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_village_detail;
    }

    @Override
    protected void initView() {
        hideTitleLine();
        // The cast requires the banner's parent to be a FrameLayout.
        FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) mVillageDetailBanner.getLayoutParams();
        int width = UIUtils.getScreenWidth(this);
        bannerParams.width = width;
        // Integer division runs before the multiply. A width of 1080 gives 270 * 3 = 810, and 1083
        // also gives 810.
        bannerParams.height = width / 4 * 3;
        mVillageDetailBanner.setLayoutParams(bannerParams);
    }

    @Override
    public void onHoriCreate(@Nullable Bundle savedInstanceState) {
        super.onHoriCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        mOrganizationSeq = StringUtils.isEmptyInit(getIntent().getStringExtra(IntentConstants.ORGANIZATION_SEQ));
        // The id goes to the presenter before the detail request that follows.
        mPresenter.initOrganizationSeq(mOrganizationSeq);
        mPresenter.getVillageDetail();
    }

    /**
     * 小区下广告
     */
    private void initAdsAdapter(List<String> adsList) {
        // The image loader, 3000 ms auto-scroll delay and indicator style are set before start().
        mVillageDetailBanner.setImageLoader(new GlideImageLoader());
        mVillageDetailBanner.setImages(adsList);
        mVillageDetailBanner.setDelayTime(3000);
        mVillageDetailBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mVillageDetailBanner.start();
        // A tap opens the photo viewer with a copy of the ad list and the tapped index, so the
        // viewer can page through every ad.
        mVillageDetailBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PhotoActivity.start(VillageDetailActivity.this, new ArrayList<>(adsList), position);
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "小区详情";
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        mPresenter = new VillageDetailPresenterImpl(this, new VillageDetailDataSourceImpl(this));
        return mPresenter;
    }

    @Override
    public void refreshVillageDetail(final VillageDetailRsp villageDetailRsp) {
        // 非 A 类媒体不显示门禁卡数量和改造状态
        if(!villageDetailRsp.getMediaType().equals("A")){
            // The media type must be non-null or equals() throws. Nothing in this class makes
            // these rows visible again, so once hidden they stay hidden even if a later call
            // brings type "A".
            ll_cardcount.setVisibility(View.GONE);
            ll_changestate.setVisibility(View.GONE);
        }
        tv_mediaType.setText(villageDetailRsp.getMediaType());
        tv_sourceType.setText(String.valueOf(villageDetailRsp.getSourceType()));
        tv_villageName.setText(villageDetailRsp.getAreaName());
        tv_villageAddress.setText(villageDetailRsp.getAddress());
        tv_villageChangeState.setText(String.valueOf(villageDetailRsp.getTranslateStatus()));
        tv_unitCount.setText(String.valueOf(villageDetailRsp.getUnitCount()));
        tv_villageHouseNum.setText(String.valueOf(villageDetailRsp.getFamilyCount()));
        tv_floorCount.setText(String.valueOf(villageDetailRsp.getFloorCount()));
        tv_referencePrice.setText(String.valueOf(villageDetailRsp.getHousingPrice()));
        tv_villageMediaCount.setText(String.valueOf(villageDetailRsp.getMediaNum()));
        tv_deviceSize.setText(villageDetailRsp.getDeviceSize());
        tv_deviceResolution.setText(villageDetailRsp.getResolution());
        tv_cardCount.setText(String.valueOf(villageDetailRsp.getEntranceGuardNum()));
        tv_description.setText(villageDetailRsp.getRemark());
        tv_tentNum.setText(villageDetailRsp.getTentNum());
        tv_forbid.setText(villageDetailRsp.getProhibited());
    }

    @OnClick({R.id.tv_house_level, R.id.tv_active_level, R.id.tv_tent_num, R.id.tv_forbid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_house_level:
                if (mSelectHouseLevelDialog == null) {
                    mSelectHouseLevelDialog = new SelectHouseLevelDialog(this);
                    // The chosen house level is sent with the active level currently shown, so the
                    // presenter gets both levels in one update.
                    mSelectHouseLevelDialog.setConfirmCallback((type, level) ->
                            mPresenter.updateVillageHouseLevel(type, level, tv_activeLevel.getText().toString()));
                }
                mSelectHouseLevelDialog.show();
                break;
            case R.id.tv_active_level:
                if (mSelectActiveLevelDialog == null) {
                    mSelectActiveLevelDialog = new SelectActiveLevelDialog(this);
                    // Mirror of the house-level case: the active level is sent with the house
                    // level currently shown.
                    mSelectActiveLevelDialog.setConfirmCallback((type, level) ->
                            mPresenter.updateVillageActiveLevel(type, level, tv_houseLevel.getText().toString()));
                }
                mSelectActiveLevelDialog.show();
                break;
            case R.id.tv_tent_num:
                if (mEditTentDialog == null) {
                    mEditTentDialog = new VillageEditTentDialog(this);
                    // The tent count is sent with both levels and the forbidden text as they
                    // currently read on screen. The listener then dismisses the dialog itself.
                    mEditTentDialog.setDialogListener(count -> {
                        mPresenter.updateVillageTentNum(tv_houseLevel.getText().toString(), tv_activeLevel.getText().toString(),
                                count, tv_forbid.getText().toString());
                        mEditTentDialog.dismiss();
                    });
                }
                mEditTentDialog.show();
                break;
            case R.id.tv_forbid:
                // The current values are passed along so the forbid screen can send the full set
                // back with its update.
                VillageDetailForbidActivity.start(this, mOrganizationSeq, tv_houseLevel.getText().toString(),
                        tv_activeLevel.getText().toString(), tv_tentNum.getText().toString(), tv_forbid.getText().toString(), FORBID_RESULT_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshVillageHouseLevel(String houseLevel) {
        tv_houseLevel.setText(houseLevel);
    }

    @Override
    public void refreshVillageActiveLevel(String activeLevel) {
        tv_activeLevel.setText(activeLevel);
    }

    @Override
    public void refreshVillageType(VillageDetailTypeInfo villageDetailTypeInfo) {
        tv_villageType.setText(villageDetailTypeInfo.getAreaCategory());
        // This overwrites the change state written by refreshVillageDetail, so whichever callback
        // runs last sets what is shown.
        tv_villageChangeState.setText(villageDetailTypeInfo.getTranslateStatus());
        tv_houseLevel.setText(villageDetailTypeInfo.getBuildingLevel());
        tv_activeLevel.setText(villageDetailTypeInfo.getActivityPlaceLevel());
    }

    @Override
    public void refreshVillageAds(List<String> ads) {
        // The placeholder image is swapped for the banner before the banner is configured and
        // started.
        mIvVillageDefault.setVisibility(View.GONE);
        mVillageDetailBanner.setVisibility(View.VISIBLE);
        initAdsAdapter(ads);
    }

    @Override
    public void refreshVillageTentNum(int tentNum) {
        tv_tentNum.setText(String.valueOf(tentNum));
    }

    @Override
    public void setVillageAdsVisible() {
        // The reverse of refreshVillageAds: the banner is hidden and the placeholder image is
        // shown.
        mVillageDetailBanner.setVisibility(View.GONE);
        mIvVillageDefault.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or backed-out forbid screen returns a code other than RESULT_OK, which
        // leaves the current text unchanged.
        if (requestCode == FORBID_RESULT_CODE && resultCode == RESULT_OK) {
            tv_forbid.setText(data.getStringExtra(IntentConstants.VILLAGE_FORBID_TEXT));
        }
    }
}
