/*
 * Declares the village search result contract: the presenter takes a keyword, and the data source
 * sends it as a VillageSearchRequestModel and answers with SearchVillageRsp through an
 * HttpResultSubscriber. The data source can also turn a chosen SearchVillageModel into an AreaBean
 * and exposes its CityRepository. The view renderer fills, refreshes or empties the result adapter
 * and reacts to item clicks and to cancel.
 */
package com.ralmenix.mapper.mvp.contract.search;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.network.request.search.VillageSearchRequestModel;
import com.ralmenix.mapper.repository.CityRepository;
import com.ralmenix.mapper.repository.model.search.SearchVillageModel;
import com.ralmenix.mapper.repository.model.search.SearchVillageRsp;
import com.ralmenix.mapper.repository.model.village.AreaBean;

import java.util.List;

public interface SearchVillageResultContract extends AbstractContract {
    interface ViewRenderer extends AbstractContract.ViewRenderer {
        void initSearchAdapter(List<SearchVillageModel> searchAreaList);

        void refreshSearchResult();

        void emptySearchResult();

        void onSearchResultItemClick();

        void onSearchCancel();
    }

    interface Presenter extends AbstractContract.Presenter {
        void getAreaByKeyWord(String keyWord);

        void initSearchAdapter();

        void onResultItemClick(SearchVillageModel item);

        void searchCancel();
    }

    interface DataSource extends AbstractContract.DataSource{
        void getAreaByKeyWord(VillageSearchRequestModel villageSearchRequest, HttpResultSubscriber<SearchVillageRsp> httpResultSubscriber);

        /**
         * Maps a search hit to an AreaBean and returns it directly, with no network callback.
         */
        AreaBean getSearchAreaBean(SearchVillageModel searchBean);

        CityRepository getCityRepository();
    }
}
