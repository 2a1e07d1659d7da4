/*
 * Drives a four-level coverage drill-down, with indexes 0 to 3 running from the initial level
 * through province and city to area. setCode records the code chosen at a level and clears every
 * deeper level, and getCode reports whether a level has a code. getCoverPCCAList requests the
 * children of a level's code and turns them into adapter rows. At level 3 it also sums the item
 * totals and passes that sum to the view.
 */
package com.ralmenix.mapper.mvp.presenter.statisticsdata;

import android.text.TextUtils;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.mvp.contract.statisticsdata.StatisticsDataContract;
import com.ralmenix.mapper.repository.model.statisticsdata.StatisticsDataRsp;
import com.ralmenix.mapper.ui.select.adapter.StatisticsDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDataPresenterImpl implements StatisticsDataContract.Presenter {

    private StatisticsDataContract.ViewRenderer mViewRenderer;
    private StatisticsDataContract.DataSource mDataSource;
    /**
     * One selected code per level. An empty or null value means nothing is chosen there, which
     * makes getCoverPCCAList show that level's prompt instead of sending a request.
     */
    private String initialCode;
    private String provinceCode;
    private String cityCode;
    private String areaCode;

    public StatisticsDataPresenterImpl(StatisticsDataContract.ViewRenderer viewRenderer,
                                       StatisticsDataContract.DataSource dataSource) {
        mViewRenderer = viewRenderer;
        mDataSource = dataSource;
    }

    @Override
    public void start() {
    }

    @Override
    public void detach() {

    }

    @Override
    public void getCoverPCCAList(int index) {
        String code = "";
        String toast = "";
        if (index == 0) {
            code = initialCode;
        } else if (index == 1) {
            code = provinceCode;
            toast = "请选择覆盖省份";
        } else if (index == 2) {
            code = cityCode;
            toast = "请选择覆盖城市";
        } else if (index == 3) {
            code = areaCode;
            toast = "请选择覆盖区域";
        }
        // Example: index 2, after setCode at level 1 has cleared cityCode, shows the city prompt
        // and sends no request. For index 0 the prompt text stays empty.
        if (TextUtils.isEmpty(code)) {
            mViewRenderer.showToast(toast);
        } else {
            mViewRenderer.showSpinner();
            // The level is sent as a string, so index 2 goes out as "2".
            mDataSource.getCoverPCCAList(code, "" + index, new HttpResultSubscriber<StatisticsDataRsp>() {
                @Override
                public void onSuccess(StatisticsDataRsp response) {
                    List<StatisticsDataAdapter.DataBean> dataBeans = new ArrayList<>();
                    int total = 0;
                    for (int i = 0; i < response.getList().size(); i++) {
                        StatisticsDataAdapter.DataBean bean = new StatisticsDataAdapter.DataBean();
                        // Each row label is the name, a line break, then the total in full-width
                        // parentheses, so name A with total 12 shows A and then （12） on the next
                        // line.
                        bean.name = response.getList().get(i).getName() + "\n（" + response.getList().get(i).getTotal() + "）";
                        bean.code = response.getList().get(i).getCode();
                        dataBeans.add(bean);
                        if (index == 3) {
                            // Totals arrive as strings and are parsed here; items with totals "3"
                            // and "5" give a sum of 8.
                            total += Integer.valueOf(response.getList().get(i).getTotal());
                        }
                    }
                    // Levels 0 to 2 report the rows together with their index; level 3 reports the
                    // rows with the summed total instead.
                    if (index != 3) {
                        mViewRenderer.getCoverPCCAList(dataBeans, index);
                    } else {
                        mViewRenderer.getCoverPCCAListAndTotal(dataBeans, total);
                    }

                }

                @Override
                protected void onError(RetrofitException error) {
                    super.onError(error);
                    mViewRenderer.showToast(error.getMessage());
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                    mViewRenderer.hideSpinner();
                }
            });
        }
    }

    @Override
    public void setCode(String code, int index) {
        // Choosing a code resets every deeper level, so picking a new province empties city and
        // area, and both must be chosen again.
        if (index == 0) {
            initialCode = code;
            provinceCode = "";
            cityCode = "";
            areaCode = "";
        } else if (index == 1) {
            provinceCode = code;
            cityCode = "";
            areaCode = "";
        } else if (index == 2) {
            cityCode = code;
            areaCode = "";
        } else if (index == 3) {
            areaCode = code;
        }
    }

    @Override
    public boolean getCode(int index) {
        String code = "";
        if (index == 1) {
            code = provinceCode;
        } else if (index == 2) {
            code = cityCode;
        } else if (index == 3) {
            code = areaCode;
        }
        // For index 0, or any index outside 1 to 3, code stays empty here, so the result is always
        // false.
        return !TextUtils.isEmpty(code);
    }

}
