/*
 * Looks up villages by keyword and keeps the results in a list shared with the view's adapter
 * through initSearchAdapter. getAreaByKeyWord replaces the list contents from the response and
 * picks either the empty or the filled result view. onResultItemClick records the chosen village
 * through the city repository before notifying the view, and searchCancel empties the list.
 */
package com.ralmenix.mapper.mvp.presenter.search;

import com.almin.horimvplibrary.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.almin.horimvplibrary.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.mapper.mvp.contract.search.SearchVillageResultContract;
import com.ralmenix.mapper.network.request.search.VillageSearchRequestModel;
import com.ralmenix.mapper.repository.model.search.SearchVillageModel;
import com.ralmenix.mapper.repository.model.search.SearchVillageRsp;
import com.ralmenix.mapper.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchVillageResultPresenterImpl implements SearchVillageResultContract.Presenter {

    private List<SearchVillageModel> dataList;
    private SearchVillageResultContract.ViewRenderer mViewRenderer;
    private SearchVillageResultContract.DataSource mDataSource;

    public SearchVillageResultPresenterImpl(SearchVillageResultContract.ViewRenderer viewRenderer,
                                            SearchVillageResultContract.DataSource dataSource) {
        mDataSource = dataSource;
        mViewRenderer = viewRenderer;
        dataList = new ArrayList<SearchVillageModel>();
    }

    @Override
    public void start() {
    }

    @Override
    public void detach() {

    }

    @Override
    public void getAreaByKeyWord(String keyWord) {
        VillageSearchRequestModel requestModel = new VillageSearchRequestModel(keyWord);
        mViewRenderer.showSpinner();
        mDataSource.getAreaByKeyWord(requestModel, new HttpResultSubscriber<SearchVillageRsp>() {
            @Override
            public void onSuccess(SearchVillageRsp response) {
                List<SearchVillageModel> tempDataList = response.getList();
                // A missing list in the response is treated as no results, so the empty-result
                // view is shown instead of addAll being called with null.
                if (tempDataList == null) {
                    tempDataList = new ArrayList<>();
                }
                // Contents are replaced in place, so the list object given to the adapter stays
                // the one holding the current results.
                dataList.clear();
                dataList.addAll(tempDataList);

                if (ListUtils.isListEmpty(dataList)) {
                    mViewRenderer.emptySearchResult();
                } else {
                    mViewRenderer.refreshSearchResult();
                }
                // There is no onFinal override here, so the spinner is hidden separately on
                // success and on error; the error path shows no message.
                mViewRenderer.hideSpinner();
            }

            @Override
            protected void onError(RetrofitException error) {
                super.onError(error);
                mViewRenderer.hideSpinner();
            }
        });
    }

    @Override
    public void onResultItemClick(SearchVillageModel model) {
        mDataSource.getCityRepository().updateLastLoginInfoBySearch(model);
        mViewRenderer.onSearchResultItemClick();
    }

    @Override
    public void searchCancel() {
        // Old results are dropped from the shared list before the view handles the cancel.
        dataList.clear();
        mViewRenderer.onSearchCancel();
    }

    @Override
    public void initSearchAdapter() {
        mViewRenderer.initSearchAdapter(dataList);
    }
}
