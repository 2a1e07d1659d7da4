/*
 * Backs the village search results screen: it sends a keyword search to the search API and turns a
 * chosen result into an AreaBean. The API service is fetched once in the constructor from the
 * RetrofitManager singleton and reused for every call. Each request wraps the caller's model with
 * the current user token from UserManager, passes through the base class's common composer, and
 * delivers its outcome to the caller's subscriber.
 */
package com.ralmenix.mapper.repository.datasource.search;

import com.almin.horimvplibrary.datasource.BaseDataSourceImpl;
import com.almin.horimvplibrary.network.model.RequestModel;
import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.search.SearchVillageResultContract;
import com.ralmenix.mapper.network.RetrofitManager;
import com.ralmenix.mapper.network.apiservice.SearchApiService;
import com.ralmenix.mapper.network.request.search.VillageSearchRequestModel;
import com.ralmenix.mapper.repository.CityRepository;
import com.ralmenix.mapper.repository.model.search.SearchVillageModel;
import com.ralmenix.mapper.repository.model.search.SearchVillageRsp;
import com.ralmenix.mapper.repository.model.village.AreaBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SearchVillageResultDataSourceImpl extends BaseDataSourceImpl implements SearchVillageResultContract.DataSource {
    private SearchApiService mSearchApiService;

    public SearchVillageResultDataSourceImpl(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        mSearchApiService = RetrofitManager.getInstance().getSearchApiService();
    }

    @Override
    public void getAreaByKeyWord(VillageSearchRequestModel villageSearchRequestModel, HttpResultSubscriber<SearchVillageRsp> subscriber) {
        // The token is read when the call is made, so a login change between calls is picked up by
        // the next request.
        mSearchApiService.getAreaByKeyWord(RequestModel.create(villageSearchRequestModel,UserManager.getInstance().getToken()))
                .compose(getCommonApiComposer())
                .subscribe(subscriber);
    }

    @Override
    public AreaBean getSearchAreaBean(SearchVillageModel model) {
        AreaBean areaBean = new AreaBean();
        areaBean.setAreaName(model.getAreaName());
        areaBean.setLatitude(model.getLatitude());
        areaBean.setLogitude(model.getLogitude());
        areaBean.setOrganizationSeq(model.getOrganizationSeq());
        return areaBean;
    }

    @Override
    public CityRepository getCityRepository() {
        // Returns the CityRepository singleton so presenters reach it through this data source.
        return  CityRepository.getInstance();
    }

}
