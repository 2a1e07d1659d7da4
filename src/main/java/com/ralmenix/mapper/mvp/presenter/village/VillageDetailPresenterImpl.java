/*
 * Presenter for a village's detail screen: it loads the detail record, splits its image address
 * list for the ad banner, and sends edits to the house level, active level and tent count.
 * Requests are built around mOrganizationSeq, so initOrganizationSeq has to be called before
 * getVillageDetail or any update method. Level edits go through updateVillageHouseLevel or
 * updateVillageActiveLevel, which record in mEditLevelModel which level changed before
 * editVillageLevel runs, and its success callback reads that record to pick the field to refresh.
 * Each request shows the spinner and hides it in both callbacks.
 */
package com.ralmenix.mapper.mvp.presenter.village;

import android.text.TextUtils;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.mvp.contract.village.VillageDetailContract;
import com.ralmenix.mapper.network.request.village.EditVillageVelelRequestModel;
import com.ralmenix.mapper.network.request.village.VillageDetailRequestModel;
import com.ralmenix.mapper.repository.model.village.EditVillageLevelTypeModel;
import com.ralmenix.mapper.repository.model.village.VillageDetailRsp;
import com.ralmenix.mapper.utils.ListUtils;
import com.ralmenix.mapper.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 小区详情与管理
 */
public class VillageDetailPresenterImpl implements VillageDetailContract.Presenter {
    private VillageDetailContract.ViewRenderer mViewRenderer;
    private VillageDetailContract.DataSource mDataSource;
    /**
     * Key of the village being shown; it is null until initOrganizationSeq is called and is then
     * sent with every request.
     */
    private String mOrganizationSeq;
    /**
     * Remembers the last level edit (type 1 for house, 2 for active, plus its text) so the edit
     * success callback can update the matching view field; it is created on first use and then
     * reused.
     */
    private EditVillageLevelTypeModel mEditLevelModel;

    public VillageDetailPresenterImpl(VillageDetailContract.ViewRenderer mViewRenderer, VillageDetailContract.DataSource mDataSource) {
        this.mViewRenderer = mViewRenderer;
        this.mDataSource = mDataSource;
    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }

    @Override
    public void getVillageDetail() {
        mViewRenderer.showSpinner();
        VillageDetailRequestModel villageDetailRequestModel = new VillageDetailRequestModel(mOrganizationSeq);
        mDataSource.getVillageDetail(villageDetailRequestModel, new HttpResultSubscriber<VillageDetailRsp>() {
            @Override
            public void onSuccess(VillageDetailRsp rsp) {
                mViewRenderer.refreshVillageDetail(rsp);
                // The data source derives the type summary from the same response the detail view
                // just received.
                mViewRenderer.refreshVillageType(mDataSource.getVillageDetailTypeInfo(rsp));
                String imgAddr = rsp.getImgAddr();
                List<String> imgArrary = new ArrayList<>();
                // imgAddr is a comma-separated list: "a.jpg,b.jpg" gives two entries, and because
                // String.split drops trailing empty strings "a.jpg," gives one; a value with no
                // comma is added whole unless it is null or empty.
                if (imgAddr != null && imgAddr.contains(",")) {
                    imgArrary.addAll(Arrays.asList(imgAddr.split(",")));
                } else {
                    if (!TextUtils.isEmpty(imgAddr)) {
                        imgArrary.add(imgAddr);
                    }
                }
                // With no images, setVillageAdsVisible is called instead of passing an empty list
                // to refreshVillageAds.
                if (ListUtils.isListEmpty(imgArrary)) {
                    mViewRenderer.setVillageAdsVisible();
                } else {
                    mViewRenderer.refreshVillageAds(imgArrary);
                }
                // The spinner is hidden only after all the view updates above have run.
                mViewRenderer.hideSpinner();
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                mViewRenderer.showToast(e.getMessage());
                mViewRenderer.hideSpinner();
            }
        });
    }

    /**
     * Sends both level types in one request; on success it refreshes only the field named by
     * mEditLevelModel, so it refreshes nothing when no edit has been recorded, and otherwise
     * refreshes the field of the last recorded edit.
     */
    @Override
    public void editVillageLevel(String organizationSeq, String houseLevelType, String activeLevelType) {
        mViewRenderer.showSpinner();
        EditVillageVelelRequestModel editVillageVelelRequestModel = new EditVillageVelelRequestModel(organizationSeq, houseLevelType, activeLevelType);
        mDataSource.editVillageLevel(editVillageVelelRequestModel, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                if (null != mEditLevelModel) {
                    int currentType = mEditLevelModel.getLevelType();
                    String currentContent = StringUtils.isEmptyInit(mEditLevelModel.getLevelContent());
                    // Type 1 maps to the house level field and 2 to the active level field; any
                    // other type refreshes nothing, but the spinner is still hidden.
                    if (currentType == 1) {
                        mViewRenderer.refreshVillageHouseLevel(currentContent);
                    } else if (currentType == 2) {
                        mViewRenderer.refreshVillageActiveLevel(currentContent);
                    }
                }
                mViewRenderer.hideSpinner();
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                mViewRenderer.showToast(e.getMessage());
                mViewRenderer.hideSpinner();
            }
        });
    }

    /**
     * currentContent is the new house level text and otherContent the current active level text;
     * both are turned into type codes because the request needs both levels.
     */
    @Override
    public void updateVillageHouseLevel(int currentType, String currentContent, String otherContent) {
        // Recording the edit first tells the success callback of editVillageLevel to refresh the
        // house level field.
        updateCurrentEevel(currentType, currentContent);
        String activeLevelType = mDataSource.getActiveLevelType(otherContent);
        String houseLevelType = mDataSource.getHouseLevelType(currentContent);
        editVillageLevel(mOrganizationSeq, houseLevelType, activeLevelType);
    }

    /**
     * Mirrors updateVillageHouseLevel: here currentContent is the active level and otherContent
     * the house level.
     */
    @Override
    public void updateVillageActiveLevel(int currentType, String currentContent, String otherContent) {
        updateCurrentEevel(currentType, currentContent);
        String houseLevelType = mDataSource.getHouseLevelType(otherContent);
        String activeLevelType = mDataSource.getActiveLevelType(currentContent);
        editVillageLevel(mOrganizationSeq, houseLevelType, activeLevelType);
    }

    @Override
    public void initOrganizationSeq(String organizationSeq) {
        mOrganizationSeq = organizationSeq;
    }


    @Override
    public void updateVillageTentNum(String houseLevel, String acticeLevel, final int tentNums, String prohibited) {
        mViewRenderer.showSpinner();
        String houseLevelType = mDataSource.getHouseLevelType(houseLevel);
        String activeLevelType = mDataSource.getActiveLevelType(acticeLevel);
        // tentNums is sent as text, so 5 becomes "5", along with the current levels and the
        // prohibited text, because the request carries every editable field.
        EditVillageVelelRequestModel model = new EditVillageVelelRequestModel(mOrganizationSeq, houseLevelType, activeLevelType, tentNums + "", prohibited);
        mDataSource.editVillageTentNum(model, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                mViewRenderer.hideSpinner();
                // The view gets the submitted count; the reply s is not used.
                mViewRenderer.refreshVillageTentNum(tentNums);
            }

            @Override
            protected void onError(RetrofitException e) {
                super.onError(e);
                mViewRenderer.showToast(e.getMessage());
                mViewRenderer.hideSpinner();
            }
        });
    }

    /**
     * Stores the level type and text of the edit in progress; the model is created on first use
     * and overwritten on each later call.
     */
    private void updateCurrentEevel(int currentType, String currentContent) {
        if (null == mEditLevelModel) {
            mEditLevelModel = new EditVillageLevelTypeModel();
        }
        mEditLevelModel.setLevelType(currentType);
        mEditLevelModel.setLevelContent(currentContent);
    }
}
