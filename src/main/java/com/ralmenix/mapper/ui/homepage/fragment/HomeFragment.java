/*
 * Shows four coverage counts on the home tab and routes its two tappable areas through the
 * presenter. providePresenter builds the presenter and data source around this fragment. initData
 * asks the presenter for statistics, and the presenter answers through updateView. Clicks go to
 * the presenter, which calls back into goToDataStatistics or goToReleaseRequirements to open the
 * next screen. initData and onClick both dereference mPresenter, so providePresenter must have run
 * before either of them.
 */
package com.ralmenix.mapper.ui.homepage.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.contract.homepage.HomeFragmentContract;
import com.ralmenix.mapper.mvp.presenter.homepage.HomeFragmentPresnsenterImpl;
import com.ralmenix.mapper.repository.datasource.homepage.HomeFragmentDatasourceImpl;
import com.ralmenix.mapper.ui.base.AbstractHoriFragment;
import com.ralmenix.mapper.ui.releaseRequirements.ReleaseRequirementsActivity;
import com.ralmenix.mapper.ui.statisticsdata.StatisticsDataActivity;

public class HomeFragment extends AbstractHoriFragment implements HomeFragmentContract.ViewRenderer {

    @BindView(R.id.tv_province)
    TextView        mTvProvince;
    @BindView(R.id.tv_city)
    TextView        mTvCity;

    @BindView(R.id.tv_residential_quarters)
    TextView        mTvResidentialQuarters;

    @BindView(R.id.tv_equipment)
    TextView        mTvEquipment;

    private HomeFragmentContract.Presenter  mPresenter;


    @Override
    protected AbstractContract.Presenter providePresenter() {

        // The fragment is passed both as the presenter's view and to the data source. The field
        // keeps the HomeFragmentContract type so later calls can use its methods, and the same
        // object is returned to the base class.
        mPresenter = new HomeFragmentPresnsenterImpl(this, new HomeFragmentDatasourceImpl(this));

        return mPresenter;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

        mPresenter.getStatistics();

    }

    /**
     * Both ids share one handler that branches on the clicked view's id; the handler does not
     * navigate itself but asks the presenter, which decides whether to call back.
     */
    @OnClick({R.id.ll_data_statistics, R.id.release_requirements})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_data_statistics:
                mPresenter.goToDataStatistics();
                break;

            case R.id.release_requirements:
                mPresenter.goToReleaseRequirements();
                break;

        }
    }

    @Override
    public void goToReleaseRequirements() {
        ReleaseRequirementsActivity.start(getActivity());
    }

    @Override
    public void updateView(String province,String city,String eastate,String equip) {

        // Each count arrives as a string and gets a unit suffix appended, one suffix for areas and
        // another for devices; for example a province value of "31" is shown as "31" followed by
        // the count suffix.
        mTvProvince.setText(province + "个");
        mTvCity.setText(city + "个");
        mTvResidentialQuarters.setText(eastate + "个");
        mTvEquipment.setText(equip + "台");
    }

    @Override
    public void goToDataStatistics() {

        // Builds the summary from the TextViews' current text rather than from stored values, so
        // it carries the unit suffixes added in updateView; before updateView has run it uses
        // whatever text the layout started with.
        String sb = "全国覆盖" +
                mTvProvince.getText() +
                "省，" +
                mTvCity.getText() +
                "城市，" +
                mTvResidentialQuarters.getText() +
                "小区，" +
                "拥有设备" +
                mTvEquipment.getText();

        StatisticsDataActivity.start(getActivity(),sb);
    }
}
