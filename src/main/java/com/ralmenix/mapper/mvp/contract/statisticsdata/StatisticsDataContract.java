/*
 * Declares the statistics contract across province, city and area levels. The presenter requests a
 * list by index and keeps a code per level through setCode and getCode. The data source fetches a
 * StatisticsDataRsp for an area code and level, both passed as strings, through an
 * HttpResultSubscriber. The view renderer receives adapter rows with either a total or a type,
 * plus the chosen place names.
 */
package com.ralmenix.mapper.mvp.contract.statisticsdata;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.repository.model.statisticsdata.StatisticsDataRsp;
import com.ralmenix.mapper.ui.select.adapter.StatisticsDataAdapter;

import java.util.List;

public interface StatisticsDataContract extends AbstractContract {
    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void getCoverPCCAListAndTotal(List<StatisticsDataAdapter.DataBean> dataBeen, int total);

        void getCoverPCCAList(List<StatisticsDataAdapter.DataBean> dataBeen, int type);

        void setProvince(String province);

        void setCity(String city);

        void setArea(String area);

    }

    interface Presenter extends AbstractContract.Presenter {
        void getCoverPCCAList(int index);

        void setCode(final String code, final int level);

        /**
         * Returns a boolean for a level rather than the code itself.
         */
        boolean getCode(int level);

    }

    interface DataSource extends AbstractContract.DataSource {
        void getCoverPCCAList(String adCode, String level,final HttpResultSubscriber<StatisticsDataRsp> statisticsDataRspHttpResultSubscriber);
    }


}
