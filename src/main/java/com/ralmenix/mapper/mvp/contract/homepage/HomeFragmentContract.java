package com.ralmenix.mapper.mvp.contract.homepage;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.repository.model.homepage.HomePageStatisticsRsp;

public interface HomeFragmentContract extends AbstractContract {

    interface DataSource extends AbstractContract.DataSource {
        void getStatistics(HttpResultSubscriber<HomePageStatisticsRsp> httpResultSubscriber);
    }

    interface ViewRenderer extends AbstractContract.ViewRenderer {
        /**
         * All four arguments are strings, so the compiler cannot catch a swapped order. Keep it as
         * province, city, community, terminal.
         */
        void updateView(String provinceCount,String cityCount,String communityCount,String terminalCount);

        void goToDataStatistics();

        void goToReleaseRequirements();
    }

    /**
     * Each goTo method here has a renderer method of the same name.
     */
    interface Presenter extends AbstractContract.Presenter {
        void getStatistics();
        void goToDataStatistics();
        void goToReleaseRequirements();
    }
}
