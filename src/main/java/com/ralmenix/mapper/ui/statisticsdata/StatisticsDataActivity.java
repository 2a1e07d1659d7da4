/*
 * Screen that lets the user narrow coverage statistics by province, then city, then area, and
 * shows the result count and a grid of area rows. Each header tap checks that the previous level
 * is chosen, resets the lower labels and asks the presenter for that level's list. The presenter
 * replies through getCoverPCCAList, which fills the shared drop-down popup and shows it, or
 * through getCoverPCCAListAndTotal, which closes the popup and fills the result panel. The
 * activity's data list is reused by every one of these callbacks.
 */
package com.ralmenix.mapper.ui.statisticsdata;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.contract.statisticsdata.StatisticsDataContract;
import com.ralmenix.mapper.mvp.presenter.statisticsdata.StatisticsDataPresenterImpl;
import com.ralmenix.mapper.repository.datasource.statisticsdata.StatisticsDataDatasourceImpl;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.select.adapter.StatisticsDataAdapter;
import com.ralmenix.mapper.ui.select.ui.StatisticsDataPopup;
import com.ralmenix.mapper.ui.statisticsdata.adapter.StatisticsAreaDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDataActivity extends AbstractHoriActivity implements StatisticsDataContract.ViewRenderer {
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.tv_province_data)
    TextView tvProvince;
    @BindView(R.id.tv_city_data)
    TextView tvCity;
    @BindView(R.id.tv_area_data)
    TextView tvArea;
    @BindView(R.id.layout_equipment)
    LinearLayout equipment;
    @BindView(R.id.layout_not_data)
    LinearLayout notData;
    @BindView(R.id.tv_equipment_num)
    TextView tvEquipment;
    @BindView(R.id.rcv_area_data)
    RecyclerView mRecyclerView;
    /**
     * Set in createPresenter and used by every click and by the popup, which receives the same
     * instance.
     */
    private StatisticsDataContract.Presenter mPresenter;
    private GridLayoutManager mGridLayoutManager;
    private StatisticsAreaDataAdapter areaDataAdapter;
    /**
     * Working list that the presenter callbacks overwrite; it is handed to the popup and the area
     * adapter, and the grid's span lookup reads it.
     */
    private ArrayList<StatisticsDataAdapter.DataBean> data = new ArrayList<>();
    /**
     * Created on the first header tap and then reused for all three levels; setData switches its
     * level.
     */
    private StatisticsDataPopup mDataPopup;


    /**
     * The statistics text travels as an intent extra and is shown by initView in data_statistics.
     */
    public static void start(Context context, String statistics) {
        Intent intent = new Intent();
        intent.putExtra("statistics",statistics);
        intent.setClass(context, StatisticsDataActivity.class);
        context.startActivity(intent);
    }
    @Override
    public String getPageTitle() {
        return "数据统计页";
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        mPresenter = new StatisticsDataPresenterImpl(this, new StatisticsDataDatasourceImpl(this));
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_data_statistics;
    }

    @Override
    protected void initView() {
        TextView statistics = findViewById(R.id.data_statistics);
        statistics.setText(getIntent().getStringExtra("statistics"));
        // The four-column grid gives rows whose bean has type 0 a full row, reading the activity's
        // data list.
        if (mRecyclerView != null) {
            if (mGridLayoutManager == null) {
                mGridLayoutManager = new GridLayoutManager(StatisticsDataActivity.this, 4);
                mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // group titles take the full row
                        return data.get(position).type == 0 ? 4 : 1;
                    }
                });
                mRecyclerView.setLayoutManager(mGridLayoutManager);
            }
            if (areaDataAdapter == null) {
                areaDataAdapter = new StatisticsAreaDataAdapter();
                areaDataAdapter.notifyDataSetChanged();
            }
            mRecyclerView.setAdapter(areaDataAdapter);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.fl_province, R.id.fl_city, R.id.fl_area})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_province:
                // On the first tap the popup is primed with the current data at this level. The
                // presenter's reply later calls setData again with the level it reports.
                if (mDataPopup == null) {
                    mDataPopup = new StatisticsDataPopup(StatisticsDataActivity.this, ll_data, this, mPresenter);
                    mDataPopup.setData(data, 0);
                }

                // Tapping a header while the popup is open only closes it and requests nothing.
                if (mDataPopup.isShowing()) {
                    mDataPopup.dismiss();
                    return;
                }
                // Choosing a province starts over from the root code at level 0, so all three
                // labels return to their default titles and both result panels are hidden.
                mPresenter.setCode("0086",0);
                mPresenter.getCoverPCCAList(0);
                setProvince("覆盖省份");
                setCity("覆盖城市");
                setArea("覆盖区域");
                notData.setVisibility(View.GONE);
                equipment.setVisibility(View.GONE);
                break;
            case R.id.fl_city:
                // City needs the presenter to report a level-1 code; otherwise a toast asks for a
                // province first, and nothing else happens.
                if (!mPresenter.getCode(1)) {
                    showToast("请选择覆盖省份");
                    return;
                }
                if (mDataPopup == null) {
                    mDataPopup = new StatisticsDataPopup(StatisticsDataActivity.this, ll_data, this, mPresenter);
                    mDataPopup.setData(data, 1);
                }
                if (mDataPopup.isShowing()) {
                    mDataPopup.dismiss();
                    return;
                }
                mPresenter.getCoverPCCAList(1);
                setCity("覆盖城市");
                setArea("覆盖区域");
                notData.setVisibility(View.GONE);
                equipment.setVisibility(View.GONE);
                break;
            case R.id.fl_area:
                // Area likewise needs a level-2 code, which is set when a city is picked in the
                // popup.
                if (!mPresenter.getCode(2)) {
                    showToast("请选择覆盖城市");
                    return;
                }
                if (mDataPopup == null) {
                    mDataPopup = new StatisticsDataPopup(StatisticsDataActivity.this, ll_data,this, mPresenter);
                    mDataPopup.setData(data, 2);
                }
                if (mDataPopup.isShowing()) {
                    mDataPopup.dismiss();
                    return;
                }
                mPresenter.getCoverPCCAList(2);
                setArea("覆盖区域");
                notData.setVisibility(View.GONE);
                equipment.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Callback for a level list. data is cleared first, so a null list leaves it empty and neither
     * updates nor shows the popup. It also shows nothing if no header has been tapped yet.
     */
    @Override
    public void getCoverPCCAList(List<StatisticsDataAdapter.DataBean> list, int type) {
        data.clear();
        if (list != null) {
            data.addAll(list);
            if (mDataPopup != null) {
                mDataPopup.setData(data, type);
                mDataPopup.show();
            }
        }
    }

    @Override
    public void setProvince(String province) {
        tvProvince.setText(province);
    }

    @Override
    public void setCity(String city) {
        tvCity.setText(city);
    }

    @Override
    public void setArea(String area) {
        tvArea.setText(area);
    }
    /**
     * Callback for final results: it always closes the popup, and a null list leaves both panels
     * as they were.
     */
    @Override
    public void getCoverPCCAListAndTotal(List<StatisticsDataAdapter.DataBean> list,int total) {
        if (mDataPopup!=null){
            mDataPopup.dismiss();
        }
        data.clear();
        if (list != null) {
            data.addAll(list);
            // A non-empty list shows the total and the rows; an empty one shows only the no-data
            // panel.
            if(list.size()>0){
                notData.setVisibility(View.GONE);
                equipment.setVisibility(View.VISIBLE);
                tvEquipment.setText(total +"");
                areaDataAdapter.setData(data);
                areaDataAdapter.notifyDataSetChanged();
            }else {
                notData.setVisibility(View.VISIBLE);
                equipment.setVisibility(View.GONE);
            }
        }
    }
}
